package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for fetching achievements, taking only a success flag and an error
 * message, with no result object.
 */
public interface GetAchievementsObserver extends BaseObserver {
    void onAchievementsFetched(boolean success, String errorMessage);
}
