/*
 * Checks the interstitial ads' load, wait, show and timeout rules against real time on the main
 * looper. load takes the game object, id, two flags, two times in seconds and the network's
 * params. As the tests use them, the first flag shows the ad once loaded and the second puts up a
 * progress dialog meanwhile. The first time is a wait before showing and the second a load
 * timeout. Results arrive later, so they are awaited as UnitySendMessage answers.
 */
package com.beldavan.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beldavan.PluginTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialTest extends PluginTestBase {
	@Test
	public void interstitialIsShownOnceLoadedWithProgressMeanwhile() throws Exception {
		new NendInterstitial().load("AdInterstitial", "i1", true, true, 0, 5, "123_key");
		assertTrue(await("AdInterstitial.OnShowSuccess(i1)", 5));
		// The progress dialog was the last dialog made and is dismissed by the time the ad shows.
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(asList("AdInterstitial.OnLoadStart(i1)", "AdInterstitial.OnLoadSuccess(i1)",
				"AdInterstitial.OnShowStart(i1)", "AdInterstitial.OnShowSuccess(i1)"), messages());
	}

	@Test
	public void loadFailsWithoutNetworkOrWhenTimeOutIsReached() throws Exception {
		setConnected(false);
		new NendInterstitial().load("Offline", "i1", true, false, 0, 5, "123_key");
		// With no connection, the failure is sent during load itself, before any looper idling.
		assertEquals(asList("Offline.OnLoadFailure(i1)"), messages());
		setConnected(true);
		long before = System.currentTimeMillis();
		new NendInterstitial().load("Slow", "i2", true, true, 0, 0.3f, "123_");
		assertTrue(await("Slow.OnLoadFailure(i2)", 3));
		// The 0.3 s timeout means the failure can come no sooner than 300 ms after the load.
		assertTrue(System.currentTimeMillis() - before >= 300);
		// The progress state is cleared after a failed load too.
		assertFalse(ProgressDialog.getIsLoaded());
	}

	@Test
	public void showWaitsForTheLimit() throws Exception {
		long before = System.currentTimeMillis();
		new GameFeatInterstitial().load("GameFeat", "i1", true, false, 0.5f, 5, "");
		assertTrue(await("GameFeat.OnShowSuccess(i1)", 3));
		// The 0.5 s wait holds the show back at least 500 ms from the load.
		assertTrue(System.currentTimeMillis() - before >= 500);
		assertTrue(await("GameFeat.OnCloseSuccess(i1)", 1));
	}

	@Test
	public void successfulLoadWithoutShowIsNeverReportedAsFailure() throws Exception {
		AdMobInterstitial ad = new AdMobInterstitial();
		ad.load("AdMob", "i1", false, true, 0, 0.3f, "unit");
		// The 0.3 s timeout passes after a successful load, yet no failure is sent within 0.8 s.
		assertFalse(await("AdMob.OnLoadFailure(i1)", 0.8f));
		assertFalse(ProgressDialog.getIsLoaded());
		ad.show(false, 0, 1);
		assertTrue(await("AdMob.OnShowSuccess(i1)", 3));
		assertEquals(asList("AdMob.OnLoadStart(i1)", "AdMob.OnLoadSuccess(i1)", "AdMob.OnShowStart(i1)",
				"AdMob.OnShowStart(i1)", "AdMob.OnShowSuccess(i1)"), messages());
	}

	@Test
	public void reloadFromTheGameThreadShowsTheNewAdOnceItIsLoaded() throws Exception {
		AdMobInterstitial ad = new AdMobInterstitial();
		ad.load("AdMob", "i1", false, false, 0, 5, "unit");
		assertTrue(await("AdMob.OnLoadSuccess(i1)", 3));
		Thread.sleep(100);
		// The second load comes from a thread other than the main one, as the game's calls do; the
		// join makes sure it has returned before waiting.
		Thread game = new Thread(() -> ad.load("AdMob", "i2", true, false, 0, 5, "unit"));
		game.start();
		game.join();
		Thread.sleep(100);
		assertTrue(await("AdMob.OnShowSuccess(i2)", 3));
		assertFalse(messages().contains("AdMob.OnShowFailure(i2)"));
	}

	@Test
	public void crossFieldInterstitialOpensItsWholeUrlOrFailsItsShow() throws Exception {
		String url = "https://example.com/game?utm_source=puzzliens";
		new CrossFieldInterstitial().load("CrossField", "i1", true, false, 0, 5, url);
		assertTrue(await("CrossField.OnCloseSuccess(i1)", 3));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
		// From here Robolectric makes startActivity throw when no activity handles the intent, so
		// the second open finds no browser and its show must fail.
		shadowOf(activity.getApplication()).checkActivities(true);
		new CrossFieldInterstitial().load("NoBrowser", "i2", true, true, 0, 5, url);
		assertTrue(await("NoBrowser.OnShowFailure(i2)", 3));
		assertFalse(ProgressDialog.getIsLoaded());
	}

	@Test
	public void interstitialParamsLoadEachNetworkOrFail() throws Exception {
		new MediationInterstitialManager().load("Mediation", "i1", true, false, 0, 5, "unit");
		assertTrue(await("Mediation.OnShowSuccess(i1)", 3));
		AdInterstitialBase[] bad = { new NendInterstitial(), new AdMobInterstitial(), new MediationInterstitialManager(),
				new CrossFieldInterstitial() };
		String[] params = { null, "_x", "_x", "" };
		for (int i = 0; i < bad.length; i++) {
			// A bad param fails synchronously: the failure is already among the messages when load
			// returns.
			bad[i].load("Bad", "b" + i, true, false, 0, 0.2f, params[i]);
			assertTrue(messages().contains("Bad.OnLoadFailure(b" + i + ")"));
		}
		// This message never arrives, so the call spends the full 0.3 s, letting the 0.2 s load
		// timeouts end inside the test.
		await("wait for the load threads to time out", 0.3f);
	}
}
