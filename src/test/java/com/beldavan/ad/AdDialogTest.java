/*
 * Checks that the ad dialogs load a network's view and place it in the alert dialog each time they
 * show it, and that bad parameters leave the dialog with no ad. Each test loads, idles the main
 * looper so the load can finish, and shows through the show helper. It then compares the
 * UnitySendMessage answers in order.
 */
package com.beldavan.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.beldavan.PluginTestBase;
import com.google.android.gms.ads.AdView;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdDialogTest extends PluginTestBase {
	/**
	 * Resets the recorded dialogs first, so that a show which builds no dialog returns null rather
	 * than an earlier one; only the positive button and its Game.OnYes(1) message are set.
	 */
	private AlertDialog show(AdDialogBase ad, String positive) {
		ShadowAlertDialog.reset();
		ad.show(0, "Title", "Message", positive, "Game", "OnYes", "1", null, null, null, null, "", null, null, null);
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The ad view the shown dialog holds, or null. */
	private View adIn(AlertDialog dialog) {
		ViewGroup parent = (ViewGroup) shadowOf(dialog).getView();
		// Confirms the ad view really sits inside the dialog's window before the child is handed
		// back.
		assertSame(dialog.getWindow().getDecorView(), parent.getRootView());
		return parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
	}

	@Test
	public void dialogHoldsTheLoadedAdEachTimeItIsShown() {
		NendDialog ad = new NendDialog();
		ad.load("AdDialog", "d1", "123_key");
		idle();
		AlertDialog first = show(ad, "OK");
		View view = adIn(first);
		assertTrue(view instanceof NendAdView);
		press(first, DialogInterface.BUTTON_POSITIVE);
		AlertDialog second = show(ad, "OK");
		// The second show reuses the very same view object, with no second load in between.
		assertSame(view, adIn(second));
		ad.close();
		assertFalse(second.isShowing());
		assertEquals(asList("AdDialog.OnLoadStart(d1)", "AdDialog.OnLoadSuccess(d1)", "AdDialog.OnShowStart(d1)",
				"AdDialog.OnShowSuccess(d1)", "Game.OnYes(1)", "AdDialog.OnCloseStart(d1)", "AdDialog.OnCloseSuccess(d1)",
				"AdDialog.OnShowStart(d1)", "AdDialog.OnShowSuccess(d1)", "AdDialog.OnCloseStart(d1)",
				"AdDialog.OnCloseSuccess(d1)"), messages());
	}

	@Test
	public void dialogParamsLoadEachNetworksAdOrShowNone() {
		AdMobDialog adMob = new AdMobDialog();
		adMob.load("AdDialog", "d1", "unit_3");
		idle();
		assertTrue(adIn(show(adMob, "OK")) instanceof AdView);
		AdDialogBase[] noAd = { new NendDialog(), new NendDialog(), new AdMobDialog(), new AdDialogNormal() };
		String[] params = { "abc_key", "123_", "_1", "" };
		for (int i = 0; i < noAd.length; i++) {
			noAd[i].load("NoAd", "d2", params[i]);
			idle();
			assertNull(adIn(show(noAd[i], "OK")));
		}
		// With an empty positive label and no other button, no dialog is built at all.
		assertNull(show(new AdDialogNormal(), ""));
		assertEquals(asList("AdDialog.OnLoadStart(d1)", "AdDialog.OnLoadSuccess(d1)", "AdDialog.OnShowStart(d1)",
				"AdDialog.OnShowSuccess(d1)"), messages().subList(0, 4));
		// Twelve in all: the four for unit_3 checked above plus eight from the no-ad loads and
		// shows.
		assertEquals(12, messages().size());
	}
}
