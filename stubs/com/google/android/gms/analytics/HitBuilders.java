// Stand-in for Google Analytics' HitBuilders (not served here): builders make the hit's fields.
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class HitBuilders {
	public static class AppViewBuilder {
		protected final Map<String, String> fields = new TreeMap<String, String>();

		/**
		 * Unlike Google's builder, this returns the live map rather than a copy, with no hit type.
		 */
		public Map<String, String> build() {
			return fields;
		}
	}

	public static class EventBuilder extends AppViewBuilder {
		public EventBuilder setCategory(String category) {
			fields.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			fields.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			fields.put("label", label);
			return this;
		}
	}
}
