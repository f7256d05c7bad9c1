/*
 * Wraps the GameFeat controller as an interstitial. Loading activates the controller against the
 * current Unity activity and reports success as soon as that returns. Showing displays it once and
 * then reports show and close in one pass. The controller field links load to show, and show
 * clears it.
 */
package com.beldavan.ad;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class GameFeatInterstitial extends AdInterstitialBase {
	
	private GameFeatAppController gfAppController = null;
	
	public GameFeatInterstitial() {
		super();
	}

	@Override
	protected void loadCustom() {
		Log.i("GameFeatInterstitial.loadCustom", "GameFeatInterstitial.loadCustom");
		
		// With no activity, the load fails at once and no controller is created.
		if(UnityPlayer.currentActivity == null) {
			this.onLoadFailure();
		}
		else {
			try {
				this.gfAppController = new GameFeatAppController();
				this.gfAppController.activateGF(UnityPlayer.currentActivity, false, false, false);
				// Load success is raised as soon as activateGF returns without throwing; no
				// separate load callback is awaited.
				this.onLoadSuccess();
			}
			catch(Exception e) {
				this.onLoadFailure();
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void showCustom() {
		Log.i("GameFeatInterstitial.showCustom", "GameFeatInterstitial.showCustom");
		
		if(UnityPlayer.currentActivity == null || this.gfAppController == null) {
			this.onShowFailure();
		} else {
			try {
				this.gfAppController.show(UnityPlayer.currentActivity);
				// The controller is cleared so each load allows one show; a second show takes the
				// null branch and fails.
				this.gfAppController = null;
				this.onShowSuccess();
				// Close start and close success fire right after show, since no close event is
				// observed here.
				this.onCloseStart();
				this.onCloseSuccess();
			}
			catch(Exception e) {
				e.printStackTrace();
				this.onShowFailure();
			}
		}
	}
}
