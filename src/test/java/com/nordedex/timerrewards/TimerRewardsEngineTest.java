/*
 * Checks the daily reward countdown against a local NTP server that reports the system clock. Each
 * test points GlobalTimer's static server and port at a fresh server and closes it afterwards. The
 * test seeds a stored start time, starts the engine and waits for the countdown text. It then
 * claims the reward and checks that the countdown, the stored start and the alarm all restart from
 * now.
 */
package com.nordedex.timerrewards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.nordedex.util.GlobalStorage;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerRewardsEngineTest {

    /**
     * Storage key for the day's start time, held as a string of epoch milliseconds.
     */
    static final String DAILY_START = "REWARD_TIME_SERVER_Daily Reward CountDouwn";
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    static final long HOUR = 60 * 60 * 1000;

    private LocalNtpServer ntp;

    @Before
    public void serveNtp() throws Exception {
        ntp = new LocalNtpServer(System::currentTimeMillis);
        GlobalTimer.TIME_SERVER = "127.0.0.1";
        GlobalTimer.TIME_PORT = ntp.getPort();
    }

    @After
    public void stop() {
        ntp.close();
    }

    /** The countdown's text once it shows one, or what it shows when the time is up. */
    static String waitForCountdown(TimerRewardsEngine engine, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        String text = engine.getCurrentTimeText(0);
        // Re-reads every 20 ms until the text holds a colon, as an hh:mm:ss countdown does, or
        // until the deadline passes, then returns the last text read.
        while (!text.contains(":") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            text = engine.getCurrentTimeText(0);
        }
        return text;
    }

    @Test
    public void countdownRunsFromTheStoredStartAndAClaimStartsAFullDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalStorage.getInstance().init(app, false);
        // two seconds past the hour, so that the network time's few milliseconds behind the local
        // clock can't round the countdown up to 23:00:00
        GlobalStorage.getInstance().addValue(DAILY_START, "" + (System.currentTimeMillis() - HOUR - 2000));

        TimerRewardsEngine engine = new TimerRewardsEngine();
        engine.initRewardTimer(app, 0);
        String started = waitForCountdown(engine, 10000);
        // With the start stored 1 h 2 s ago, 24 h − 1 h − 2 s leaves 22:59:58, so only the tens
        // digit of the seconds is checked.
        assertTrue("one hour into the day: " + started, started.startsWith("22:59:5"));

        engine.rewardClaimed(0, app);
        String reset = waitForCountdown(engine, 10000);
        assertTrue("a claim starts a full day: " + reset, reset.startsWith("23:59:5"));
        long stored = Long.parseLong((String) GlobalStorage.getInstance().getValue(DAILY_START));
        // The claim must have stored a new start within the last ten seconds.
        assertTrue(System.currentTimeMillis() - stored < 10000);
        // the receiver's alarm for the day's end
        long due = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
        // The next scheduled alarm must fall 24 hours from now, within ten seconds.
        assertTrue(Math.abs(due - System.currentTimeMillis() - 24 * HOUR) < 10000);
    }
}
