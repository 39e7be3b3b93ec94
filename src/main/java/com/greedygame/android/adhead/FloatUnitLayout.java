/*
 * Shows a floating ad banner as a GIF inside this frame layout and opens the ad's engagement
 * content when the banner is tapped. A fetch looks up banner content by unit id and drops any
 * earlier banner view. updateBanner then builds a fresh GifImageView, prepares a video or web
 * window for the entry frame, and sizes and places the layout from the content unless the caller
 * asked to override layout. A tap either reports a click and redirects to the entry frame's URL,
 * or launches GGAdHeadActivity with the content's path, frame configuration and unit id as extras.
 * showEngagementWindow does the same lookup and branching without showing the banner, and the unit
 * id, banner content and frame configuration fields are shared by all these paths.
 */
package com.greedygame.android.adhead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.greedygame.android.R;
import com.greedygame.android.agent.ActionPerformedListenerManager;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.agent.IActionListener;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.model.VideoFrameConfiguration;
import com.greedygame.android.engagement_window.video.VideoWindowManager;
import com.greedygame.android.engagement_window.web.WebWindowManager;
import com.greedygame.android.exceptions.AgentInitNotCalledException;
import com.greedygame.android.helper.RedirectionUrlHelper;
import com.greedygame.android.helper.ReportEventHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.StringUtils;

import java.lang.ref.WeakReference;

@SuppressLint("ViewConstructor")
public class FloatUnitLayout extends FrameLayout implements IFloatUnit {

  // Variables which define the unit state and drawing position
  private int diX;
  /**
   * diX and diY hold the offset passed to the private fetch; both public fetch overloads pass -1,
   * so updateBanner calls setPosition only when one of them is positive.
   */
  private int diY;
  private String mUnitId;
  /**
   * When true, updateBanner leaves the layout params alone so the host's own size and placement
   * stand; it is set on every public fetch call.
   */
  private boolean isOverride;

  // Holds all information regarding the banner ad
  private BannerContent mBannerContent;
  private FrameConfiguration mFrameConfiguration;

