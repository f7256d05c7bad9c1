// Stand-in for Google Analytics' Tracker (not served here): each hit (tracking id, screen name and
// the builder's fields) goes to the log instead of Google's servers.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Log.i("Tracker.send", trackingId + " screen=" + screenName + " " + params);
	}
}
