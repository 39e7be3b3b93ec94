/*
 * Reports SDK start and stop events and float-ad events by building an EventRequest for each one
 * and submitting it. Callers share one lazily created instance.
 */
package com.greedygame.android.helper;

import android.text.TextUtils;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.EventRequest;

public class ReportEventHelper {

    private static ReportEventHelper mInstance;
    private Logger logger = Logger.getLogger();

    public static ReportEventHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ReportEventHelper();
        }
        return mInstance;
    }

    private ReportEventHelper() {
    }

    public void start(String key) {
        // A null key becomes an empty string, so the log line does not show null for the name.
        recordEvent(RequestConstants.EventType.GGSTART, key == null ? "" : key, null);
        logger.i("[17.1] DeathStarDB event : ggstart");
    }

    /**
     * The value goes only into the log line. The request itself carries the event type and, when
     * unitID is non-empty, the unit ID.
     */
    private void recordEvent(RequestConstants.EventType eventType, String value, String unitID) {
        logger.i("[6.2] Recording event="+eventType+", name="+value + " "+unitID);
        EventRequest eventRequest = new EventRequest(eventType);
        if (!TextUtils.isEmpty(unitID)) {
            eventRequest.setUnitID(unitID);
        }
        eventRequest.submit();
    }

    public void stop(String key) {
        recordEvent(RequestConstants.EventType.GGSTOP, key == null ? "" : key, null);
        logger.i("[17.2] DeathStarDB event : ggstop");
    }

    public void reportFloatAdEvents(RequestConstants.EventType eventType, String unitID) {
        logger.i("[17.5] ReportEvent  : floatAdEvent : "+eventType);
        // The agent's current activity name serves as the event's name in the log.
        recordEvent(eventType, GreedyGameAgent.getInstance().getActivityName(), unitID);
    }

}
