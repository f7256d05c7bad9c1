// Stand-in for the nend SDK's NendAdListener (not served here).
package net.nend.android;

public interface NendAdListener {
	void onClick(NendAdView adView);

	void onDismissScreen(NendAdView adView);

	void onFailedToReceiveAd(NendAdView adView);

	void onReceiveAd(NendAdView adView);
}
