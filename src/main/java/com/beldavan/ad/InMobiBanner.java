/*
 * Builds an InMobi banner for the current Unity activity, with the first parameter as the account
 * ID. loadCustom initializes InMobi and creates the view, showCustom requests an ad into it, and
 * closeCustom drops the reference, so showCustom only works after a successful loadCustom.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.unity3d.player.UnityPlayer;

public class InMobiBanner extends AdBannerBase {
	
	private IMBanner view = null;
	
	public InMobiBanner() {
		
	}
	
	@Override
	protected View loadCustom(int left, int top, int right, int bottom,  String... params) {
		
		// Without an activity or a non-empty account ID, returns null before onLoadStart, so
		// neither load callback is called.
		if(UnityPlayer.currentActivity == null || params == null || params.length <= 0 || params[0] == null || params[0].length() <= 0) {
			return null;
		}
		
		this.onLoadStart();
		
		String accountId = params[0];
		InMobi.initialize(UnityPlayer.currentActivity, accountId);
		// 15: 320x50 ad unit
		this.view = new IMBanner(UnityPlayer.currentActivity, accountId, 15);
		this.view.setGravity(Gravity.CENTER);
		
		this.onLoadSuccess();
		
		return view;
	}

	@Override
	protected boolean showCustom() {
		// Returns false when there is no view or loadBanner throws, because the exception is
		// swallowed.
		boolean isComplete = false;
		
		if(this.view != null) {
			try {
				this.view.loadBanner();
				isComplete = true;
			} catch(Exception e) {				
			}
		}
		
		return isComplete;
	}

	@Override
	protected boolean closeCustom() {
		boolean isComplete = true;
		if(this.view != null) {
			try {
				this.view = null;
			} catch(Exception e) {				
				isComplete = false;
			}
		}
		return isComplete;
	}
}
