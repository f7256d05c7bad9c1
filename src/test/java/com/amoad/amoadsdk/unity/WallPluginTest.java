/*
 * Checks that WallPlugin passes each call through to the wall SDK with the values the game gave
 * it. Each test works on the activity PluginTestBase starts. It then reads back one of three
 * things: the activity Intent that was started, the view tree under the content view, or the SDK
 * calls. sdkCalls rebuilds those calls from Robolectric's log in the order they were made.
 */
package com.amoad.amoadsdk.unity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.amoad.amoadsdk.view.APSDKAdView;
import com.beldavan.PluginTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class WallPluginTest extends PluginTestBase {
	/**
	 * Turns each log item tagged "AMoAdSdk.<call>" into "<call> <message>". substring(9) drops
	 * exactly the 9 characters of "AMoAdSdk.", so tag "AMoAdSdk.hideAllTriggerImageAd" with
	 * message "[]" becomes "hideAllTriggerImageAd []". The expected "AMoAdSdkTriggerImg..." entry
	 * below therefore comes from a tag that repeats that prefix.
	 */
	private static List<String> sdkCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.startsWith("AMoAdSdk.")) {
				calls.add(item.tag.substring(9) + " " + item.msg);
			}
		}
		return calls;
	}

	@Test
	public void showWallStartsTheWallActivityWithTheAppKey() {
		WallPlugin.showWall(activity, "wallKey");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AMoAdSdkWallActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("wallKey", intent.getStringExtra("appKey"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void imageTriggerIsPlacedAtItsMarginsInDip() {
		WallPlugin.showTriggerForUnity("", "app", "trigger", 10, 20, 100, 50, 30, 40, "fail", activity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The trigger's layer is expected as the last child added to the content view, with the
		// trigger as its first child.
		FrameLayout layer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		APSDKAdView trigger = (APSDKAdView) layer.getChildAt(0);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) trigger.getLayoutParams();
		// xhdpi has a density of 2, so the 10 and 20 dip margins must appear as 20 and 40 pixels,
		// while the sizes reach the SDK unscaled as dp values.
		assertEquals(asList(20, 40), asList(lp.leftMargin, lp.topMargin));
		String call = sdkCalls().get(0);
		assertTrue(call.startsWith("createImgTrigger "));
		for (String value : asList("ad_type=Trigger", "app_key=app", "trigger_key=trigger", "AdView_width_dp=100",
				"AdView_height_dp=50", "trigger_badge_width_dp=30", "trigger_badge_height_dp=40", "trigger_fail_image=fail")) {
			assertTrue(call.contains(value));
		}
	}

	@Test
	public void eachCallReachesTheSdkWithItsValues() {
		// The first check of the day answers true and a second one false; neither logs an SDK
		// call, since the expected list begins with sendUUID.
		assertTrue(WallPlugin.isFirstOnToday(activity));
		assertFalse(WallPlugin.isFirstOnToday(activity));
		// sendConversion reaches the SDK as sendUUID with the app's package name.
		WallPlugin.sendConversion(activity);
		WallPlugin.showTriggerForUnity("layout", "app", "trigger", 1, 2, 0, 0, 0, 0, "fail", activity);
		WallPlugin.showTriggerForUnity("app", "trigger", "failLayout", "fail", 3, 4, activity);
		WallPlugin.showTriggerForUnity(activity, "app", "trigger", 5, 6);
		WallPlugin.showTriggerForUnity(activity, "app", "trigger", "layout", "webview");
		WallPlugin.showTriggerForUnity(activity, "trigger", 7, 8);
		WallPlugin.showTriggerForUnity(activity, "trigger", "layout", "webview");
		WallPlugin.hideAllTriggerImageAd(activity);
		WallPlugin.startPopupForUnity(activity, "trigger");
		WallPlugin.startPopupForUnity(activity, "app", "trigger");
		// Overloads without an app key log it as null, and those given a layout and webview log
		// zero coordinates. The call with a non-empty layout and zero sizes goes to
		// AMoAdSdkTriggerImg.showTriggerForUnity instead of createImgTrigger.
		assertEquals(asList("sendUUID [com.beldavan.puzzliens]",
				"AMoAdSdkTriggerImg.showTriggerForUnity [app, trigger, layout, null, fail, 1, 2]",
				"showTriggerForUnity [app, trigger, failLayout, null, fail, 3, 4]",
				"showTriggerForUnity [app, trigger, null, null, null, 5, 6]",
				"showTriggerForUnity [app, trigger, layout, webview, null, 0, 0]",
				"showTriggerForUnity [null, trigger, null, null, null, 7, 8]",
				"showTriggerForUnity [null, trigger, layout, webview, null, 0, 0]",
				"hideAllTriggerImageAd []", "startPopupForUnity [trigger]", "startPopupForUnity [app, trigger]"), sdkCalls());
	}
}
