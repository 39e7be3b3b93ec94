/*
 * SurfaceView that hosts a GameCanvas and forwards single-pointer touches to it. It is either
 * given a canvas or creates one through the factory, which also sets the game state to 0. Measured
 * sizes are published to Constant. It starts and stops the GameThread that renders. ThreadStarter
 * retries the start every 300 ms until the surface exists, the activity is in the foreground and
 * no thread runs. Its working flag keeps only one retry chain alive. surfaceDestroyed stops the
 * thread.
 */
package com.nordedex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.nordedex.adssdk.AppOnAdActivity;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback {

	private GameThread _thread;
	private Context context;
	/**
	 * Static and shared by all instances. In EXACTLY mode it only grows, keeping the widest width
	 * seen.
	 */
	public static int layoutWidth = 0;
	public static ThreadStarter starter;
	GameCanvas canvas;
	private boolean surfaceCreated = false;

	public DrawView(Context context, Object object) {
		super(context);
		this.context = context;
		getHolder().setFormat(PixelFormat.RGBA_8888);
		getHolder().addCallback(this);
		setFocusable(true);
		System.out.println("drawview============" + object);

		if (object != null) {
			canvas = (GameCanvas) object;
			System.out.println("drawview============not null===" + object);
		} else {
			System.out.println("drawview============null===" + object);

			canvas = GameCanvas.getNewInstance(context);
			BheemCanvas.setGameState(0);
			canvas.setParent(this);
		}

		canvas.setParent(this);
		starter = new ThreadStarter();

	}

	public GameCanvas getCanvas() {
		return canvas;
	}

	/**
	 * Exceptions from paint are swallowed, so a failed frame does not escape into GameThread's
	 * loop.
	 */
	protected void customDraw(Canvas canvas) {
		if (canvas != null) {
			try {
				this.canvas.paint(canvas);
			} catch (Exception ex) {
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int intrinsicWidth = 100;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			if (layoutWidth < widthSize)
				layoutWidth = widthSize;
			System.out.println("===== Width EXACTLY " + layoutWidth);

		} else if (widthMode == MeasureSpec.AT_MOST) {
			// AT_MOST caps the intrinsic 100 at the offered size; UNSPECIFIED uses 100.
			layoutWidth = Math.min(intrinsicWidth, widthSize);
			System.out.println("===== Width AT_MOST " + layoutWidth);
		} else {
			layoutWidth = intrinsicWidth;
			System.out.println("===== Width ELSE " + layoutWidth);
		}

		Constant.SCREEN_WIDTH = layoutWidth;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is the shorter display side, which is the landscape height whatever the
		// orientation.
		setMeasuredDimension(layoutWidth, Math.min(display.getWidth(), display.getHeight()));
		// getWidth and getHeight report the last laid-out size, which replaces the width stored
		// just above.
		Constant.SCREEN_WIDTH = getWidth();
		Constant.SCREEN_HEIGHT = getHeight();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// getAction is compared whole, so only single-pointer DOWN, UP and MOVE reach the
			// canvas. The event is always reported as consumed.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				canvas.pointerPressed((int) event.getX(), (int) event.getY());

			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				canvas.pointerReleased((int) event.getX(), (int) event.getY());

			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				canvas.pointerDragged((int) event.getX(), (int) event.getY());

			}
		} catch (Exception ex) {
		}
		return true;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceCreated = true;

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop before the surface goes away, since GameThread draws on this holder.
		threadStop();
		surfaceCreated = false;
	}

	public void threadStop() {
		if (_thread != null && _thread.checkRunning()) {
			// Halting stops any pending retry from rescheduling itself. setRunning(false) ends the
			// render loop after its current frame.
			starter.setHaltOperation(true);
			_thread.setRunning(false);
			Log.v("SWAROOP", "Thread Stopped.......");

		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		System.out.println("===== surfaceChanged " + width + " height " + height);

		Constant.SCREEN_WIDTH = width;
		Constant.SCREEN_WIDTH = getWidth();
		Constant.SCREEN_HEIGHT = getHeight();
		Resources.getInstance();
		// Resources are re-initialised on every surface size or format change.
		Resources.init(context);
	}

	public void threadStart() {
		if (starter != null)
			starter.startTheThread();
	}

	class ThreadStarter {
		public boolean working = false;
		private boolean haltOperation = false;

		public void setHaltOperation(boolean isHaltOperation) {
			this.haltOperation = isHaltOperation;
		}

		private boolean isWorking() {
			return working;
		}

		private boolean isThreadAlreadyRunning() {
			return (_thread != null && _thread.checkRunning());
		}

		private void startTheThread() {
			// While working is true, repeat calls add no second retry chain. The first attempt
			// comes after 300 ms.
			if (!isWorking()) {
				haltOperation = false;
				working = true;
				GameActivity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						internalStart();
					}
				}, 300);
			}
		}

		private void internalStart() {
			if (surfaceCreated && !isThreadAlreadyRunning() && (_thread == null || !_thread.isAlive())
					&& GameActivity.getInstance().isInForground()) {
				try {
					// Clears every pending callback on both handlers, not just this retry chain.
					GameActivity.handler.removeCallbacksAndMessages(null);
					AppOnAdActivity.adsActivity.getAdsHandler().removeCallbacksAndMessages(null);
					// A finished Thread cannot be started again, so a fresh GameThread is made.
					if(_thread == null || ( !_thread.isAlive()))
						_thread = new GameThread(getHolder(), DrawView.this);
					_thread.setRunning(true);
					// Priority 10 is Thread.MAX_PRIORITY.
					_thread.setPriority(10);
					_thread.start();
					working = false;
					Log.v("SWAROOP", "Thread started.......");
				} catch (Exception e) {
					// Clearing working on failure lets a later threadStart try again.
					working = false;
					Log.v("SWAROOP", "Thread started.......");
				}
			} else {

				Log.v("SWAROOP", "Will try later.......");
				// Retries only while no thread runs, no stop was requested and the activity is in
				// the foreground; otherwise it gives up.
				if (!isThreadAlreadyRunning() && !haltOperation && GameActivity.getInstance().isInForground()) {
					GameActivity.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							internalStart();
						}
					}, 300);
				} else {
					working = false;
				}
			}
		}

	}

}
