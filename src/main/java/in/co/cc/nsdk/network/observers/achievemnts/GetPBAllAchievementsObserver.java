package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.model.achievement.playblazer.appachievements.PBAppAchievement;
import in.co.cc.nsdk.network.observers.BaseObserver;

import java.util.ArrayList;

/**
 * Declares onAchievementsFetched with an ArrayList of PBAppAchievement entries between the success
 * flag and the error message.
 */
public interface GetPBAllAchievementsObserver extends BaseObserver {

    void onAchievementsFetched(boolean success, ArrayList<PBAppAchievement> appAchievement, String errorMessage);
}
