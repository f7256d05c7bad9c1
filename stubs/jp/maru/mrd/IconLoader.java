// Stand-in for the Aster (maru) SDK's IconLoader (not served here).
package jp.maru.mrd;

import android.content.Context;

public class IconLoader<T> {
	public IconLoader(String mediaCode, Context context) {
	}

	public void startLoading() {
	}

	public void stopLoading() {
	}
}
