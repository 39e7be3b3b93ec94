/*
 * Adds one indeterminate spinner, centred over the activity's content view, when the handler is
 * built; show and hide only switch its visibility, so one handler is kept and reused for an
 * activity instead of being built per call.
 */
package in.co.cc.nsdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner laid over the activity's content while a referral call runs.
 */
public class ProgressBarHandler {

	private final ProgressBar mProgressBar;

	public ProgressBarHandler(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		mProgressBar = new ProgressBar(activity);
		mProgressBar.setIndeterminate(true);
		// Starts hidden, so building the handler shows nothing until show is called.
		mProgressBar.setVisibility(View.INVISIBLE);
		root.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void show() {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	public void hide() {
		mProgressBar.setVisibility(View.INVISIBLE);
	}
}
