package in.co.cc.nsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * An activity a host engine (Unity) can run the game in: it hands its results and lifecycle to
 * the SDK, as NAZARASDK asks of the game's activity.
 */
public class NordedexUnityActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NAZARASDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NAZARASDK.onResume(this);
	}

	@Override
	protected void onPause() {
		NAZARASDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		NAZARASDK.onDestroy(this);
		super.onDestroy();
	}
}
