/*
 * Checks that an install referrer broadcast with a positive utm_source posts one registration and
 * saves the returned generate id. Any other referrer or action posts nothing. A local registration
 * server is started on the port of the app's referrer.url metadata before each test and stopped
 * after it. Posts are counted from the receiver's log lines.
 */
package com.torsaria.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.beldavan.PluginTestBase;
import com.beldavan.utility.UserData;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ReferrerReceiverTest extends PluginTestBase {
	private HttpServer server;

	@Before
	public void startRegistrationServer() throws Exception {
		String url = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("referrer.url");
		// Listening on the metadata URL's port lets the receiver's post reach this server.
		server = RegistrationServer.start(new URL(url).getPort());
	}

	@After
	public void stopRegistrationServer() {
		// Stops at once, waiting zero seconds for open exchanges.
		server.stop(0);
	}

	/** Play's broadcast to the app, with the referrer URL-encoded as Play sends it. */
	private void sendReferrer(String action, String referrer) {
		// %3D and %26 decode to = and & under URL encoding; setting the package keeps the
		// broadcast within this app.
		activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()).putExtra("referrer", referrer));
		idle();
	}

	/** Waits up to the seconds for a saved generateId, then tells how many posts were made. */
	private static int awaitRegistration(int seconds) throws InterruptedException {
		// Polls every 10 ms up to seconds * 100 times, so 500 times or 5 s for 5, and stops early
		// once a generate id is saved.
		for (int i = 0; i < seconds * 100 && UserData.getGenerateId().isEmpty(); i++) {
			Thread.sleep(10);
		}
		// The extra 200 ms lets a late post still be logged before counting.
		Thread.sleep(200);
		int posts = 0;
		// Log lines pile up over the test, so the count covers every post so far.
		for (String log : logs("ReferrerReceiver.NetworkOperation")) {
			posts += log.startsWith("url : ") ? 1 : 0;
		}
		return posts;
	}

	@Test
	public void installReferrerRegistersAndSavesTheGenerateIdOnce() throws Exception {
		sendReferrer("com.android.vending.INSTALL_REFERRER", "utm_source%3D3%26utm_medium%3Dbanner");
		assertEquals(1, awaitRegistration(5));
		String generateId = UserData.getGenerateId();
		// 36 hex digits and hyphens, the length of a UUID's text form.
		assertTrue(generateId.matches("[0-9a-f-]{36}"));
		sendReferrer("com.android.vending.INSTALL_REFERRER", "utm_source%3D4");
		// The count stays 1: the second referrer makes no new post, and the saved id is kept.
		assertEquals(1, awaitRegistration(1));
		assertEquals(generateId, UserData.getGenerateId());
	}

	@Test
	public void noPostWithoutAPositiveSourceOrForAnotherAction() throws Exception {
		// None has a positive number as utm_source: it is missing, zero, not numeric, or the
		// referrer is empty.
		for (String referrer : new String[] { "utm_medium%3Dbanner", "utm_source%3D0", "utm_source%3Dabc", "" }) {
			sendReferrer("com.android.vending.INSTALL_REFERRER", referrer);
		}
		sendReferrer("com.example.OTHER", "utm_source%3D3");
		// Called directly, the receiver still ignores an action other than INSTALL_REFERRER.
		new ReferrerReceiver().onReceive(activity, new Intent("com.example.OTHER").putExtra("referrer", "utm_source=3"));
		assertEquals(0, awaitRegistration(1));
		assertEquals("", UserData.getGenerateId());
	}
}
