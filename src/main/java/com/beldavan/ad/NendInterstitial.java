/*
 * Loads a nend interstitial from a numeric spot id in the first parameter and an API key in the
 * second. It shows the ad with a click listener that treats any click as the ad closing. The
 * completion listener maps SUCCESS to load success and four failure codes to load failure. Show
 * results map to show success when the ad is shown or already showing, and to show failure
 * otherwise. The SDK is used only through static calls, so no ad object is held.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.NendAdInterstitialShowResult;
import net.nend.android.NendAdInterstitial.NendAdInterstitialStatusCode;

public class NendInterstitial extends AdInterstitialBase {

	public NendInterstitial() {
		super();
	}

	@Override
	protected void loadCustom() {
		Log.i("NendInterstitial.loadCustom", "NendInterstitial.loadCustom");
		
		String[] params = this.getParamsToArray();
		// Fewer than two parameters, or no activity, fails the load at once.
		if(params == null || params.length < 2 || UnityPlayer.currentActivity == null) {
			this.onLoadFailure();
			return;
		}
		
		int spotId = 0;
		String apiKey = params[1];
		
		// A null or empty key returns without raising any callback.
		if(apiKey == null || apiKey.length() <= 0) {
			return;
		}
		
		try {
			// parseInt throws for a non-numeric spot id such as "abc". The catch below only logs
			// it, raises no callback, and the listener is never set.
			spotId = Integer.parseInt(params[0]);
			NendAdInterstitial.loadAd(UnityPlayer.currentActivity, apiKey, spotId);
			NendAdInterstitial.setListener(new NendAdInterstitial.OnCompletionListener() {
				
				@Override
				public void onCompletion(
						NendAdInterstitialStatusCode statusCode) {
					// Status codes not listed fall to default and raise nothing.
					switch(statusCode) {
					case SUCCESS:
						onLoadSuccess();
						break;
					case INVALID_RESPONSE_TYPE:
						onLoadFailure();
						break;
					case FAILED_AD_REQUEST:
						onLoadFailure();
						break;
					case FAILED_AD_INCOMPLETE:
						onLoadFailure();
						break;
					case FAILED_AD_DOWNLOAD:
						onLoadFailure();
						break;
					default:
						break;
					}
				}
			});
		}
		catch(Exception e) {
			e.printStackTrace();
			return;
		}
		
		
	}

	@Override
	protected void showCustom() {
		Log.i("NendInterstitial.showCustom", "NendInterstitial.showCustom");
		
		if(UnityPlayer.currentActivity == null) {
			this.onShowFailure();
			return;
		}
		
		// A new click listener is built for every show call.
		NendAdInterstitial.OnClickListener listener = new NendAdInterstitial.OnClickListener() {
			
			@Override
			public void onClick(NendAdInterstitialClickType clickType) {
				
				// どのクリックでも広告終了として扱う
				switch(clickType) {
					default:
						onCloseStart();
						onCloseSuccess();
						break;
				}
				
				
				
			}
		};
		
		NendAdInterstitialShowResult result = NendAdInterstitial.showAd(UnityPlayer.currentActivity, listener);
		switch(result) {
			case AD_SHOW_SUCCESS:
				this.onShowSuccess();
				break;
			case AD_LOAD_INCOMPLETE:
				this.onShowFailure();
				break;
			case AD_REQUEST_INCOMPLETE:
				this.onShowFailure();
				break;
			case AD_DOWNLOAD_INCOMPLETE:
				this.onShowFailure();
				break;
			case AD_FREQUENCY_NOT_RECHABLE:
				this.onShowFailure();
				break;
			// An ad already on screen is still reported as show success.
			case AD_SHOW_ALREADY:
				this.onShowSuccess();
				break;
			// Any other result, including enum values not listed above, counts as show failure.
			default:
				this.onShowFailure();
				break;
		}
	}
}
