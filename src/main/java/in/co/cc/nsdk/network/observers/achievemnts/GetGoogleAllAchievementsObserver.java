package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.model.achievement.google.appachievements.GoogleAppAchievement;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Declares onAchievementsFetched with a GoogleAppAchievement argument; sibling observers reuse
 * this method name with different result types.
 */
public interface GetGoogleAllAchievementsObserver extends BaseObserver {

    void onAchievementsFetched(boolean success, GoogleAppAchievement appAchievement,String errorMessage);
}
