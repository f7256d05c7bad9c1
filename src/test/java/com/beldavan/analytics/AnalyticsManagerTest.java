/*
 * Checks that screen views and events reach the tracker of the tracking id given, carrying the
 * hit's fields, and that an empty or null id sends nothing.
 */
package com.beldavan.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.beldavan.PluginTestBase;

import org.junit.Test;

public class AnalyticsManagerTest extends PluginTestBase {
	@Test
	public void hitsReachTheTrackerOfTheirTrackingId() {
		AnalyticsManager.sendScreenView("UA-1-1", "Title");
		AnalyticsManager.sendEvent("UA-1-2", "stage", "clear", "3");
		AnalyticsManager.sendScreenView("", "Title");
		AnalyticsManager.sendEvent(null, "stage", "clear", "3");
		// The event hit carries no screen name, so it logs as null.
		assertEquals(asList("UA-1-1 screen=Title {}", "UA-1-2 screen=null {action=clear, category=stage, label=3}"),
				logs("Tracker.send"));
	}
}
