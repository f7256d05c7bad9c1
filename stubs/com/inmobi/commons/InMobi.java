// Stand-in for the InMobi SDK's InMobi (not served here).
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
	public static void initialize(Activity activity, String accountId) {
	}
}
