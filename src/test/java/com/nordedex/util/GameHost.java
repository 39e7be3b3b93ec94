package com.nordedex.util;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.dailyrewards.RewardEngine;
import com.nordedex.timerrewards.GlobalTimer;
import com.nordedex.timerrewards.LocalNtpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the game under Robolectric, whose SurfaceView never gets a surface: the
 * surface's size, the game loop's frames (DrawView's own drawing path, as GameThread runs it, onto
 * a bitmap), touches, the Back key, a media player, and the network time a device has (a time
 * server on this machine answering with its clock).
 */
public class GameHost {

	public final ActivityController<ChotaBheemTheHero> controller;
	public final ChotaBheemTheHero activity;
	public final Bitmap screen;
	private final Canvas canvas;

	/** Builds the activity through onResume, as a device starts it. */
	public GameHost() throws Exception {
		RewardEngine.TIME_SERVER = GlobalTimer.TIME_SERVER = "127.0.0.1";
		RewardEngine.TIME_PORT = GlobalTimer.TIME_PORT = new LocalNtpServer(System::currentTimeMillis).getPort();
		// the device's media player: every sound asset plays for a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(ChotaBheemTheHero.class).setup();
		activity = controller.get();
		DrawView view = activity.getDrawView();
		int w = GameCanvas.getWidth(), h = GameCanvas.getHeight();
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, w, h);
		screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** One pass of GameThread's loop, taking its frame time (1000/13 ms) on the main looper too. */
	public void frame() {
		long start = System.currentTimeMillis();
		DrawView view = activity.getDrawView();
		view.customDraw(canvas);
		view.getCanvas().update();
		long wait = 1000 / GameThread.FPS - (System.currentTimeMillis() - start);
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / GameThread.FPS));
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** A finger down and up at x,y, delivered to the view, then one frame. */
	public void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		activity.getDrawView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.getDrawView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	public void back() {
		activity.onBackPressed();
		frame();
	}

	public void writePng(File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
