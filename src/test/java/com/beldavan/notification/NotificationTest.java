/*
 * Checks that a scheduled notification is held as an alarm at the given time and, once the alarm
 * fires, is posted under its id with the given texts and a launch intent for the game. It also
 * checks that each cancel removes what it names. System services are read through Robolectric
 * shadows, and the alarm is fired by hand in place of the system.
 */
package com.beldavan.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beldavan.PluginTestBase;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends PluginTestBase {
	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Schedules a notification and fires its alarm as the system would. */
	private void scheduleAndFire(int id, long time) {
		// The when value of 1000 ms is kept apart from the alarm time, which the next lines check.
		new Notification().setNotificationSchedule(id, "Ticker " + id, "Title " + id, "Text " + id, 1000L, time);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(time, alarm.getTriggerAtMs());
		alarms().fireAlarm(alarm);
		// Idling lets the receiver the alarm reaches post its notification.
		idle();
	}

	@Test
	public void scheduledNotificationIsPostedAndOpensTheGame() {
		scheduleAndFire(7, 5000L);
		android.app.Notification posted = notifications().getNotification(7);
		assertEquals("Title 7", shadowOf(posted).getContentTitle());
		assertEquals("Text 7", shadowOf(posted).getContentText());
		assertEquals("Ticker 7", posted.tickerText);
		assertEquals(1000L, posted.when);
		// The small icon is the app_icon drawable from the R class named here.
		assertEquals(com.facebook.android.R.drawable.app_icon, posted.getSmallIcon().getResId());
		Intent launch = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		// Tapping the notification opens UnityPlayerActivity with ACTION_MAIN.
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void cancelsRemoveNotificationsAndAlarms() {
		scheduleAndFire(1, 1000L);
		scheduleAndFire(2, 2000L);
		// Cancelling id 1 leaves only id 2 posted; cancelNotificationAll then clears that too.
		new Notification().cancelNotification(1);
		assertNull(notifications().getNotification(1));
		assertEquals(1, notifications().size());
		new Notification().cancelNotificationAll();
		assertEquals(0, notifications().size());
		new Notification().setNotificationSchedule(3, "Ticker", "Title", "Text", 0L, 3000L);
		new Notification().setNotificationSchedule(4, "Ticker", "Title", "Text", 0L, 4000L);
		// These alarms are never fired, so nothing is posted; cancelling schedule 3 leaves only
		// the 4000 ms alarm.
		new Notification().cancelNotificationSchedule(3);
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(4000L, alarms().getScheduledAlarms().get(0).getTriggerAtMs());
		assertTrue(notifications().getAllNotifications().isEmpty());
	}
}
