package com.nordedex.dailyrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.timerrewards.LocalNtpServer;
import com.nordedex.util.GlobalStorage;
import com.nordedex.util.Singletons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardEngineTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private LocalNtpServer ntp;
    /** What the NTP server says it is: noon today, plus this many days. */
    private volatile int daysAhead;
    private long noonToday;

    @Before
    public void serveNtp() throws Exception {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noonToday = noon.getTimeInMillis();
        ntp = new LocalNtpServer(() -> noonToday + daysAhead * DAY);
        RewardEngine.TIME_SERVER = "127.0.0.1";
        RewardEngine.TIME_PORT = ntp.getPort();
    }

    @After
    public void stop() {
        ntp.close();
    }

    /** Runs one check as the game does at start and returns the days shown (empty: nothing). */
    private static List<Integer> check(Application app) throws InterruptedException {
        final List<Integer> shown = new ArrayList<Integer>();
        final CountDownLatch done = new CountDownLatch(1);
        new RewardEngine().checkReward(new RewardCallBack() {
            @Override
            public void showReward(int day) {
                shown.add(day);
                done.countDown();
            }

            @Override
            public void nothingRetured() {
                done.countDown();
            }
        }, app, true);
        assertTrue("no answer from the reward check", done.await(10, TimeUnit.SECONDS));
        Thread.sleep(200);
        return shown;
    }

    @Test
    public void daysFollowOneAnotherAndADayIsClaimedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalStorage.getInstance().init(app, false);
        Constant.DAILY_REWARD_COLLEDTD = false;

        List<Integer> first = check(app);
        assertEquals(1, first.size());
        assertEquals(1, first.get(0).intValue());

        // not claimed yet: the same day is offered again, once
        List<Integer> again = check(app);
        assertEquals(1, again.size());
        assertEquals(1, again.get(0).intValue());

        // claimed (as the daily bonus popup does): nothing more that day
        Constant.DAILY_REWARD_COLLEDTD = true;
        assertTrue(check(app).isEmpty());

        // next day: day 2, and the claim is open again
        daysAhead = 1;
        List<Integer> next = check(app);
        assertEquals(1, next.size());
        assertEquals(2, next.get(0).intValue());
        assertFalse(Constant.DAILY_REWARD_COLLEDTD);
    }

    @Test
    public void theSameDayOfMonthInALaterMonthIsANewDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh install's store, given back after (it keeps the preferences it first opened)
        Singletons.forget(GlobalStorage.class);
        try {
            GlobalStorage.getInstance().init(app, false);
            Constant.DAILY_REWARD_COLLEDTD = false;
            assertEquals(1, check(app).get(0).intValue());
            Constant.DAILY_REWARD_COLLEDTD = true;

            // back on the same day of a later month (after the 31st, the next month may end sooner)
            Calendar later = Calendar.getInstance();
            later.setTimeInMillis(noonToday);
            int day = later.get(Calendar.DAY_OF_MONTH);
            do {
                later.add(Calendar.MONTH, 1);
                later.set(Calendar.DAY_OF_MONTH, Math.min(day, later.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } while (later.get(Calendar.DAY_OF_MONTH) != day);
            daysAhead = (int) Math.round((later.getTimeInMillis() - noonToday) / (double) DAY);
            List<Integer> next = check(app);
            assertEquals(1, next.size());
            assertEquals(2, next.get(0).intValue());
            assertFalse(Constant.DAILY_REWARD_COLLEDTD);
        } finally {
            Singletons.forget(GlobalStorage.class);
        }
    }
}
