/*
 * Loads an AdMob interstitial for the unit id in the first parameter and maps the SDK listener's
 * events onto the base lifecycle: loaded, failed, opened, closed and left application. Opened
 * counts as show success. Showing starts only when the ad reports itself loaded, and show success
 * then comes from onAdOpened rather than from showCustom. Each listener callback forwards only
 * while the interstitialAd field is non-null.
 */
package com.beldavan.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class MediationInterstitialManager extends AdInterstitialBase {

	private InterstitialAd interstitialAd = null;

	@Override
	protected void loadCustom() {
		Log.i("MediationInterstitialManager.loadCustom", "loadCustom");
		
		String[] params = this.getParamsToArray();
		// Missing parameters or a missing activity end the load with no callback. A null or empty
		// id instead raises load failure below.
		if(params == null || params.length <= 0 || UnityPlayer.currentActivity == null) {
			return;
		}
		
		String adUnitId = params[0];
		
		if(adUnitId == null || adUnitId.length() <= 0) {
			Log.i("MediationInterstitialManager.loadCustom.adUnitId", "NULL");
			this.onLoadFailure();
			return;
		}
		
		this.interstitialAd = new InterstitialAd(UnityPlayer.currentActivity);
		this.interstitialAd.setAdUnitId(adUnitId);
		// The listener is attached before loadAd so the load result reaches it.
		this.interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				
				// nullのときはコールバック内容を抜ける
				if(interstitialAd == null) {
					return;
				}
				
				Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdLoaded", "onAdLoaded");
				onLoadSuccess();
			}
			
			@Override
		    public void onAdFailedToLoad(int errorCode) {
				
				// nullのときはコールバック内容を抜ける
				if(interstitialAd == null) {
					return;
				}
				
				Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdFailedToLoad", "errorCode : " + errorCode);
				onLoadFailure();
			}
			
			@Override
		    public void onAdOpened() {
				
				// nullのときはコールバック内容を抜ける
				if(interstitialAd == null) {
					return;
				}
				
				Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdOpened", "onAdOpened");
				// Opening the ad is what counts as show success; showCustom itself raises only
				// show start.
				onShowSuccess();
		    }
			
			@Override
		    public void onAdClosed() {
				
				// nullのときはコールバック内容を抜ける
				if(interstitialAd == null) {
					return;
				}
				
				Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdClosed", "onAdClosed");
				// The close of the full-screen ad is reported as close success, with no close
				// start event.
				onCloseSuccess();
		    }
			
			@Override
		    public void onAdLeftApplication() {
				
				// nullのときはコールバック内容を抜ける
				if(interstitialAd == null) {
					return;
				}
				
				Log.i("MediationInterstitialManager.loadCustom.interstitialAd.setAdListener.onAdLeftApplication", "onAdLeftApplication");
				onLeaveApplication();
		    }
		});
		
		
		AdRequest adRequest = new AdRequest.Builder()
			.build();
		
		this.interstitialAd.loadAd(adRequest);
	}

	@Override
	protected void showCustom() {
		
		if(this.interstitialAd == null) {
			this.onShowFailure();
		}
		else if(this.interstitialAd.isLoaded()) {
			this.onShowStart();
			// Success is not reported here; it follows when the listener receives onAdOpened.
			this.interstitialAd.show();
		} else {
			this.onShowFailure();
		}
	}
}
