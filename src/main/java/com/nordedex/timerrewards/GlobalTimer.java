/*
 * Keeps one process-wide estimate of network time. A background thread asks an NTP server once and
 * records the server's transmit time next to the local clock at that moment; later reads add the
 * local time elapsed since then. All of this state is static and volatile, so every caller shares
 * one status: loading, error or ready. Callers set a single listener and then call prepareTimer,
 * which runs the query on a new thread and reports timerError or timerAvailable when it ends.
 * tryToRevive repeats the query after a failure.
 */
package com.nordedex.timerrewards;

import java.net.InetAddress;

import org.apache.commons.net.ntp.NTPUDPClient;

public class GlobalTimer implements Runnable{

	/** The NTP server and port; a setting, so a run can point them at this machine. */
	public static String TIME_SERVER = "time-a.nist.gov";
	public static int TIME_PORT = NTPUDPClient.DEFAULT_PORT;
	public static final int STATUS_NETWORK_ERROR = 0;
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_READY = 2;
	
	/**
	 * serverTime is the NTP transmit time and localTime is the local clock just after the reply
	 * arrived; their difference is the offset that getCurrentGlobalTime applies.
	 */
	private static volatile long localTime, serverTime;
	private static volatile boolean isInit;
	public static boolean isInit(){return isInit;}
	private static volatile int loadStatus = STATUS_LOADING;
	
	private static GlobalTimer inst;
	GlobalTimerListener	timerListener; 
	public void	setTimerListener(GlobalTimerListener listener) { timerListener = listener; }
	
	private long	reviveTime;
	
	public static synchronized GlobalTimer getGlobalTimerInst(){
		
		if(inst == null){
			inst = new GlobalTimer();
		}
		return inst;
	}
	
	public synchronized void prepareTimer(){
		
		// Cleared while a query runs, so tryToRevive cannot start a second one.
		isInit = false;
		new Thread(this).start();
	}
	
	public void	tryToRevive(){
		
		// Retries only after a finished, failed attempt, and only once more than 5 seconds have
		// passed since that attempt started.
		if(isInit && loadStatus == GlobalTimer.STATUS_NETWORK_ERROR && System.currentTimeMillis() - reviveTime > 5000){
			prepareTimer();
		}
	}
	
	public void run() {
		
		try {
			reviveTime = System.currentTimeMillis();
			loadStatus = STATUS_LOADING;
			NTPUDPClient client = new NTPUDPClient();
			try {
				client.setDefaultTimeout(5000);
				serverTime = client.getTime(InetAddress.getByName(TIME_SERVER), TIME_PORT).getMessage().getTransmitTimeStamp().getTime();
			} finally {
				client.close();
			}
			localTime = System.currentTimeMillis();
			loadStatus = STATUS_READY;
		} catch (Throwable e) {
			loadStatus = STATUS_NETWORK_ERROR; 
			if(timerListener != null) timerListener.timerError();
		} finally {
			isInit = true;
			if(timerListener!=null && loadStatus==GlobalTimer.STATUS_READY)timerListener.timerAvailable();
		}
	}
	
	public int 	getCurrentGlobalTimeStatus(){return loadStatus;}
	public long getCurrentGlobalTime(){
		// Example: serverTime 1,000,000, localTime 400,000, now 405,000 gives 1,005,000. Before
		// any success both fields are 0, so this returns the plain local clock.
		return serverTime + (System.currentTimeMillis() - localTime);
	}
}
