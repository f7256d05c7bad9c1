// Stand-in for the DirectTap SDK's DirectTap (not served here): Starter starts nothing, Icon builds a plain view.
package com.directtap;

import android.app.Activity;

public class DirectTap {
	public static class Starter {
		public Starter(Activity activity, String appKey) {
		}

		public void start() {
		}
	}

	public static class Icon {
		private final Activity activity;

		public Icon(Activity activity) {
			this.activity = activity;
		}

		public void setIconSize(int size) {
		}

		public void setLoadOnCreate(boolean load) {
		}

		public DirectTapIcon build() {
			return new DirectTapIcon(activity);
		}
	}
}
