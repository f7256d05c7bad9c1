/*
 * Manages a nend icon layout with the title hidden and icon spacing disabled. loadCustom builds it
 * from the spot ID and API key, showCustom loads an ad into it, and closeCustom empties it,
 * detaches it through AdUtility and drops the reference.
 */
package com.beldavan.ad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdIconLayout;

public class NendIcon extends AdIconBase {
	
	private NendAdIconLayout view = null;
	
	public NendIcon() {
		
	}
	
	@Override
	protected View loadCustom(int left, int top, int right, int bottom,  String... params) {
		
		// These are the same parameter rules as the banner: params[0] must parse as an int and
		// params[1] must be non-empty. Unlike the banner, no load callbacks are called.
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
		
		this.view = new NendAdIconLayout(UnityPlayer.currentActivity, spotId, apiKey, 1);
		
		this.view.setTitleVisible(false);
		this.view.setIconSpaceEnabled(false);
		this.view.setGravity(Gravity.CENTER);
		
		return this.view;
	}

	@Override
	protected boolean showCustom() {
		boolean isComplete = false;
		
		if(this.view != null) {
			this.view.setBackgroundColor(Color.BLACK);
			this.view.loadAd();
			this.view.setBackgroundColor(Color.TRANSPARENT);
			isComplete = true;	
		}
		
		return isComplete;
	}

	@Override
	protected boolean closeCustom() {
		// Returns false only when there is no view. An exception from the calls below reaches the
		// caller.
		boolean isComplete = false;
		if(this.view != null) {
			this.view.removeAllViews();
			AdUtility.removeView(this.view);
			this.view = null;
			isComplete = true;
		}
		return isComplete;
	}

}
