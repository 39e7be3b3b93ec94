/*
 * Abstract base class for each ad network, holding the per-network state that CallbackAction and
 * MediationManager read and write. Subclasses implement setup, caching, showing and the
 * request-timeout timers. CallbackAction.sendCallback is handed these objects and updates their
 * state code, loaded flags and timing arrays. It also calls the timeout start and stop methods as
 * load events arrive. The TYPE_* and ACTION_* constants are the vocabulary shared by all of these
 * classes.
 */
package in.co.cc.nsdk.ad;

import android.app.Activity;

import java.util.HashMap;

public abstract class AdsNetworkCommon {

    /**
     * TYPE_* picks the branch in CallbackAction.sendCallback; TYPE_BANNER matches neither branch
     * there, so banner events are only logged.
     */
    public static final int TYPE_INTERSTITIAL   = 0;
    public static final int TYPE_VIDEO          = 1;
    public static final int TYPE_BANNER          = 2;

    /**
     * The ordinals index action_time_interstitial. sendCallback maps ACTION_* codes onto these
     * slots, for example ACTION_STARTED to opened and ACTION_ERROR to fail_to_load, so reordering
     * these constants moves the slots.
     */
    public enum enum_interstitial_actions {
        init,
        requested,
        request_timeout,
        fill,
        loaded,
        fail_to_load,
        show_interstitial,
        opened,
        fail_to_render,
        closed,
        clicked,
        gratify,
        exit,
        already_loaded,
        blocked
    }

    /**
     * The ordinals index action_time_video in the same way; here ACTION_STARTED maps to started
     * and ACTION_COMPLETED to completed.
     */
    public enum enum_video_actions {
        init,
        requested,
        request_timeout,
        fill,
        loaded,
        fail_to_load,
        show_video,
        opened,
        started,
        fail_to_render,
        closed,
        completed,
        clicked,
        gratify,
        exit,
        already_loaded,
        blocked
    }

    /**
     * The number of constants sets the length of stat_video and stat_interstitial.
     */
    public enum network_stack_values {
        enable,
        ad_network,
        priority,
        curr_priority,
        state,
        request_count,
        load_count,
        fail_load_count,
        show_count,
        fail_render_count,
        weightage
    }

    public String TAG = null;

    /**
     * These are the state codes stored in VIDEO_STATE and INTERSTITIAL_STATE. sendCallback also
     * tests 1, 3, 9, 11 and 16 as raw literals, so renumbering these constants means updating
     * those cases too.
     */
    public static final int ACTION_INIT = -1;
    public static final int ACTION_REQUESTED = 0;
    public static final int ACTION_REQUEST_TIMEOUT = 1;
    public static final int ACTION_LOADED = 2;
    public static final int ACTION_ERROR = 3;
    public static final int ACTION_SHOW_VIDEO = 4;
    public static final int ACTION_SHOW_INTERSTITIAL = 5;
    public static final int ACTION_SHOW_BANNER = 6;
    public static final int ACTION_STARTED = 7;
    public static final int ACTION_SHOW_FAIL = 8;
    public static final int ACTION_CLOSED = 9;
    public static final int ACTION_COMPLETED = 10;
    public static final int ACTION_GRATIFY = 11;
    public static final int ACTION_CLICKED = 12;
    public static final int ACTION_FILL = 13;
    public static final int ACTION_EXIT = 14;
    public static final int ACTION_VIDEO_ALREADY_LOADED = 15;
    public static final int ACTION_VIDEO_REQUEST_BLOCKED = 16;


    public String   key                  = null;
    public String   key2                 = null;
    public String   video_key            = null;
    public String   interstitial_key     = null;
    public boolean  showAsVideo          = false;

    protected boolean enable             = false;

    /**
     * sendCallback uses this index to find this network's entry in MediationManager's priority
     * lists, and adds 1 to it to pick the next network. It must hold a valid index before any
     * callback of that type arrives.
     */
    public int      video_live_priority         = -1;
    public int      interstitial_live_priority  = -1;

    public int      interstitial_priority        = -1;
    public int      video_priority         = -1;
    public float    interstitial_ecpm       = 0;
    public float    video_ecpm           = 0;
    /**
     * Set from System.currentTimeMillis on each ACTION_REQUESTED; every later timing for that ad
     * type is measured from it.
     */
    public long     video_request_time       = 0;
    public long     interstiial_request_time       = 0;

    public String   stat_video[] = new String[network_stack_values.values().length];
    public String   stat_interstitial[] = new String[network_stack_values.values().length];

    /**
     * The requested slot holds an absolute time in milliseconds; every other slot holds whole
     * seconds since the request. sendCallback replaces the array with a fresh all-null one on each
     * request.
     */
    public Long   action_time_video[] = new Long[enum_video_actions.values().length];
    public Long   action_time_interstitial[] = new Long[enum_interstitial_actions.values().length];


    /**
     * sendCallback sets these flags to true only on ACTION_LOADED. It clears them on a request, an
     * error, a start, a render failure or a block.
     */
    public boolean  isVideoLoaded = false;
    public boolean  isInterstitialLoaded = false;

    public boolean  video_enable        = false;
    public boolean  interstitial_enable = false;

    public boolean  debug               = true;
    public boolean  sdk_debug           = true;


    public Thread rtThreadVideo = null;
    public Thread rtThreadInterstitial = null;
    /**
     * sendCallback resets these counters to 0 each time a request starts.
     */
    public int     tick_video           = 0;
    public int     tick_interstitial  = 0;

    public int     rtCounterVideo       = 30;
    public int     rtCounterInterstitial        = 10;

    /**
     * Holds the last ACTION_* code passed to sendCallback for that type, and ACTION_INIT until the
     * first one.
     */
    public int VIDEO_STATE        = ACTION_INIT;
    public int INTERSTITIAL_STATE = ACTION_INIT;

    public abstract void init(Activity setActivity);

    public abstract void enable(boolean enable, String key, String key2, String video_key, boolean showAsVideo, boolean setBooleanDebug);
    public abstract void disable();
    public abstract void setAdsKeys(String str_key, String str_key2);
    public abstract void setAdsListener(int priority);
    public abstract void setPriorities(int video_priority, int interstitial_priority, boolean video_on, boolean interstitial_on);
    public abstract void setRestParams(HashMap<String, String> myHashMap);
    public abstract void MyLog(String logstring);
    public abstract boolean isInterstitialReady();
    public abstract boolean isInterstitialEnable();
    public abstract boolean isVideoEnable();
    public abstract int getVideoPriority();
    public abstract int getInterstitialPriority();
    public abstract boolean isEnabled();
    public abstract void showInterstitial(boolean rewarded_video);
    public abstract void showVideo();

    /**
     * sendCallback starts the timer on ACTION_REQUESTED and stops it on ACTION_LOADED or
     * ACTION_ERROR.
     */
    public abstract void startRequestTimeoutVideo();
    public abstract void stopRequestTimeoutVideo();

    public abstract void startRequestTimeoutInterstitial();
    public abstract void stopRequestTimeoutInterstitial();

    public abstract boolean isVideoAvailable();

    public abstract void cacheVideo();
    public abstract void cacheInterstitial();

}
