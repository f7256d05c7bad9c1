// Stand-in for the AdMob mediation SDK's CustomEventBannerListener (not served here); AdMob hands it in.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
	void onReceivedAd(View view);
}
