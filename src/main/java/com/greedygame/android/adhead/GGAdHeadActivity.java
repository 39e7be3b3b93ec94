/*
 * Hosts the engagement window opened from a float ad: it reads the entry frame configuration and
 * unit id from the launching intent, styles the window (background opacity, fullscreen,
 * orientation) from the frame's style, and puts a video or web fragment in the container.
 * changeFrame swaps in the fragment for a new frame on the UI thread, either stacking it so
 * gotoPrevious can pop back or replacing the current one when the previous frame asks to clear
 * history. Open and close events are reported for the unit in onCreate and onDestroy, and the
 * container's measured size is kept in static fields for other code to read.
 */
package com.greedygame.android.adhead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.greedygame.android.R;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.engagement_window.EngagementFrame;
import com.greedygame.android.engagement_window.model.ErrorFrameConfiguration;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.model.Style;
import com.greedygame.android.engagement_window.video.VideoFragment;
import com.greedygame.android.engagement_window.web.WebViewFragment;
import com.greedygame.android.helper.RedirectionUrlHelper;
import com.greedygame.android.helper.ReportEventHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.DisplayUtils;

/**
 * This is the main activity for the engagement frame.
 *
 */
@SuppressLint("NewApi")
public class GGAdHeadActivity extends Activity {

