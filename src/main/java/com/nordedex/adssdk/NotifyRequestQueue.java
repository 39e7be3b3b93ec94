/*
 * Sends queued URL requests on one background worker thread and discards the responses. addJob
 * enqueues URLs and wakes the worker. run waits on synce while the queue is empty, then processes
 * one job per pass, all under that lock. shutDown sets the flag and wakes the worker so the loop
 * can exit.
 */
package com.nordedex.adssdk;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * This class will process notify ads URL on different thread.
 */

public class NotifyRequestQueue implements Runnable {

	public static final int DEFAULT_CONTEXT = -1;
	public static final int DEFAULT_TIME_OUT = 3000;


	private static NotifyRequestQueue instance;
	private Queue<Object> requestQueue;
	private Object synce;
	private boolean shutdown;
	private boolean jobBeingProcessed;
	private boolean forceClosed;

	public static synchronized NotifyRequestQueue getInstance() {
		if (instance == null) {
			instance = new NotifyRequestQueue();
		}
		return instance;
	}

	private NotifyRequestQueue() {
		requestQueue = new Queue<Object>();
		synce = new Object();
		shutdown = false;
		jobBeingProcessed = false;
		forceClosed = false;
		// The worker thread starts with the singleton, on the first getInstance call.
		Thread udpManager = new Thread(this);
		udpManager.start();
	}
	/**
	 * A 50 KB (51200 = 50 × 1024) scratch buffer reused for every response, whose contents are
	 * thrown away.
	 */
	private byte [] data=new byte [51200];

	private void process(Object job) throws Exception {
		String address = (String) job;
		URL url = null;
		url = new URL(address);

		URLConnection con = url.openConnection();
        con.setRequestProperty("Connection", "keep-alive");
        con.setConnectTimeout(DEFAULT_TIME_OUT);
        con.setReadTimeout(DEFAULT_TIME_OUT);
        con.connect();

		BufferedInputStream bis = new BufferedInputStream(con.getInputStream());
		try {

			while (bis.read(data) != -1);

		} finally {
			bis.close();
		}

	}

	@Override
	public void run() {
		Object job = null;
		while (!shutdown) {
			// The lock is held while process runs. An addJob that reaches its synchronized block
			// therefore waits until the current request finishes.
			synchronized (synce) {
				try {
					// Waits only when the queue is empty. On a pass where jobs remain, it goes
					// straight to the next one.
					if (requestQueue.isEmpty()) {
						synce.wait();
					}

					if (!requestQueue.isEmpty()) {
						jobBeingProcessed = true;
						job = requestQueue.dequeue();
						try {
							// Network errors and timeouts (3000 ms each for connect and read) drop
							// that URL without a retry.
							process(job);
						} catch (Exception nne) {
							// handle network exception
						}
					}
					jobBeingProcessed = false;
				} catch (Throwable th) {
					th.printStackTrace();
				} finally {
					jobBeingProcessed = false;
					forceClosed = false;
				}
			}
		}
	}

	public void clearAllRequests() {
		forceClosed = true;
		requestQueue.clear();
		forceClosed = false;
		jobBeingProcessed = false;
	}

	public void addJob(ArrayList<String> job) {
		if (job == null || job.size() == 0) {
			return;
		}

		for (int i = 0; i < job.size(); i++)
			requestQueue.enqueue(job.get(i));

		if (!jobBeingProcessed) {
			synchronized (synce) {
				synce.notify();
			}
		}
	}
	/**
	 * This will kill the thread and wake thread from wait.
	 */
	public void shutDown() {
		shutdown = true;
		synchronized (synce) {
			synce.notify();
		}
	}
	/**
	 * This will queue the given URL to be requested.
	 *
	 * @param job
	 *            : URL string
	 */
	public void addJob(Object job) {
		if (job == null)
			return;

		requestQueue.enqueue(job);
		// if the thread is not processing a job, wake it up.
		if (!jobBeingProcessed) {
			synchronized (synce) {
				synce.notify();
			}
		}
	}

}
