package com.beldavan.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.beldavan.PluginTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsManagerTest extends PluginTestBase {
	@Test
	public void hitsReachTheTrackerOfTheirTrackingId() {
		AnalyticsManager.sendScreenView("UA-1-1", "Title");
		AnalyticsManager.sendEvent("UA-1-2", "stage", "clear", "3");
		AnalyticsManager.sendScreenView("", "Title");
		AnalyticsManager.sendEvent(null, "stage", "clear", "3");
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker.send")) {
			hits.add(item.msg);
		}
		assertEquals(asList("UA-1-1 screen=Title {}", "UA-1-2 screen=null {action=clear, category=stage, label=3}"), hits);
	}
}