  /**
   * Tracks whether the shrink animation is showing, so repeated DOWN events do not restart it and
   * UP or CANCEL scale back only after a press began.
   */
  private boolean isPressed;
  private final OnTouchListener mOnTouchListener = new OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          if (!isPressed) {
            Animation scaleDown = AnimationUtils.loadAnimation(getContext(), R.anim.scale_down);
            // Keeps the shrunken size after the animation ends until the release starts the
            // scale-up.
            scaleDown.setFillAfter(true);
            startAnimation(scaleDown);
            isPressed = true;
          }
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          if (isPressed) {
            // Drops the held scale-down transform before scaling back up.
            clearAnimation();
            Animation scaleUp = AnimationUtils.loadAnimation(getContext(), R.anim.scale_up);
            scaleUp.setFillAfter(true);
            startAnimation(scaleUp);
            isPressed = false;
          }
          break;
        case MotionEvent.ACTION_OUTSIDE:
        default:
          break;
      }
      // Returning false leaves the event unconsumed, so the view's click listener still fires on
      // release.
      return false;
    }
  };

  // Holds the object that renders the gif
  private GifImageView mBannerView;

  /**
   * One params object is reused across fetches; it starts as MATCH_PARENT and updateBanner
   * overwrites it with the banner's size and position when override is off.
   */
  private final FrameLayout.LayoutParams mParams;
  private final Logger mLogger;

  public FloatUnitLayout(Context context) {
    super(context);
    this.mParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    );
    this.mLogger = Logger.getLogger();
  }

  private void updateBanner() {

    // The layout stays hidden while the banner is rebuilt and is shown again at the end only if
    // the content belongs to the requested unit.
    setVisibility(View.GONE);
    WeakReference<Context> context = new WeakReference<>(getContext().getApplicationContext());

    // The fetch path clears mBannerView before calling here, so each fetch gets a new GIF view
    // with the press animation wired up.
    if (mBannerView == null) {
      mBannerView = new GifImageView(context.get());
      addView(mBannerView, new LayoutParams(LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT));
      mBannerView.setOnTouchListener(mOnTouchListener);
    }

    // Setting up the view with the gifs
    mBannerView.setFromFile(mBannerContent.getLocalPath());
    mBannerView.setOnClickListener(onBannerClick);

    // Cache all the frames locally
    mBannerContent.cacheAllFrames();

    mFrameConfiguration = mBannerContent.getEntryFrameConfiguration();

    if (mFrameConfiguration == null) {
      mLogger.e("[0.2.1] Float ad with unit : " + mUnitId + " frameconfiguration is null ");
    } else if (mFrameConfiguration.getType() == FrameConstants.FrameType.VIDEO) {

      // The cast relies on VIDEO entry frames always being VideoFrameConfiguration; the returned
      // instance is not kept here.
      VideoFrameConfiguration frames = (VideoFrameConfiguration) mFrameConfiguration;
      VideoWindowManager.getInstance().getVideoFrameInstance(frames, mUnitId);

    } else if (mFrameConfiguration.getType() == FrameConstants.FrameType.WEB) {

      // Only internal web banners get a prepared web view; external ones are redirected on click
      // instead.
      if (!mBannerContent.isExternal()) {

        mLogger.d("[0.2.1] Float ad with unit : " 
        + mUnitId
            + " does not have external banner. Customizing engagement window");
        WebWindowManager.getInstance().getEngagementWebview(mFrameConfiguration, mUnitId);
      }

    }

    // Position the ad if coordinates given 
    if (diX > 0 || diY > 0) {
      // With the -1, -1 from the public fetch this is skipped; an offset of (-1, 30) would still
      // call setPosition because diY is positive.
      mBannerContent.setPosition(diX, diY);
    }
    
    if(!isOverride) {
      mParams.width = mBannerContent.getWidth();
      mParams.height = mBannerContent.getHeight();
      // START | TOP gravity makes the margins act as offsets from the parent's top-left corner, so
      // getX() = 20 and getY() = 40 place the banner 20 px right and 40 px down.
      mParams.gravity = Gravity.START | Gravity.TOP;
      mParams.leftMargin = mBannerContent.getX();
      mParams.topMargin = mBannerContent.getY();
      setLayoutParams(mParams);
    }

    mLogger.d("[0.2.2] Layout with the frame configuration for float unit " + mUnitId);

    if (mBannerContent.getUnitId().equals(mUnitId)) {
      setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void fetchFloatUnit(String unitId) throws AgentInitNotCalledException {
    fetchFloatUnit(unitId, false);
  }
  
  @Override
  public void fetchFloatUnit(String unitId, boolean isOverride) 
      throws AgentInitNotCalledException {
    this.isOverride = isOverride;
    // The -1 coordinates mean no explicit position, leaving placement to the banner content.
    fetchFloatUnit(unitId, -1, -1);
  }
  
  public void setActionListener(IActionListener actionListener) {
    // Registers under the current mUnitId, so this needs a fetch first; before one, or after
    // removeCurrentFloatUnit, the key is null.
    ActionPerformedListenerManager.addActionPerformedListener(mUnitId, actionListener);
  }
  
  private void fetchFloatUnit(String unitId, int dX, int dY) 
      throws AgentInitNotCalledException {
    mLogger.i("[1.3.3] Float Ad called with unit : " + unitId);
    mUnitId = unitId;
    // A null app context means the agent has not been initialised, which the caller must handle.
    if (GreedyGameAgent.getAppContext() == null) {
      throw new AgentInitNotCalledException();
    } else {
      mBannerContent = BannerContentManager.getBannerContent(mUnitId);
      if (mBannerContent != null) {
        setVisibility(View.GONE);
        mUnitId = unitId;
        diX = dX;
        diY = dY;
        mLogger.d("[0.2.3] Float Ad called with unit : " + mUnitId + " to be placed at diX : "
            + dX + ", diY : " + dY);

        // The old banner view is removed so updateBanner builds a new one for this content.
        if (mBannerView != null) {
          removeView(mBannerView);
          mBannerView = null;
        }

        // Content without a local file path is not shown, and the layout stays hidden.
        if (mBannerContent != null && !StringUtils.isNullOrEmpty(mBannerContent.getLocalPath())) {
          mLogger.d("[0.2.5] Float Ad has new unit id : " + unitId + " with (" + dX + "," + dY
              + "),  earlier unit was : " + mBannerContent.getUnitId());
          
          updateBanner();

        } else if (mBannerContent != null
            && StringUtils.isNullOrEmpty(mBannerContent.getLocalPath())) {
          mLogger.i("[0.2.6] Float Ad unit : " + unitId + " has not been found");
        }

      } else {
        // With no content for the unit, any banner on screen is removed and its resources cleared.
        if (mBannerView != null) {
          removeView(mBannerView);
          mBannerView.clear();
          mBannerView = null;
        }
        mLogger.i("[1.3.3] Float Ad with unit : " + unitId
            + " no bannercontent found, not able to display ");
      }
    }
  }

  /**
   * This function removes the current float unit.
   */
  @Override
  public void removeCurrentFloatUnit() {
        
    mLogger.i("[0.2.7] Remove ad call for unit : " + mUnitId);
    
    // Hide the layout and drop the banner view
    setVisibility(View.GONE);
    
    if (mBannerView != null) {
      removeView(mBannerView);
      mBannerView.clear();
      mBannerView = null;
    }
    
    // Clearing the id ends the unit; the banner content and frame configuration fields are left as
    // they were.
    mUnitId = null;
  }

  private final OnClickListener onBannerClick = new OnClickListener() {

    @Override
    public void onClick(View v) {

      // Both guards make taps before a successful fetch do nothing.
      if (mFrameConfiguration == null) {
        mLogger.i("[0.2.14] No frame configuration available returning");
        return;
      }

      if (mBannerContent == null) {
        mLogger.i("[0.2.14] No Banner content available returning");
        return;
      }

      // An external web banner bypasses the engagement activity: the click is reported and the
      // frame's URL opened directly.
      if (mFrameConfiguration.getType() == FrameConstants.FrameType.WEB
          && mBannerContent.isExternal()) {

        ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADCLICK, mUnitId);
        String adClickUrl = mFrameConfiguration.getUrl();

        mLogger.d("[0.2.8] Float Ad ggadclick external redirect " + adClickUrl);
        RedirectionUrlHelper.redirect(adClickUrl);
      } else {
        startAdHeadActivity();
      }
    }
  };

  private void startAdHeadActivity() {
    if (mBannerContent == null) {
      mLogger.i("[0.2.13] Banner content is null, not starting the activity");
      return;
    }

    // GGAdHeadActivity reads frames and unitId; the whole extras bundle, including localpath and
    // mActivityName, is passed on to its fragments.
    Intent engagementIntent = new Intent(getContext(), GGAdHeadActivity.class);
    engagementIntent.putExtra("localpath", mBannerContent.getLocalPath());
    engagementIntent.putExtra("frames", mFrameConfiguration);
    engagementIntent.putExtra("unitId", mBannerContent.getUnitId());
    engagementIntent.putExtra("mActivityName", GreedyGameAgent.getInstance().getActivityName());

    getContext().startActivity(engagementIntent);
  }

  /**
   * Opens the engagement content without a tap. VIDEO goes straight to the activity, external WEB
   * reports a click and redirects, internal WEB prepares the web view and then opens the activity,
   * and any other type does nothing.
   */
  public void showEngagementWindow(String unitId) {
    mLogger.d("[0.2.9] Show Engagement Window Called for " + unitId);
    mUnitId = unitId;
    mBannerContent = BannerContentManager.getBannerContent(mUnitId);
    
    if (mBannerContent == null) {
      mLogger.d("[0.2.10] float unit " + unitId + "not available");
      return;
    }

    // Without a local file path the content is treated as unavailable and nothing opens.
    if (StringUtils.isNullOrEmpty(mBannerContent.getLocalPath())) {
      return;
    }

    mBannerContent.cacheAllFrames();

    mFrameConfiguration = mBannerContent.getEntryFrameConfiguration();
    if (mFrameConfiguration == null) {
      mLogger.e("[0.2.1] Float ad with unit : " + mUnitId + " frameconfiguration is null ");
      return;
    }
    mLogger.i("Entry frame configuration " + mFrameConfiguration.getType().toString());
    if (mFrameConfiguration.getType() == FrameConstants.FrameType.VIDEO) {

      startAdHeadActivity();
    } else if (mFrameConfiguration.getType() == FrameConstants.FrameType.WEB) {

      if (mBannerContent.isExternal()) {

        ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADCLICK, mUnitId);

        mLogger.d("[0.2.11] Float Ad ggadclick external redirect");

        RedirectionUrlHelper.redirect(mFrameConfiguration.getUrl());
      } else {
        mLogger.d("[0.2.12] Float ad with unit : " + mUnitId
            + " does not have external banner. Customizing engagement window");
        WebWindowManager.getInstance().getEngagementWebview(mFrameConfiguration, mUnitId);
        startAdHeadActivity();
        mLogger.d("[0.2.13] float unit " + unitId + "directly opening engagement window");
      }
    }
  }
}
