// Stand-in for the InMobi SDK's IMBanner (not served here): a plain view.
package com.inmobi.monetization;

import android.app.Activity;
import android.widget.RelativeLayout;

public class IMBanner extends RelativeLayout {
	public IMBanner(Activity activity, String accountId, int adSize) {
		super(activity);
	}

	public void loadBanner() {
	}
}
