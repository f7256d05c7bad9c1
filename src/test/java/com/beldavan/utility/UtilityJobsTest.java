package com.beldavan.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldavan.PluginTestBase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UtilityJobsTest extends PluginTestBase {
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
		press(showDialog("", "Later", "No"), DialogInterface.BUTTON_NEUTRAL);
		press(showDialog(null, "Later", "No"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Game.OnMaybe(2)", "Game.OnNo(3)"), messages());
		assertNull(showDialog("", "", null));
	}
}
