package com.beldavan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the stand-in game activity, as Unity does, and reads what the plugin sends back to the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
	protected UnityPlayerActivity activity;

	@Before
	public void startGame() {
		// setup() takes the activity through create, start and resume, so it is on screen before
		// each test.
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// Every test starts online; InterstitialTest turns this off to see loads fail offline.
		setConnected(true);
	}

	protected void setConnected(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The last argument is isConnected; the network is Wi-Fi, subtype 0, and always marked
		// available.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	/** Every message UnitySendMessage handed to the game, as "gameObject.method(value)". */
	public static List<String> messages() {
		return logs(UnityPlayer.TAG);
	}

	public static List<String> logs(String tag) {
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			logs.add(item.msg);
		}
		return logs;
	}

	public static void press(android.app.Dialog dialog, int which) {
		((android.app.AlertDialog) dialog).getButton(which).performClick();
		// Runs the click's posted work, so the button's message is logged before the caller reads
		// messages().
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the message arrives or the seconds run out; tells whether it arrived. */
	public static boolean await(String message, float seconds) throws InterruptedException {
		// Seconds may be fractional: 0.3f gives a 300 ms deadline.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// Polls every 10 ms, idling the main looper so that work posted from load threads runs.
		while (!messages().contains(message) && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(10);
		}
		// One last idle after the deadline, so a message posted just before it still counts.
		idle();
		return messages().contains(message);
	}
}
