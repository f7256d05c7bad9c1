// Stand-in for the GameFeat SDK's GameFeatAppController (not served here).
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;

/**
 * Every method here is empty, so no ads load or show.
 */
public class GameFeatAppController {
	public void activateGF(Context context, boolean useCustom, boolean useIcon, boolean isPortrait) {
	}

	public void init(Context context) {
	}

	public void setRefreshInterval(int seconds) {
	}

	public void startIconAd() {
	}

	public void stopIconAd() {
	}

	public void show(Context context) {
	}
}
