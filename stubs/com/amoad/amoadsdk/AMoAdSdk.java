// Stand-in for the AMoAd SDK's AMoAdSdk (not served here): each call logs the values it got;
// isFirstOnToday keeps the day of the last start in the app's preferences.
package com.amoad.amoadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amoad.amoadsdk.view.APSDKAdView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AMoAdSdk {
	static void log(String method, Object... values) {
		Log.i("AMoAdSdk." + method, Arrays.toString(values));
	}

	public static void sendUUID(Activity activity) {
		log("sendUUID", activity.getPackageName());
	}

	/**
	 * The date uses the device's time zone, and each call stores today before returning, so only
	 * the first call on a calendar day returns true and any later call that day returns false.
	 */
	public static boolean isFirstOnToday(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences("amoad_sdk", Context.MODE_PRIVATE);
		String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
		boolean first = !today.equals(preferences.getString("last_on", null));
		preferences.edit().putString("last_on", today).commit();
		return first;
	}

	public static APSDKAdView createImgTrigger(HashMap<String, String> map, Activity activity) {
		log("createImgTrigger", map);
		return new APSDKAdView(activity);
	}

	public static void showTriggerForUnity(String appKey, String triggerKey, String layoutName, String webviewName,
			String failImageName, int marginLeftDip, int marginTopDip, Activity activity) {
		log("showTriggerForUnity", appKey, triggerKey, layoutName, webviewName, failImageName, marginLeftDip, marginTopDip);
	}

	public static void hideAllTriggerImageAd(Activity activity) {
		log("hideAllTriggerImageAd");
	}

	public static void startPopupForUnity(Activity activity, String triggerKey) {
		log("startPopupForUnity", triggerKey);
	}

	public static void startPopupForUnity(Activity activity, String appKey, String triggerKey) {
		log("startPopupForUnity", appKey, triggerKey);
	}
}
