// Stand-in for the nend SDK's NendAdIconLayout (not served here): a plain view.
package net.nend.android;

import android.content.Context;
import android.widget.LinearLayout;

public class NendAdIconLayout extends LinearLayout {
	public NendAdIconLayout(Context context, int spotId, String apiKey, int iconCount) {
		super(context);
	}

	public void setTitleVisible(boolean visible) {
	}

	public void setIconSpaceEnabled(boolean enabled) {
	}

	public void loadAd() {
	}
}
