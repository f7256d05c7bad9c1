// Stand-in for the nend SDK's NendAdInterstitial (not served here): a load reports SUCCESS to the
// listener set at that time, on the main thread; only a loaded ad is shown; nothing goes to a network.
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NendAdInterstitial {
	public enum NendAdInterstitialStatusCode {
		SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
	}

	public enum NendAdInterstitialShowResult {
		AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_REQUEST_INCOMPLETE, AD_DOWNLOAD_INCOMPLETE,
		AD_FREQUENCY_NOT_RECHABLE, AD_SHOW_ALREADY
	}

	public enum NendAdInterstitialClickType {
		DOWNLOAD, CLOSE, INFORMATION
	}

	public interface OnCompletionListener {
		void onCompletion(NendAdInterstitialStatusCode statusCode);
	}

	public interface OnClickListener {
		void onClick(NendAdInterstitialClickType clickType);
	}

	private static OnCompletionListener listener;
	private static boolean loaded;

	public static void loadAd(Context context, String apiKey, int spotId) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onCompletion(NendAdInterstitialStatusCode.SUCCESS);
				}
			}
		});
	}

	public static void setListener(OnCompletionListener completionListener) {
		listener = completionListener;
	}

	public static NendAdInterstitialShowResult showAd(Activity activity, OnClickListener clickListener) {
		if (!loaded) {
			return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
		}
		return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
	}
}
