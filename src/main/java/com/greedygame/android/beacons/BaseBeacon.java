package com.greedygame.android.beacons;

import android.os.CountDownTimer;

import com.greedygame.android.constants.BeaconConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.sql.DungeonInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class BaseBeacon implements DungeonInterface {
    private final Logger mLogger;
    private int mBeaconID;
    private boolean mUseHeader;
    private String mEcho;
    private String mTag;
    private JSONArray mParamsJson;
    private int mVerbosity = BeaconConstants.Verbosity.LOW.getValue();
    private CountDownTimer mTimer;
    private long mStartTime, mTickTime, mExpiryTime, mExpiryInterval, mCheckInterval;
    private int mRunCount, mAllowedRepeatCount;
    private long mTimeLeft;
    private boolean expiredEvent = false;
    private RequestConstants.BeaconState mBeaconState;
    /**
     * This array structure would hold all the urls of a beacon.
     */
    private ArrayList<String> mUrlList = new ArrayList<>();
    /**
     * @param beaconJson Pass the Json Object containing the required data on initialisation.
     */
    protected BaseBeacon(JSONObject beaconJson) {
        setValues(beaconJson);
        mLogger = Logger.getLogger();
        mLogger.i("[2.0.0] Initializing basebeacon");
        mBeaconState = RequestConstants.BeaconState.INITIALISED;
    }

    /**
     * Validates the inner state of the Beacon if valid to run it. basically check if the expiry
     * Timestamp is already crossed.
     *
     * @return true if the beacon can be run otherwise false.
     */
    private boolean isValidRun() {
        return mExpiryInterval == -1 || (mExpiryTime > System.currentTimeMillis());
    }

    protected synchronized void start() {
        if (mBeaconState == RequestConstants.BeaconState.INITIALISED) {
            mStartTime = System.currentTimeMillis();
            if (mExpiryInterval >= -1) {
                if (mExpiryInterval == -1)
                    mExpiryTime = Long.MAX_VALUE;
                else
                    mExpiryTime = mStartTime + mExpiryInterval;
            }
            mRunCount = 0;
            if (isValidRun()) {
                runTimer(mTickTime);
            } else {
                mBeaconState = RequestConstants.BeaconState.EXPIRED;
                onExpiry();
            }
        } else if (mBeaconState == RequestConstants.BeaconState.PAUSED) {
            if (isValidRun())
                runTimer(mTimeLeft);
            else {
                mBeaconState = RequestConstants.BeaconState.EXPIRED;
                onExpiry();
            }
        }
    }

    /**
     * Runs the Countdown timer with the time specified.
     *
     * @param ltime duration of the countdown in ms.
     */
    private void runTimer(long ltime) {
        mTimer = new CountDownTimer(ltime, mCheckInterval) {
            public void onTick(long millisec) {
                if (!expiredEvent)
                    mLogger.i("[2.0.1]  ontick with" + millisec + " ms left" + mTimer.toString());
                mTimeLeft = millisec;
                if (!isValidRun()) {
                    if (!expiredEvent) {
                        mLogger.i("[2.0.1] beacon ontick with" + millisec + " ms left");
                        mBeaconState = RequestConstants.BeaconState.EXPIRED;
                        onExpiry();
                        expiredEvent = true;
                        mTimer.cancel();
                    }
                }
            }

            public void onFinish() {
                mLogger.d("[2.0.2] beacon finished");
                if (mExpiryTime >= System.currentTimeMillis())
                    onComplete();
                mTimeLeft = 0;
                mRunCount++;
                if (mRunCount < mAllowedRepeatCount + 1) {
                    runTimer(mTickTime);
                } else {
                    if (mRunCount == mAllowedRepeatCount + 1) {
                        mBeaconState = RequestConstants.BeaconState.COMPLETE;
                    }
                }
            }
        };

        mTimer.start();
        mBeaconState = RequestConstants.BeaconState.RUNNING;
    }

    synchronized void pause() {
        mLogger.d("[2.0.3] beacon paused");
        if (mBeaconState == RequestConstants.BeaconState.RUNNING) {
            mTimer.cancel();
            mBeaconState = RequestConstants.BeaconState.PAUSED;
            onPause(mTimeLeft, mRunCount);
        }
    }

    public synchronized void cancel() {
        mLogger.d("[2.0.4] beacon cancelled");
        mTimer.cancel();
        mBeaconState = RequestConstants.BeaconState.CANCELLED;
        mTickTime = 0;
        mTimeLeft = 0;

    }

    /**
     * Returns the state of the beacon
     *
     * @return {@see com.greedygame.android.constants.RequestConstants.BeaconState} enum value defining the state of beacon.
     */
    protected synchronized RequestConstants.BeaconState state() {
        return mBeaconState;
    }

    /**
     * Check if the beacon is currently running in the {@see com.greedygame.android.constants.RequestConstants.BeaconState}.
     *
     * @return true if running otherwise false
     */
    protected synchronized boolean isRunning() {
        return mBeaconState == RequestConstants.BeaconState.RUNNING;
    }

    /**
     * Check is the beacon is currently paused in the {@see com.greedygame.android.constants.RequestConstants.BeaconState}.
     *
     * @return true is paused otherwise false.
     */
    protected synchronized boolean isPaused() {
        return mBeaconState == RequestConstants.BeaconState.PAUSED;
    }

    protected long timeRemaining() {
        return mTimeLeft;
    }

    protected int repeatsRemaining() {
        return mAllowedRepeatCount - mRunCount;
    }

    /**
     * Sets the tag of the object.
     *
     * @param tagName set the tag name of the baseBeacon.
     */
    protected void setTag(String tagName) {
        mTag = tagName;
    }

    protected String getTag() {
        return mTag;
    }

    String getRunCount() {
        return Integer.toString(mRunCount);
    }

    String getTickTime() {
        return Long.toString(mTickTime);
    }

    int getUrlCount() {
        return mUrlList.size();
    }

    private void setValues(JSONObject beaconJson) {
        mBeaconID = beaconJson.optInt("bid");
        mUseHeader = beaconJson.optBoolean("use_header");
        mEcho = beaconJson.optString("echo");
        mVerbosity = beaconJson.optInt("verbosity");
        if (mVerbosity > 2 || mVerbosity < 0)
            mVerbosity = 0;

        setTimer(beaconJson.optInt("tick"));
        setExpiry(beaconJson.optInt("expiry"));
        setCheckInterval(beaconJson.optInt("check_tick"));
        setRepeatCount(beaconJson.optInt("repeat_count"));
        JSONArray urlJsonArray = beaconJson.optJSONArray("url");
        if (urlJsonArray != null) {
            for (int i = 0; i < urlJsonArray.length(); i++) {
                mUrlList.add(urlJsonArray.optString(i));
            }
        }
        if (mUrlList.size() == 0) {
            mUrlList.add(RequestConstants.API.BEACON.getURL() + "/" + CampaignManager.getInstance().getActiveTheme());
        }
        setParamsArray(beaconJson.optJSONArray("params"));
    }

    /**
     * Sets the flag if the server URL should use headers.
     *
     * @param useHeaders flag whether to use header for server request.
     */
    protected void setUseHeaders(boolean useHeaders) {
        mUseHeader = useHeaders;
    }

    /**
     * @param echo set the String echo for the object.
     */
    protected void setEcho(String echo) {
        mEcho = echo;
    }

    String getEcho() {
        return mEcho;
    }

    /**
     * sets the detail verbosity of the beacon.
     *
     * @param verbosity verbosity level of the beacon.
     */
    protected void setVerbosity(int verbosity) {
        mVerbosity = verbosity;
    }

    protected void setBeaconID(int beaconId) {

        mBeaconID = beaconId;
    }

    int getBeaconID() {

        return mBeaconID;
    }

    /**
     * Returns the url of the beacon at the given position.
     *
     * @param position position in the list of urls.
     * @return String url at the index.
     */
    protected String getUrl(int position) {
        return mUrlList.get(position);
    }

    /**
     * @return list of URL String in the order of itteration
     */
    String getAllUrl() {
        return mUrlList.toString();
    }

    int getVerbosity() {
        return mVerbosity;
    }

    boolean getUseHeader() {
        return mUseHeader;
    }

    long getStartTime() {
        return mStartTime;
    }

    JSONArray getParamsArray() {
        if (mParamsJson == null) {
            mParamsJson = new JSONArray();
        }
        return mParamsJson;
    }

    private void setParamsArray(JSONArray k) {
        mParamsJson = k;
    }

    private void setTimer(long tick) {
        mTickTime = tick;
        mTimeLeft = tick;
    }

    private void setExpiry(long expInt) {
        if (expInt >= -1)
            mExpiryInterval = expInt;
    }

    private void setCheckInterval(long tickCheckInterval) {
        if (tickCheckInterval > 100 && tickCheckInterval < mTickTime)
            mCheckInterval = tickCheckInterval;
        else
            mCheckInterval = 100;
    }

    long getCheckInterval() {
        return mCheckInterval;
    }

    private void setRepeatCount(int repeat) {
        if (repeat > 0)
            mAllowedRepeatCount = repeat;
        else
            mAllowedRepeatCount = 0;
    }

    /**
     * When The beacon/Timer finishes counting.
     */
    protected abstract void onComplete();

    /**
     * In case of an unexpected expired event or naturally expired beacon this method will be called.
     */
    public abstract void onExpiry();

    /**
     * In case the beacon is paused from the beaconManager
     *
     * @param timeLeft         Time left in ms for the next cycle of the timer to start.
     * @param completedToFinal Total Count of the repeats completed so far.
     */
    protected abstract void onPause(long timeLeft, int completedToFinal);
}
