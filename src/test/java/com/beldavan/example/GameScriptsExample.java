package com.beldavan.example;

import android.content.DialogInterface;

import com.beldavan.PluginTestBase;
import com.beldavan.ad.NendBanner;
import com.beldavan.ad.NendInterstitial;
import com.beldavan.utility.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: plays the game scripts' part on Robolectric, the Android host. PluginTestBase starts the
 * stand-in game activity (which sets UnityPlayer.currentActivity) on a connected device; this calls the
 * plugin as the game's C# scripts would and prints each UnitySendMessage answer. It asserts nothing and
 * is no test: `mvn -B test -Dtest=GameScriptsExample` runs it.
 */
public class GameScriptsExample extends PluginTestBase {
	@Test
	public void play() throws Exception {
		NendBanner banner = new NendBanner();
		// Left, top, right, bottom: a 320 x 50 banner at the top-left corner.
		banner.load("AdBanner", "banner1", 0, 0, 320, 50, "101_bannerApiKey");
		banner.show();

		// Both buttons send to GameManager.OnDialogAnswer, as "yes" or "no".
		new Dialog().show(0, "Puzzliens", "Enjoying the game?", "Yes", "GameManager", "OnDialogAnswer", "yes",
				null, null, null, null, "No", "GameManager", "OnDialogAnswer", "no");
		// press() idles, so the answer is sent before the interstitial starts.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

		// Shows after a 1 s wait, with a progress dialog meanwhile; the load times out after 10 s.
		new NendInterstitial().load("AdInterstitial", "interstitial1", true, true, 1, 10, "102_interstitialApiKey");
		// The result is ignored; a show that never arrives only shortens the printed list.
		await("AdInterstitial.OnShowSuccess(interstitial1)", 10);

		System.out.println("UnitySendMessage answers, as the game receives them (gameObject.method(value)):");
		for (String message : messages()) {
			System.out.println("  " + message);
		}
	}
}
