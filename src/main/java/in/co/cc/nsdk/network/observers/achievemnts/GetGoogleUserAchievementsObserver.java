package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.model.achievement.google.uesrachievements.GoogleUserAchievement;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares onAchievementsFetched with a GoogleUserAchievement argument between the success flag
 * and the error message string.
 */
public interface GetGoogleUserAchievementsObserver extends BaseObserver {

    void onAchievementsFetched(boolean success, GoogleUserAchievement userAchievement,String errorMessage);
}
