package in.co.cc.nsdk.network.observers.achievemnts;

import in.co.cc.nsdk.model.achievement.playblazer.userachievements.PBUserAchievement;
import in.co.cc.nsdk.network.observers.BaseObserver;

import java.util.ArrayList;

/**
 * Declares onAchievementsFetched with an ArrayList of PBUserAchievement entries placed between the
 * success flag and the error message string.
 */
public interface GetPBUserAchievementsObserver extends BaseObserver {

    void onAchievementsFetched(boolean success, ArrayList<PBUserAchievement> userAchievement,String errorMessage);
}
