package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.model.achievement.google.GoogleAchievement;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for an achievement unlock, taking a success flag, a GoogleAchievement and
 * an error message.
 */
public interface UnlockObserver extends BaseObserver {

    void onUnlocked(boolean success, GoogleAchievement achievement, String errorMessage);
}
