/*
 * Builds a standard-size AdMob banner for the unit id in the first parameter, starts its load
 * while hidden, and returns the view. Showing makes the view visible, and closing detaches and
 * drops it. The SDK listener forwards load results and close and leave events to the base
 * callbacks. The view field links the steps: once it is null, show and close do nothing and return
 * false.
 */
package com.beldavan.ad;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class MediationBunnerManager extends AdBannerBase {
	
	private AdView view = null;
	private AdRequest request = null;
	
	@Override
	protected View loadCustom(int left, int top, int right, int bottom,  String... params) {
		
		// Null is returned without raising any callback when the first parameter is missing or
		// empty, or when no activity exists.
		if(params == null || params.length < 1 || params[0] == null || params[0].length() <= 0 || UnityPlayer.currentActivity == null) {
			return null;
		}
		
		String adUnitId = params[0];
		this.request = new AdRequest.Builder()
				.build();
		
		this.view = new AdView(UnityPlayer.currentActivity);
		this.view.setAdListener(new AdListener() {
			
			@Override
		    public void onAdLoaded() {
				onLoadSuccess();
		    }
			
			@Override
		    public void onAdFailedToLoad(int errorCode) {
				onLoadFailure();
				Log.i("com.beldavan.ad.MediationBunnerManager.loadCustom.view.setAdListener.onAdFailedToLoad", "errorCode : " + errorCode);
			}
			
			@Override
		    public void onAdOpened() {
				
		    }
			
			@Override
		    public void onAdClosed() {
				// Closing the opened ad is reported as close success.
				onCloseSuccess();
		    }
			
			@Override
		    public void onAdLeftApplication() {
				onLeaveApplication();
		    }
		});
		this.view.setAdUnitId(adUnitId);
		
		this.view.setAdSize(AdSize.BANNER);
		
		// Load start is raised before loadAd so that it comes before the listener's result.
		this.onLoadStart();
		this.view.loadAd(this.request);
		
		// The view stays hidden until showCustom. The left, top, right and bottom arguments are
		// not used here.
		this.view.setVisibility(View.INVISIBLE);
		return this.view;
	}
	
	@Override
	protected boolean showCustom() {
		boolean isComplete = false;

		// request is set only by loadCustom, so showing needs a prior load. It does not check that
		// the load has finished.
		if(this.view != null && request != null) {
			onShowStart();
			this.view.setVisibility(View.VISIBLE);
			onShowSuccess();
			isComplete = true;
		}

		return isComplete;
	}
	
	@Override
	protected boolean closeCustom() {
		boolean isComplete = false;
		
		if(this.view != null) {
			onCloseStart();
			// Child views are cleared before the banner is detached and the field is nulled, so a
			// repeated close returns false.
			this.view.removeAllViews();
			AdUtility.removeView(this.view);
			this.view = null;
			onCloseSuccess();
			isComplete = true;
		}
		
		return isComplete;
	}

}
