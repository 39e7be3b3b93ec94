package com.nordedex.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the game under Robolectric, whose SurfaceView never gets a surface: the
 * stand-in servers (LocalServers), the surface's size, the game loop's frames (DrawView's own
 * drawing path, as GameThread runs it, onto a bitmap), touches, the Back key, a media player, the
 * phone's IMEI and Android id, and for the launcher the activities the game starts, built and
 * closed as a device does.
 */
public class GameHost {

	public final LocalServers servers;
	public ActivityController<ChotaBheemTheHero> controller;
	public ChotaBheemTheHero activity;
	public final Bitmap screen;
	private final Canvas canvas;
	/** The activities started over the game (follow), the one on top first. */
	private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

	/** Starts the stand-in servers and builds the activity through onResume, as a device starts it. */
	public GameHost() throws Exception {
		servers = new LocalServers();
		// the device's media player: every sound asset plays for ten minutes, as long as a music
		// track; Robolectric's player queues its events twice at each turn of a looping sound, so
		// short loops would fill the main looper within a minute of play
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// and its phone's IMEI, which the service screens send as the device's id
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId("356938035643809");
		// and its Android id, under which the platform SDK registers the device
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a07d41e8b36");
		open();
		screen = Bitmap.createBitmap(GameCanvas.getWidth(), GameCanvas.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	private void open() {
		controller = Robolectric.buildActivity(ChotaBheemTheHero.class).setup();
		activity = controller.get();
		DrawView view = activity.getDrawView();
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, GameCanvas.getWidth(), GameCanvas.getHeight());
	}

	/** The player closes the game and opens it again, in the same process. */
	public void restart() throws Exception {
		opened.forEach(started -> started.get().finish());
		follow();
		controller.pause().stop().destroy();
		open();
		frame();
	}

	/**
	 * As a device does with the activities the app starts: the one on top pauses and each started
	 * one that the package manager resolves is set up over it; one that finished is destroyed and
	 * the one under it resumes. An intent that nothing in the app answers is printed.
	 */
	public void follow() throws Exception {
		Application app = activity.getApplication();
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			ResolveInfo answer = app.getPackageManager().resolveActivity(intent, 0);
			if (answer == null) {
				System.out.println("start: nothing in the app answers " + intent);
				continue;
			}
			top().pause();
			opened.push(Robolectric.buildActivity(Class.forName(answer.activityInfo.name).asSubclass(Activity.class),
					intent).setup());
		}
		if (!opened.isEmpty() && opened.peek().get().isFinishing()) {
			opened.peek().pause();
			while (!opened.isEmpty() && opened.peek().get().isFinishing()) {
				opened.pop().stop().destroy();
			}
			top().resume();
		}
	}

	private ActivityController<? extends Activity> top() {
		return opened.isEmpty() ? controller : opened.peek();
	}

	/**
	 * One pass of GameThread's loop, taking its frame time (1000/13 ms) on the main looper too.
	 * While another activity is on top the game is paused: only the time passes.
	 */
	public void frame() {
		long start = System.currentTimeMillis();
		if (opened.isEmpty()) {
			DrawView view = activity.getDrawView();
			view.customDraw(canvas);
			view.getCanvas().update();
		}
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

	/** A finger down and up at x,y, then one frame. */
	public void tap(int x, int y) {
		hold(x, y, 0);
	}

	/** A finger down at x,y for n frames, then up and one frame: on the game's view or the activity on top. */
	public void hold(int x, int y, int n) {
		View view = opened.isEmpty() ? activity.getDrawView() : opened.peek().get().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(n);
		view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	public void back() {
		top().get().onBackPressed();
		frame();
	}

	/** The screen: the game's last frame, under the window of the activity on top if one is. */
	public void writePng(File file) throws Exception {
		Bitmap shown = screen.copy(Bitmap.Config.ARGB_8888, true);
		if (!opened.isEmpty()) {
			opened.peek().get().getWindow().getDecorView().draw(new Canvas(shown));
		}
		FileOutputStream out = new FileOutputStream(file);
		shown.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