    /**
     * Static and shared by every instance: -1 until the first window focus change, then the last
     * measured container size.
     */
    private static int height = -1;
    private static int width = -1;
    private EngagementFrame mEngagementFrame;
    private Logger mLogger;
    private Bundle mBundle;
    private Fragment mFragment;
    private FrameConfiguration mFrameConfiguration;
    private String mUnitID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.float_main);
        // A tap outside the window bounds closes the activity.
        setFinishOnTouchOutside(true);
        overridePendingTransition(R.anim.fade_in, 0);

        mEngagementFrame = (EngagementFrame) findViewById(R.id.engagement_frame);
        mLogger = Logger.getLogger();

        // The same bundle is handed to each fragment and later updated by changeFrame, so
        // fragments always see the current frame under "frames".
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mFrameConfiguration = (FrameConfiguration) mBundle.getSerializable("frames");
            mUnitID = mBundle.getString("unitId");
            // These styling steps read mFrameConfiguration, so it must be set first.
            changeOpacity();
            setFullScreen();
            changeOrientation();
            mEngagementFrame.setFrameConfiguration(mFrameConfiguration);
        }

        // Runs on every onCreate, including re-creation after a configuration change, so one ad
        // can report more than one open.
        ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADOPEN, mUnitID);
        if (mFrameConfiguration.getType() == FrameConstants.FrameType.VIDEO) {
            mLogger.i("[0.0.1] Creating VideoFragment for unit ID " + mUnitID);
            mFragment = new VideoFragment();
        } else if (mFrameConfiguration.getType() == FrameConstants.FrameType.WEB) {
            mLogger.i("[0.0.1] Creating WebViewFragment for unit ID " + mUnitID);
            mFragment = new WebViewFragment();
        } else {
            // Any type other than VIDEO and WEB falls back to the web fragment.
            mLogger.i("[0.0.1] Other types for unit ID " + mUnitID);
            mFragment = new WebViewFragment();
        }
        mFragment.setArguments(mBundle);

        setCloseEnabledOrNot();
        // After re-creation the fragment manager restores the earlier fragment itself, so adding
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.animator.fade_in, 0);
            ft.add(R.id.container, mFragment);
            ft.commit();
        }

    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * With outside-close on, any click reaching the engagement frame view closes the activity;
     * otherwise its click listener is cleared.
     */
    private void setCloseEnabledOrNot() {
        Style style = mFrameConfiguration.getStyle();
        if (style.isOutsideClose()) {
            mEngagementFrame.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mLogger.i("[0.0.2] Finishing activity by close button");
                    finishActivity();
                }
            });
        } else {
            mEngagementFrame.setOnClickListener(null);
        }
    }

    public static int getHeight() {
        return height;
    }

    public static int getWidth() {
        return width;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The container is laid out by the time the window gains focus, so these reads give real
        // sizes and are refreshed on every focus change.
        height = mEngagementFrame.getContainer().getHeight();
        width = mEngagementFrame.getContainer().getWidth();
    }

    private void changeOpacity() {
        Style style = mFrameConfiguration.getStyle();
        try {
            String opacityHexColor = DisplayUtils.getOpacityHexColor(style.getOpacity());
            // Six zeros follow the helper's string, so the RGB part is black and only the style's
            // opacity varies; a string parseColor rejects throws, gets logged and leaves the
            // background unchanged.
            int backgroundColor = Color.parseColor(opacityHexColor + "000000");
            mEngagementFrame.setBackgroundColor(backgroundColor);
        } catch (Exception e) {
            mLogger.e("[0.0.3]Not able to convert opacity", e);
        }
    }

    private void setFullScreen() {
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            // A dim amount of 0 with FLAG_DIM_BEHIND leaves the app behind undimmed.
            window.setDimAmount(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mLogger.d("[0.0.4] getWindow method returned null");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs when the activity is destroyed for a configuration change, not only on a user
        // close.
        ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADCLOSE, mUnitID);
    }

    /**
     * This function is called to change the frame.
     * @param frameConfiguration required configuration
     */
    public void changeFrame(final FrameConfiguration frameConfiguration) {

        // A null next frame ends the engagement by closing the activity.
        if (frameConfiguration == null) {
            finishActivity();
            return;
        }
        mLogger.i("[0.0.5] Frame change configuration for unit id " + mUnitID + " with " + frameConfiguration.getId());
        // Fragment and view changes are posted to the UI thread because callers may be on another
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The outgoing frame is kept because its clearHistory flag decides between
                // stacking and replacing.
                final FrameConfiguration previousConfiguration = mFrameConfiguration;
                mFrameConfiguration = frameConfiguration;
                mBundle.putSerializable("frames", mFrameConfiguration);
                setCloseEnabledOrNot();
                if (mFrameConfiguration.getType() == FrameConstants.FrameType.VIDEO) {
                    mFragment = new VideoFragment();
                    mFragment.setArguments(mBundle);
                } else if (mFrameConfiguration.getType() == FrameConstants.FrameType.WEB) {
                    String url = mFrameConfiguration.getUrl();

                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        String isExternal = uri.getQueryParameter("external");

                        if ((isExternal != null && isExternal.equals("1"))
                                || (!url.startsWith("http") && !url
                                        .startsWith("https"))) {
                            RedirectionUrlHelper.redirect(url);
                            finishActivity();
                            return;
                        } else {
                            mFragment = new WebViewFragment();
                            mFragment.setArguments(mBundle);
                        }

                    } else {
                        mFragment = new WebViewFragment();
                        mFragment.setArguments(mBundle);
                    }
                } else {
                    mFragment = new WebViewFragment();
                    mFragment.setArguments(mBundle);
                }
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                // Without clear history the new fragment is added over the old and pushed to the
                // back stack, so gotoPrevious can return to it; error frames are added but never
                // pushed, and clear history replaces the container content.
                if (!previousConfiguration.isClearHistory()) {
                    ft.add(R.id.container, mFragment);
                    if (!(mFrameConfiguration instanceof ErrorFrameConfiguration)) {
                        ft.addToBackStack(mFrameConfiguration.getType().toString());
                    }
                } else {
                    ft.replace(R.id.container, mFragment);
                }
                ft.commit();
                changeOpacity();
                changeOrientation();
                mEngagementFrame.setFrameConfiguration(mFrameConfiguration);
                mLogger.i("[0.0.5] changing the fragment");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the status and navigation bars in sticky immersive mode; it is reapplied on each
        // resume because the system can reset these flags.
        mEngagementFrame.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void changeOrientation() {
        // Orientation stays unchanged when properties are null or the style names neither portrait
        // nor landscape.
        if (mFrameConfiguration.getProperties() != null) {
            Style style = mFrameConfiguration.getStyle();
            if (style.getOrientation() == FrameConstants.Orientation.PORT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else if (style.getOrientation() == FrameConstants.Orientation.LAND) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    public void gotoPrevious() {
        // Pops to the previous stacked frame if one exists, otherwise ends the engagement.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole window at once rather than popping stacked frames; only
        // gotoPrevious walks the back stack.
        finishActivity();
    }

    public void finishActivity() {
        finish();
        // Called after finish() so the closing transition fades the window out.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
