package com.nordedex.util;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.nordedex.chotabheemthehero.ChotaBheemTheHero;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for the game under Robolectric, whose SurfaceView never gets a surface: the
 * stand-in servers (LocalServers), the install's normal permissions, the surface's size, the game
 * loop's frames (DrawView's own drawing path, as GameThread runs it, onto a bitmap), the windows
 * composed as a device does (the game's frame under its window's other views, an activity's or a
 * dialog's window at its place) with touches and the Back key going to the one on top, a media
 * player, the phone's IMEI and Android id, and for the launcher the activities the game starts,
 * built and closed as a device does, and the toasts it shows.
 */
public class GameHost {

	public final LocalServers servers;
	public ActivityController<ChotaBheemTheHero> controller;
	public ChotaBheemTheHero activity;
	public final Bitmap screen;
	private final Canvas canvas;
	/** The activities started over the game (follow), the one on top first. */
	private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();
	private int toastsShown;
	/** The platform's permissions of protection level normal that an app asks for here. */
	private static final Set<String> NORMAL_PERMISSIONS = new HashSet<>(Arrays.asList(Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.VIBRATE,
			Manifest.permission.WAKE_LOCK));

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
		// the install grants the normal permissions that the manifest asks for (Robolectric knows
		// no protection level of the platform's own permissions)
		Application app = RuntimeEnvironment.getApplication();
		for (String name : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
			if (NORMAL_PERMISSIONS.contains(name))
				shadowOf(app).grantPermissions(name);
		}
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
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			System.out.println("start: toast " + ShadowToast.getTextOfLatestToast());
		}
	}

	private ActivityController<? extends Activity> top() {
		return opened.isEmpty() ? controller : opened.peek();
	}

	/** The latest shown dialog that still shows, or null. */
	private static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing())
				return shown.get(i);
		}
		return null;
	}

	/** The window on top: a dialog's while one shows, else the top activity's. */
	private Window window() {
		Dialog dialog = dialog();
		return dialog != null ? dialog.getWindow() : top().get().getWindow();
	}

	/** Where the window manager puts a window: at its laid-out size, placed on the screen by its gravity. */
	private Rect frameOf(Window window) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		View decor = window.getDecorView();
		Rect frame = new Rect();
		Gravity.apply(attributes.gravity, decor.getWidth(), decor.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()),
				attributes.x, attributes.y, frame);
		return frame;
	}

	private void draw(Canvas on, View view, int x, int y) {
		on.save();
		on.translate(x, y);
		view.draw(on);
		on.restore();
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

	/**
	 * A finger down at x,y for n frames, then up and one frame: through the window on top, so in
	 * the game's window a view over the game gets the touches that fall on it.
	 */
	public void hold(int x, int y, int n) {
		Window window = window();
		View view = window.getDecorView();
		Rect frame = frameOf(window);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - frame.left, y - frame.top, 0));
		frames(n);
		view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, x - frame.left, y - frame.top, 0));
		frame();
	}

	public void back() {
		Dialog dialog = dialog();
		if (dialog != null)
			dialog.onBackPressed();
		else
			top().get().onBackPressed();
		frame();
	}

	/**
	 * The screen: the game's last frame with its window's other views over it, or the window of the
	 * activity on top over that frame; then a showing dialog's window, behind it the dim it asks for.
	 */
	public void writePng(File file) throws Exception {
		Bitmap shown = screen.copy(Bitmap.Config.ARGB_8888, true);
		Canvas on = new Canvas(shown);
		if (opened.isEmpty()) {
			ViewGroup content = (ViewGroup) activity.getDrawView().getParent();
			int[] at = new int[2];
			for (int i = 0; i < content.getChildCount(); i++) {
				View view = content.getChildAt(i);
				view.getLocationInWindow(at);
				if (view != activity.getDrawView() && view.getVisibility() == View.VISIBLE)
					draw(on, view, at[0], at[1]);
			}
		} else {
			Rect frame = frameOf(opened.peek().get().getWindow());
			draw(on, opened.peek().get().getWindow().getDecorView(), frame.left, frame.top);
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
			if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
				on.drawColor(Color.argb((int) (attributes.dimAmount * 255), 0, 0, 0));
			Rect frame = frameOf(dialog.getWindow());
			draw(on, dialog.getWindow().getDecorView(), frame.left, frame.top);
		}
		FileOutputStream out = new FileOutputStream(file);
		shown.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
