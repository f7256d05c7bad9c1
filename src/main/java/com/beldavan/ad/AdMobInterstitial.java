/*
 * Shows an interstitial from the Google Mobile Ads library through the base class's load and show
 * flow. loadCustom, which the base runs on the UI thread, reads the ad unit id from the first
 * parameter, creates a fresh InterstitialAd and requests it; the listener then reports loaded,
 * failed, opened, closed and left-application events through the base callbacks. showCustom
 * displays the ad only if the library says it is loaded.
 */
package com.beldavan.ad;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class AdMobInterstitial extends AdInterstitialBase {

	/**
	 * Replaced on every loadCustom call, so listener events of the previous instance stop being
	 * the ones that matter.
	 */
	private InterstitialAd interstitialAd = null;
	
	@Override
	protected void loadCustom(){
		Log.i("AdMobInterstitial.loadCustom","AdMobInterstitial.loadCustom");
		String[] params = getParamsToArray();
        // Here loadCustom returns without reporting failure, so the base watcher thread only stops
        // when its timeout elapses.
        if (params == null || params.length <=0 || UnityPlayer.currentActivity == null){
        	return;
        }
		String adUnitID = params[0];

        if (adUnitID == null || adUnitID.length() <= 0){
        	Log.i("AdMobInterstitial.loadCustom.adUnitId","NULL");
        	onLoadFailure();
        	return;
        }
        
        interstitialAd = new InterstitialAd(UnityPlayer.currentActivity);
     	interstitialAd.setAdUnitId(adUnitID);
     	interstitialAd.setAdListener(new AdListener() {
     	      @Override
     	      public void onAdLoaded() {
     	        // Listener callbacks act only while an ad object exists.
     	        if (interstitialAd != null){
	     	        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdLoaded","onAdLoaded");
     	        	onLoadSuccess();
     	        }
     	      }
     	      @Override
     	      public void onAdFailedToLoad(int errorCode) {
     	        if (interstitialAd != null){
	     	        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdFailedToLoad","errorCode : " + errorCode);
     		        onLoadFailure();
     	        }
     	      }
     	      @Override
     	      public void onAdOpened(){
     	        if (interstitialAd != null){
	     	        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdOpened","onAdOpened");
     	        	// Opening counts as a successful show, which also closes the progress dialog.
     	        	onShowSuccess();
     	        }
     	      }
     	      @Override
     	      public void onAdClosed() {
     	        if (interstitialAd != null){
	     	        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdClosed","onAdClosed");
     	        	onCloseSuccess();
     	        }
     	      }
     	      @Override
     	      public void onAdLeftApplication(){
     	        if (interstitialAd != null){
	     	        Log.i("AdMobInterstitial.loadCustom.interstitialAd.setAdListener.onAdLeftApplication","onAdLeftApplication");
     	        	onLeaveApplication();
     	        }
      	      }
    	});        

        AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	@Override
	protected void showCustom(){
		Log.i("AdMobInterstitial.showCustom","AdMobInterstitial.showCustom");
		// A missing or still loading ad reports a show failure, which hides the progress dialog.
		if (interstitialAd == null){
			onShowFailure();
			return;
		}
		else if (interstitialAd.isLoaded()){
			onShowStart();
			interstitialAd.show();
		}
		else{
			onShowFailure();
			return;
		}

	}


}
