package com.nordedex.facebook.personal;

import android.content.Intent;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.util.GameActivity;

/**
 * The win screen's share: the system share sheet with the game's store link. Once offered, the
 * share counts as done and the win screen stops showing its button.
 */
public class FbShear {

	private static FbShear instance;

	public static FbShear getIntance() {
		if (instance == null)
			instance = new FbShear();
		return instance;
	}

	public void newFBShare() {
		GameActivity activity = GameActivity.getInstance();
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, "Share"));
		Constant.IS_FB_SHARED = true;
	}
}
