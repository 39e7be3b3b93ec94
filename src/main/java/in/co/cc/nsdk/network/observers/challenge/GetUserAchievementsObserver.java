package in.co.cc.nsdk.network.observers.challenge;

import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for fetching user achievements, taking only a success flag and an error
 * message.
 */
public interface GetUserAchievementsObserver extends BaseObserver {
    void onUserAchievementsFetched(boolean success, String errorMessage);
}
