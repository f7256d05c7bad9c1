// Stand-in for the AMoAd SDK's AMoAdSdkTriggerImg (not served here): logs the values it got.
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkTriggerImg {
	public static void showTriggerForUnity(String appKey, String triggerKey, String layoutName, String webviewName,
			String failImageName, int marginLeftDip, int marginTopDip, Activity activity) {
		AMoAdSdk.log("AMoAdSdkTriggerImg.showTriggerForUnity", appKey, triggerKey, layoutName, webviewName,
				failImageName, marginLeftDip, marginTopDip);
	}
}
