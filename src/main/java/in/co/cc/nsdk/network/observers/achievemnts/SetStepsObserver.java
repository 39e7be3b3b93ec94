package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.model.achievement.google.GoogleAchievement;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares one callback for setting achievement steps, taking a success flag, a GoogleAchievement
 * and an error message.
 */
public interface SetStepsObserver extends BaseObserver{

    void onStepsSet(boolean success, GoogleAchievement achievement, String errorMessage);
}
