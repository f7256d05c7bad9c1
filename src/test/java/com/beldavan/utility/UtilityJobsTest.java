/*
 * Checks the utility jobs the game calls: alert and progress dialogs, opening a URL through
 * UrlScheme, and UserData's answers about the device, the app, installed packages and files.
 * Dialogs are read back through Robolectric's record of the latest one, and button presses through
 * the UnitySendMessage answers. Device values are set on shadows of the system services before
 * UserData reads them.
 */
package com.beldavan.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.beldavan.PluginTestBase;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UtilityJobsTest extends PluginTestBase {
	/**
	 * Each button has its own message, Game.OnYes(1), Game.OnMaybe(2) or Game.OnNo(3), so the
	 * answer tells which was pressed. The reset makes a dialog that was never built come back as
	 * null.
	 */
	private AlertDialog showDialog(String positive, String neutral, String negative) {
		ShadowAlertDialog.reset();
		new Dialog().show(0, "Title", "Message", positive, "Game", "OnYes", "1", neutral, "Game", "OnMaybe", "2",
				negative, "Game", "OnNo", "3");
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void dialogSendsThePressedButtonsMessage() {
		AlertDialog dialog = showDialog("OK", null, null);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Game.OnYes(1)"), messages());
	}

	@Test
	public void dialogNeutralAndNegativeButtonsSendTheirOwnMessages() {
		// An empty or null positive label still gives a dialog while the other buttons have
		// labels.
		press(showDialog("", "Later", "No"), DialogInterface.BUTTON_NEUTRAL);
		press(showDialog(null, "Later", "No"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Game.OnMaybe(2)", "Game.OnNo(3)"), messages());
		// With no label left to show, no dialog is built.
		assertNull(showDialog("", "", null));
	}

	@Test
	public void progressDialogIsShownNotCancelableAndGoneAfterClose() {
		ProgressDialog progress = new ProgressDialog();
		progress.show(0, "Loading", "Please wait");
		android.app.ProgressDialog dialog = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading", shadowOf(dialog).getTitle());
		assertEquals("Please wait", shadowOf(dialog).getMessage());
		// The user cannot cancel the progress dialog; only close dismisses it.
		assertFalse(shadowOf(dialog).isCancelable());
		progress.close();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void urlSchemeOpensTheUrlAndSendsTheResultCodeBack() {
		// open starts the UrlScheme activity, which in turn starts a view intent for result.
		UrlScheme.open("https://example.com/page", "Game", "OnReturn");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(UrlScheme.class.getName(), started.getComponent().getClassName());
		UrlScheme scheme = Robolectric.buildActivity(UrlScheme.class, started).create().get();
		ShadowActivity.IntentForResult view = shadowOf(scheme).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, view.intent.getAction());
		assertEquals("https://example.com/page", view.intent.getDataString());
		// RESULT_CANCELED is 0, so the game gets the result code as the value OnReturn(0), and the
		// activity finishes.
		shadowOf(scheme).receiveResult(view.intent, Activity.RESULT_CANCELED, null);
		assertTrue(scheme.isFinishing());
		UrlScheme other = Robolectric.buildActivity(UrlScheme.class, started).create().get();
		// A result under another request code, here carrying code 5, sends nothing, so the answers
		// keep just the one message.
		other.onActivityResult(shadowOf(other).getNextStartedActivityForResult().requestCode + 1, 5, null);
		assertEquals(Arrays.asList("Game.OnReturn(0)"), messages());
	}

	@Test
	public void userDataAnswersThisDevicesValues() {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimCountryIso("jp");
		shadowOf(telephony).setDeviceId("356938035643809");
		// The device id is read with READ_PHONE_STATE granted, after the SIM values are set on the
		// telephony shadow.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertEquals("356938035643809", UserData.getDeviceId());
		assertEquals("jp", UserData.getCountryCodeSim());
		// getCountryCode answers "US", not the SIM's "jp", so it does not read the SIM.
		assertEquals("US", UserData.getCountryCode());
		assertEquals(Build.MODEL, UserData.getDeviceModel());
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		assertEquals(wifi.getConnectionInfo().getMacAddress(), UserData.getMacAddress());
		String advertisingId = UserData.getAdvertisingId();
		assertNotNull(advertisingId);
		// A second call gives the same advertising id.
		assertEquals(advertisingId, UserData.getAdvertisingId());
	}

	@Test
	public void userDataAnswersThisAppsValuesAndFiles() throws Exception {
		assertEquals("com.beldavan.puzzliens", UserData.getPackageName());
		assertEquals(1, UserData.getVersionCode());
		assertEquals("1.0", UserData.getVersionName());
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.packageName = other.packageName;
		other.applicationInfo.nonLocalizedLabel = "Other Game";
		shadowOf(activity.getPackageManager()).installPackage(other);
		// Both lookups ignore case: "other game" finds the label "Other Game", and the uppercase
		// name finds the package.
		assertTrue(UserData.isExistApplicationFromApplicationName("other game"));
		assertTrue(UserData.isExistApplicationFromPackageName("COM.EXAMPLE.OTHER"));
		assertFalse(UserData.isExistApplicationFromApplicationName("Missing Game"));
		assertFalse(UserData.isExistApplicationFromPackageName("com.example.missing"));
		String external = Environment.getExternalStorageDirectory().getPath();
		assertEquals(external, UserData.getExternalStorageDirectory());
		// The save directory is the external directory plus /CrossField/ and the app's package
		// name.
		assertEquals(external + "/CrossField/com.beldavan.puzzliens/", UserData.getSaveStorageDirectory());
		// With no saved file the generate id is empty; once the file at getGenerateIdFilePath
		// holds "id-7", that text is returned.
		assertEquals("", UserData.getGenerateId());
		// The directories must exist before the file can be written.
		new File(UserData.getSaveStorageDirectory()).mkdirs();
		FileWriter writer = new FileWriter(UserData.getGenerateIdFilePath());
		writer.write("id-7");
		writer.close();
		assertEquals("id-7", UserData.getGenerateId());
	}
}
