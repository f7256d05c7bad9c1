/*
 * Checks the custom-event banner that hands out a ZalterenView, and the AdUtility helpers that
 * turn parameter strings into maps and read a view's background color.
 */
package com.beldavan.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.beldavan.PluginTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.zalteren.android.ZalterenView;

import org.junit.Test;

public class MediationAndUtilityTest extends PluginTestBase {
	@Test
	public void customEventBannerHandsAZalterenViewWithThePublisherId() {
		List<View> received = new ArrayList<View>();
		ZalterenMediation mediation = new ZalterenMediation();
		// The server string is read as key,value pairs; without a PublisherID key no view reaches
		// the listener.
		mediation.requestBannerAd(received::add, activity, "label", "Other,1", null, null, null);
		assertTrue(received.isEmpty());
		mediation.requestBannerAd(received::add, activity, "label", "PublisherID,pub-42", null, null, null);
		assertTrue(received.get(0) instanceof ZalterenView);
		// The view is given the value after PublisherID, seen here through its setPublisherID log.
		assertEquals("pub-42", logs("ZalterenView.setPublisherID").get(0));
	}

	@Test
	public void paramsStringsBecomeMapsOfNonEmptyPairs() {
		// A TreeMap sorts the keys so the text compares the same whatever order stringToMap's map
		// keeps.
		assertEquals("{a=1, b=2}", new TreeMap<String, String>(AdUtility.stringToMap("a,1,b,2")).toString());
		// Pairs with an empty key or value are dropped: ("a","") and ("","2") go, and only c=3
		// stays.
		Map<String, String> skipped = AdUtility.collectionToMap(new String[] { "a", "", "", "2", "c", "3" });
		assertEquals("{c=3}", skipped.toString());
		assertNull(AdUtility.stringToMap(""));
		assertNull(AdUtility.stringToMap(null));
		// An odd count such as three items yields null rather than a partial map, as do empty or
		// null input.
		assertNull(AdUtility.stringToMap("a,1,b"));
		assertNull(AdUtility.collectionToMap(new String[0]));
	}

	@Test
	public void viewBackgroundColorIsItsColorOrTransparent() {
		View view = new View(activity);
		view.setBackgroundColor(Color.RED);
		assertEquals(Color.RED, AdUtility.getViewBackgroundColor(view));
		view.setBackground(new GradientDrawable());
		// A background that is not a plain color reads as transparent.
		assertEquals(Color.TRANSPARENT, AdUtility.getViewBackgroundColor(view));
	}
}
