/*
 * Sends session beacon reports to the server and describes the beacon as a stored event. Each
 * onComplete sends one BeaconRequest per url, and each request carries extras built for that url.
 * getExtras builds the same extras for all urls together, and the event is stamped with the
 * beacon's creation time. onExpiry and onPause only log.
 */
package com.greedygame.android.beacons;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.requests.BeaconRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beacon of type 1: each time its timer completes, it reports the running session to each of its
 * urls.
 */
class SessionBeacon extends BaseBeacon {
    /**
     * Set once when the beacon is built and never changed, so every event this beacon reports
     * carries the same time.
     */
    private final long mCreated = System.currentTimeMillis();

    SessionBeacon(JSONObject beaconJson) {
        super(beaconJson);
    }

    @Override
    protected void onComplete() {
        for (int i = 0; i < getUrlCount(); i++) {
            BeaconRequest request = new BeaconRequest();
            request.updateURL(getUrl(i));
            request.setUseHeader(getUseHeader());
            // Extras are built per url, so each request's "url" entry names its own target.
            // Activity and theme are read again on each run.
            request.updateExtras(getBeaconExtras(getUrl(i)));
            request.updateSpecificParams(getParamsArray());
            request.submit();
        }
    }

    @Override
    public void onExpiry() {
        Logger.getLogger().i("[2.2.1] Session beacon " + getBeaconID() + " expired");
    }

    @Override
    protected void onPause(long timeLeft, int completedToFinal) {
        Logger.getLogger().d("[2.2.2] Session beacon " + getBeaconID() + " paused with " + timeLeft
                + " ms left after " + completedToFinal + " runs");
    }

    /**
     * If a JSONException is thrown, filling stops at the key that failed, and the entries already
     * put are still returned.
     */
    private JSONObject getBeaconExtras(String url) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("verbosity", getVerbosity());
            extras.put("btype", 1);
            extras.put("tick", getTickTime());
            extras.put("start_time", getStartTime());
            extras.put("repeat_count", getRunCount());
            extras.put("check_tick", getCheckInterval());
            extras.put("bid", getBeaconID());
            extras.put("echo", getEcho());
            extras.put("url", url);
            extras.put("activity", GreedyGameAgent.getInstance().getActivityName());
            extras.put("theme_id", CampaignManager.getInstance().getActiveTheme());
        } catch (JSONException e) {
            Logger.getLogger().e("[2.2.3] Beacon extras not built", e);
        }
        return extras;
    }

    @Override
    public String getEventName() {
        return RequestConstants.EventType.BEACON_SESSION.toString();
    }

    @Override
    public long getEventTime() {
        return mCreated;
    }

    @Override
    public String getExtras() {
        // Unlike onComplete, this builds one object covering all urls, from getAllUrl.
        return getBeaconExtras(getAllUrl()).toString();
    }

    @Override
    public int getOffline() {
        // 1 while CampaignManager reports an offline theme as active, else 0.
        return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
    }
}
