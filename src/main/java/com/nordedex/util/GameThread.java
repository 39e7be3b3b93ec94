/*
 * Render loop run while _run is true. Each pass locks the surface canvas, draws through
 * DrawView.customDraw, then updates game state. It sleeps for the rest of the frame budget and
 * finally unlocks and posts the canvas.
 */
package com.nordedex.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {

	public static final int FPS = 13;
	/**
	 * Integer division: 1000/13 = 76 ms per frame.
	 */
	private static final int WAIT_TIME =1000/FPS;

	public SurfaceHolder _surfaceHolder;
	private DrawView _panel;
	/**
	 * Volatile so setRunning(false) from another thread is seen by the loop.
	 */
	private volatile boolean _run = false;
	private long timeHolder;
	public static Canvas c = null;

	public GameThread(SurfaceHolder surfaceHolder, DrawView panel) {
		_surfaceHolder = surfaceHolder;

		_panel = panel;

	}

	public void setRunning(boolean run) {
		_run = run;
	}

	public boolean checkRunning() {
		return _run;
	}

	public void run() {
		System.out.println("TEST: Thread started...");
		while (_run) {
			c = null;
			try {
				c = _surfaceHolder.lockCanvas(null);
				// The sleep below runs while the canvas is locked and this holder's monitor is
				// held.
				synchronized (_surfaceHolder) {
					timeHolder = System.currentTimeMillis();
					long timerStarts = System.currentTimeMillis();
					_panel.customDraw(c);
					_panel.getCanvas().update();

					// For example, a 30 ms frame sleeps 46 ms; a frame over 76 ms does not sleep.
					long waitTime = WAIT_TIME - (System.currentTimeMillis() - timeHolder);
					waitTime = (int) waitTime;
					if (waitTime > 0) {
						try {
							Thread.sleep(waitTime);
						} catch (Exception ex) {

						}
					}

				}

			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// lockCanvas returns null when the surface is unavailable. customDraw then skips
				// drawing, but update still runs.
				if (c != null) {
					try {
						_surfaceHolder.unlockCanvasAndPost(c);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		
		}
		System.out.println("TEST: Thread End...");
	}

}
