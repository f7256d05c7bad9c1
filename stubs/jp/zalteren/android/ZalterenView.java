// Stand-in for the Zalteren ad SDK's ZalterenView (not served here): a plain view that logs its publisher id.
package jp.zalteren.android;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class ZalterenView extends LinearLayout {
	public ZalterenView(Context context) {
		super(context);
	}

	public void setPublisherID(String publisherId) {
		Log.i("ZalterenView.setPublisherID", publisherId);
	}
}
