package com.nordedex.timerrewards;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nordedex.util.GlobalStorage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The network time's first fetch, whose reply is lost. In a class of its own: once fetched, the
 * time stays for the rest of the process, so after another test's fetch nothing is fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerRewardsLostReplyTest {

    private LocalNtpServer ntp;
    private DatagramSocket silent;

    @Before
    public void serveNtp() throws Exception {
        ntp = new LocalNtpServer(System::currentTimeMillis);
        // takes the first request and never answers it
        silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        silent.setSoTimeout(10000);
        GlobalTimer.TIME_SERVER = "127.0.0.1";
        GlobalTimer.TIME_PORT = silent.getLocalPort();
    }

    @After
    public void stop() {
        ntp.close();
        silent.close();
    }

    @Test
    public void aLostTimeReplyIsAskedAgainAndTheCountdownShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalStorage.getInstance().init(app, false);
        GlobalStorage.getInstance().addValue(TimerRewardsEngineTest.DAILY_START,
                "" + (System.currentTimeMillis() - TimerRewardsEngineTest.HOUR - 2000));

        TimerRewardsEngine engine = new TimerRewardsEngine();
        engine.initRewardTimer(app, 0);
        silent.receive(new DatagramPacket(new byte[48], 48));
        GlobalTimer.TIME_PORT = ntp.getPort();

        String text = TimerRewardsEngineTest.waitForCountdown(engine, 15000);
        assertTrue("one hour into the day: " + text, text.startsWith("22:59:"));
    }
}
