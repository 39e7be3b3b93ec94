package in.co.cc.nsdk.ad.bee7;

import android.app.Activity;
import android.content.Intent;

import com.cybeto.gamewall.GameWallImpl;
import com.cybeto.gamewall.interfaces.Bee7GameWallManager;

/**
 * The Bee7 game wall: enabled with its key by the app config, created with the game's activity,
 * shown on request. Without a key (disabled) there is no wall.
 */
public class Bee7Manager {

	private static Bee7Manager sInstance;

	private String mKey;
	private GameWallImpl mGameWall;

	public static synchronized Bee7Manager getInstance() {
		if (sInstance == null) {
			sInstance = new Bee7Manager();
		}
		return sInstance;
	}

	public void enable(String key) {
		mKey = key;
	}

	public void disable() {
		mKey = null;
		mGameWall = null;
	}

	public boolean isEnabled() {
		return mKey != null;
	}

	public void onCreate(Activity activity, Bee7GameWallManager gameWallManager) {
		if (isEnabled()) {
			mGameWall = new GameWallImpl(activity, gameWallManager, mKey);
		}
	}

	public GameWallImpl getGameWall() {
		return mGameWall;
	}

	public void showGameWall(Activity activity) {
		if (mGameWall != null) {
			mGameWall.show(activity);
		}
	}

	/** True when the back press closed the wall. */
	public boolean onBackPressed() {
		return mGameWall != null && mGameWall.onBackPressed();
	}

	public void onNewIntent(Intent intent) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onConfigurationChanged() {
	}

	public void onDestroy() {
		mGameWall = null;
	}
}
