/*
 * Wraps a nend banner. loadCustom reads params as spot ID then API key and builds the view,
 * showCustom asks the view to fetch an ad, and closeCustom clears its children and the reference.
 * The view field carries state between these calls.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdView;

public class NendBanner extends AdBannerBase {
	private NendAdView view = null;
	
	public NendBanner() {
		
	}
	
	@Override
	protected View loadCustom(int left, int top, int right, int bottom,  String... params) {
		// At least two params are required. A spot ID such as "abc" makes parseInt throw, which is
		// logged and returns null before onLoadStart.
		if(params == null || params.length < 2) {
			return null;
		}
		int spotId = 0;
		String apiKey = params[1];
		
		if(apiKey == null || apiKey.length() <= 0) {
			return null;
		}
		
		try {
			spotId = Integer.parseInt(params[0]);
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		
		this.onLoadStart();
		this.view = new NendAdView(UnityPlayer.currentActivity, spotId, apiKey);
		this.view.setGravity(Gravity.CENTER_HORIZONTAL);
		this.onLoadSuccess();
		
		return view;
	}

	@Override
	protected boolean showCustom() {
		boolean isComplete = false;
		
		if(this.view != null) {
			try {
				// Any exception here is swallowed and reported as false.
				this.view.loadAd();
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
				this.view.removeAllViews();
				this.view = null;
			} catch(Exception e) {				
				isComplete = false;
			}
		}
		return isComplete;
	}

}
