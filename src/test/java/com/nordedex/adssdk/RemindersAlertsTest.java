/*
 * Checks that starting the game sets a reminder alarm, stage "1st", due about 24 h 10 min ahead.
 * The test then fires that alarm itself. It waits for the receiver to post a notification with one
 * of the non-reward texts, the app's name and the notify icon. It also waits for the receiver to
 * replace the alarm with stage "2nd", due about 72 h ahead. reminder finds the alarm by the class
 * its Intent targets and returns its stage, time left and the alarm itself. The two waits poll,
 * because posting and rescheduling happen off the main looper.
 */
package com.nordedex.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nordedex.chotabheemthehero.R;
import com.nordedex.util.GameHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RemindersAlertsTest {

    /**
     * 3,600,000 ms.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /** The reminder alarm set now: its stage ("1st", "2nd", "3rd") and how far ahead it is due. */
    private static Object[] reminder(ShadowAlarmManager alarms) {
        // Only the alarm whose saved Intent targets RemindersAlerts counts; the first one found is
        // returned. The result is {stage extra, ms until it fires, the alarm}.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (RemindersAlerts.class.getName().equals(intent.getComponent().getClassName())) {
                return new Object[] {intent.getStringExtra("reminderdata"), alarm.triggerAtTime - System.currentTimeMillis(), alarm};
            }
        }
        throw new AssertionError("no reminder alarm set");
    }

    @Test
    public void startSetsTheReminderWhoseAlarmPostsTheNotificationAndSetsTheNext() throws Exception {
        GameHost game = new GameHost();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Object[] first = reminder(alarms);
        assertEquals("1st", first[0]);
        long due = (Long) first[1];
        // A window from 86,940,000 to 87,000,000 ms, that is, 24 h plus 9 to 10 minutes, which
        // allows up to a minute between setting and checking.
        assertTrue("due in " + due, due > 24 * HOUR + 9 * 60 * 1000 && due <= 24 * HOUR + 10 * 60 * 1000);

        ((ShadowAlarmManager.ScheduledAlarm) first[2]).operation.send();
        // Runs what sending the alarm's PendingIntent queued on the main looper, so the receiver
        // gets its broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        // the receiver asks the time server for the day first, then posts
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls for up to 10 s with an empty body, since the notification is posted from another
        // thread.
        for (long end = System.currentTimeMillis() + 10000; notifications.size() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        Notification shown = notifications.getAllNotifications().get(0);
        String text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, Arrays.asList(AdsConstants.NON_REWARD_BASED_ALERTS_TEXT).contains(text));
        assertEquals(app.getString(com.nordedex.admobnsdk.R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.ic_notify_status, shown.getSmallIcon().getResId());

        // the same thread sets the next alarm right after posting
        Object[] next = reminder(alarms);
        // Re-reads the alarms until the stage is no longer "1st" or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; "1st".equals(next[0]) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            next = reminder(alarms);
        }
        assertEquals("2nd", next[0]);
        // Within 10 s of 259,200,000 ms.
        assertTrue("due in " + next[1], Math.abs((Long) next[1] - 72 * HOUR) < 10000);
        // Takes the game's activity through pause, stop and destroy, so it does not stay running
        // after the test.
        game.controller.pause().stop().destroy();
    }
}
