/*
 * Runs an NTP server on the loopback address: the constructor binds a UDP socket to a free port
 * and starts a daemon thread that answers each request with a server-mode reply. The reply's
 * transmit time comes from the given clock. Callers point their client at getPort(), and close()
 * shuts the socket, so the blocked receive throws and the thread returns.
 */
package com.nordedex.timerrewards;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.LongSupplier;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

/** An NTP server on 127.0.0.1 that answers each request with the time its clock gives. */
public class LocalNtpServer {

    private final DatagramSocket socket;

    public LocalNtpServer(final LongSupplier clock) throws Exception {
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> {
            // An NTP packet without extensions is 48 bytes, and this one buffer is reused for
            // every request.
            byte[] buf = new byte[48];
            while (true) {
                try {
                    DatagramPacket request = new DatagramPacket(buf, buf.length);
                    socket.receive(request);
                    NtpV3Impl asked = new NtpV3Impl();
                    asked.setDatagramPacket(request);
                    NtpV3Impl reply = new NtpV3Impl();
                    // Copying the request's transmit time into the originate field lets the client
                    // match this reply to its request.
                    reply.setOriginateTimeStamp(asked.getTransmitTimeStamp());
                    reply.setMode(NtpV3Packet.MODE_SERVER);
                    reply.setVersion(NtpV3Packet.VERSION_3);
                    reply.setStratum(1);
                    reply.setTransmitTime(TimeStamp.getNtpTime(clock.getAsLong()));
                    DatagramPacket answer = reply.getDatagramPacket();
                    answer.setAddress(request.getAddress());
                    answer.setPort(request.getPort());
                    socket.send(answer);
                } catch (Exception closed) {
                    return;
                }
            }
        });
        // As a daemon, a thread left waiting on an open socket does not keep the JVM alive.
        server.setDaemon(true);
        server.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() {
        socket.close();
    }
}
