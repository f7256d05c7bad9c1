// Stand-in for the AMoAd SDK's APSDKAdView (not served here): a plain view.
package com.amoad.amoadsdk.view;

import android.content.Context;
import android.view.View;

public class APSDKAdView extends View {
	public APSDKAdView(Context context) {
		super(context);
	}
}
