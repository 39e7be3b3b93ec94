package com.nordedex.timerrewards;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nordedex.util.GlobalStorage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerRewardsEngineTest {

    private static final String DAILY_START = "REWARD_TIME_SERVER_Daily Reward CountDouwn";
    private static final long HOUR = 60 * 60 * 1000;

    private DatagramSocket ntp;

    /** Answers each NTP request on 127.0.0.1 with this machine's clock. */
    @Before
    public void serveNtp() throws Exception {
        ntp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            byte[] buf = new byte[48];
            while (true) {
                try {
                    DatagramPacket request = new DatagramPacket(buf, buf.length);
                    ntp.receive(request);
                    NtpV3Impl asked = new NtpV3Impl();
                    asked.setDatagramPacket(request);
                    NtpV3Impl reply = new NtpV3Impl();
                    reply.setOriginateTimeStamp(asked.getTransmitTimeStamp());
                    reply.setMode(NtpV3Packet.MODE_SERVER);
                    reply.setVersion(NtpV3Packet.VERSION_3);
                    reply.setStratum(1);
                    reply.setTransmitTime(TimeStamp.getNtpTime(System.currentTimeMillis()));
                    DatagramPacket answer = reply.getDatagramPacket();
                    answer.setAddress(request.getAddress());
                    answer.setPort(request.getPort());
                    ntp.send(answer);
                } catch (Exception closed) {
                    return;
                }
            }
        });
        server.setDaemon(true);
        server.start();
        GlobalTimer.TIME_SERVER = "127.0.0.1";
        GlobalTimer.TIME_PORT = ntp.getLocalPort();
    }

    @After
    public void stop() {
        ntp.close();
    }

    private static String waitForCountdown(TimerRewardsEngine engine) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        String text = engine.getCurrentTimeText(0);
        while (!text.contains(":") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            text = engine.getCurrentTimeText(0);
        }
        return text;
    }

    @Test
    public void countdownRunsFromTheStoredStartAndResetStartsAFullDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalStorage.getInstance().init(app, false);
        GlobalStorage.getInstance().addValue(DAILY_START, "" + (System.currentTimeMillis() - HOUR));

        TimerRewardsEngine engine = new TimerRewardsEngine();
        engine.initRewardTimer(app, 0);
        String started = waitForCountdown(engine);
        assertTrue("one hour into the day: " + started, started.startsWith("22:59:5"));

        engine.resetTime(0, app);
        String reset = waitForCountdown(engine);
        assertTrue("reset starts a full day: " + reset, reset.startsWith("23:59:5"));
        long stored = Long.parseLong((String) GlobalStorage.getInstance().getValue(DAILY_START));
        assertTrue(System.currentTimeMillis() - stored < 10000);
    }
}
