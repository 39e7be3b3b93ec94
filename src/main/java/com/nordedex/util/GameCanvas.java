/*
 * Abstract game screen that DrawView paints and feeds touches to. Subclasses supply update, paint,
 * the pointer handlers and the show/hide hooks. The constructor stores the context in a static
 * field and initialises Resources. The static getWidth and getHeight therefore work only once some
 * canvas has been built. getNewInstance always builds a BheemCanvas.
 */
package com.nordedex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.WindowManager;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;

public abstract class GameCanvas {

	protected DrawView parentView;
	public static final int WAIT_TIME = 200;
	public static final int FPS = 5;
	private long timeStore;
	public static boolean shutDown = false;
	/**
	 * Static, so the most recently constructed canvas's context is the one every instance uses.
	 */
	protected static Context context;

	public abstract void update();

	public abstract void paint(Canvas aCanvas);

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerReleased(int x, int y);

	public abstract void pointerDragged(int x, int y);

	public abstract void showNotify();

	public abstract void hideNotify();

	public abstract int getSplashScreenId();



	protected GameCanvas(Context con) {
		super();

		context = con;

		Resources.getInstance();
		Resources.init(context);

	}

	public void accelorometerListener(int x) {
	}

	public void setParent(DrawView v) {
		this.parentView = v;
	}

	/**
	 * Returns the longer display side, and getHeight the shorter, giving landscape sizes in either
	 * orientation.
	 */
	public static int getWidth() {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int max = Math.max(display.getWidth(), display.getHeight());
		return max;
	}

	public static int getHeight() {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int min = Math.min(display.getWidth(), display.getHeight());
		return min;
	}

	public void shutDown() {
		shutDown = true;
	}

	public static GameCanvas getNewInstance(Context context) {
		return new BheemCanvas(context);
	}

}
