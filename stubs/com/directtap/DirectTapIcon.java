// Stand-in for the DirectTap SDK's DirectTapIcon (not served here): a plain view.
package com.directtap;

import android.content.Context;
import android.widget.LinearLayout;

public class DirectTapIcon extends LinearLayout {
	public DirectTapIcon(Context context) {
		super(context);
	}
}
