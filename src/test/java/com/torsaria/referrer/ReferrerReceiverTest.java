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
import org.robolectric.shadows.ShadowLog;

public class ReferrerReceiverTest extends PluginTestBase {
	private HttpServer server;

	@Before
	public void startRegistrationServer() throws Exception {
		String url = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("referrer.url");
		server = RegistrationServer.start(new URL(url).getPort());
	}

	@After
	public void stopRegistrationServer() {
		server.stop(0);
	}

	/** Play's broadcast to the app, with the referrer URL-encoded as Play sends it. */
	private void sendReferrer(String action, String referrer) {
		activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()).putExtra("referrer", referrer));
		idle();
	}

	private static int posts() {
		int posts = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReferrerReceiver.NetworkOperation")) {
			posts += item.msg.startsWith("response : ") ? 1 : 0;
		}
		return posts;
	}

	private static void awaitPosts(int count, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 100 && posts() < count; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void installReferrerRegistersAndSavesTheGenerateIdOnce() throws Exception {
		sendReferrer("com.android.vending.INSTALL_REFERRER", "utm_source%3D3%26utm_medium%3Dbanner");
		awaitPosts(1, 5);
		String generateId = UserData.getGenerateId();
		assertTrue(generateId.matches("[0-9a-f-]{36}"));
		sendReferrer("com.android.vending.INSTALL_REFERRER", "utm_source%3D4");
		awaitPosts(2, 1);
		assertEquals(1, posts());
		assertEquals(generateId, UserData.getGenerateId());
	}

	@Test
	public void noPostWithoutAPositiveSourceOrForAnotherAction() throws Exception {
		for (String referrer : new String[] { "utm_medium%3Dbanner", "utm_source%3D0", "utm_source%3Dabc", "" }) {
			sendReferrer("com.android.vending.INSTALL_REFERRER", referrer);
		}
		sendReferrer("com.example.OTHER", "utm_source%3D3");
		new ReferrerReceiver().onReceive(activity, new Intent("com.example.OTHER").putExtra("referrer", "utm_source=3"));
		awaitPosts(1, 1);
		assertEquals(0, ShadowLog.getLogsForTag("ReferrerReceiver.NetworkOperation").size());
		assertEquals("", UserData.getGenerateId());
	}
}
