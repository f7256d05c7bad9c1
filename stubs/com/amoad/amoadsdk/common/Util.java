// Stand-in for the AMoAd SDK's common.Util (not served here): dip to pixels for this screen.
package com.amoad.amoadsdk.common;

import android.content.Context;

public class Util {
	public static int dip2Px(int dip, Context context) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
