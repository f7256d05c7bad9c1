/*
 * Sends Google Analytics screen views and events. Each call builds a fresh tracker for the given
 * tracking id from the current Unity activity. If no tracker can be made, the send step throws,
 * and its catch only logs.
 */
package com.beldavan.analytics;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.unity3d.player.UnityPlayer;

public class AnalyticsManager {
	/**
	 * Returns null when there is no current activity, when the id is null or empty, or when
	 * creating the tracker throws. Callers get no other sign of failure.
	 */
	private static Tracker getTracker(String trackingId){
		Tracker tracker = null;
		try{
			if ((UnityPlayer.currentActivity != null) && (trackingId != null) && (trackingId.length() > 0)){
				// googleanalytics初期化
				// ここでエラーの場合googleanalytics周り忘れているので注意
				GoogleAnalytics analytics = GoogleAnalytics.getInstance(UnityPlayer.currentActivity);
				tracker = analytics.newTracker(trackingId);
			}
		}catch(Exception e){}
		return tracker;
	}
	
    public static void sendScreenView(String trackingId, String name){
        try{
            Tracker t = AnalyticsManager.getTracker(trackingId);
            // A null tracker from getTracker makes this line throw NullPointerException, so
            // nothing is sent and only the error log below runs.
            t.setScreenName(name);
            t.send(new HitBuilders.AppViewBuilder().build());
        }catch(Exception e){
    		Log.e("AnalyticsManager.sendScreenView", "AnalyticsManager.sendScreenView");
        }
    }

    public static void sendEvent(String trackingId, String category, String action, String label){
        try{
            Tracker t = AnalyticsManager.getTracker(trackingId);
            // Category, action and label pass through unchanged. A null tracker is handled the
            // same way as in sendScreenView.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build()
            );
        }catch(Exception e){
    		Log.e("AnalyticsManager.sendEvent", "AnalyticsManager.sendEvent");
        }
    }
}
