/*
 * Creates a nend ad view for a dialog and forwards its click, dismiss, receive and failure events
 * to the base handlers. Unlike the banners, it starts loading at once and keeps no reference of
 * its own.
 */
package com.beldavan.ad;

import android.view.Gravity;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendDialog extends AdDialogBase {
	public NendDialog() {
		
	}
	
	@Override
	protected View loadCustom(String... params) {
		
		NendAdView view = null;
		if(params == null || params.length < 2 || UnityPlayer.currentActivity == null) {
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
		
		view = new NendAdView(UnityPlayer.currentActivity, spotId, apiKey);
		
		NendAdListener listener = new NendAdListener() {

			@Override
			public void onClick(NendAdView adView) {
				onClickAd();
			}

			@Override
			public void onDismissScreen(NendAdView adView) {
				// 画面が閉じた時
				onReturnFromAd();
			}

			@Override
			public void onFailedToReceiveAd(NendAdView adView) {
				onLoadFailure();
			}

			@Override
			public void onReceiveAd(NendAdView adView) {
				onLoadSuccess();
			}

		};
		
		// The listener is attached before loadAd runs, so the outcome of that load reaches
		// onLoadSuccess or onLoadFailure.
		view.setListener(listener);
		this.onLoadStart();
		view.loadAd();
		view.setGravity(Gravity.CENTER);
		
		return view;
	}
}
