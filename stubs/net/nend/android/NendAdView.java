// Stand-in for the nend SDK's NendAdView (not served here): a plain view whose load reports the
// ad received to its listener on the main thread; nothing goes to a network.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class NendAdView extends RelativeLayout {
	private NendAdListener listener;

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
	}

	public void setListener(NendAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never reports a failure, unlike nend's view.
	 */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onReceiveAd(NendAdView.this);
				}
			}
		});
	}
}
