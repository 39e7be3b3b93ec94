package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.scores.response.profilescore.ProfileScores;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface ProfileScoreObserver extends BaseObserver {

    /**
     * On profile score fetched.
     *
     * @param isSuccess     the is success
     * @param profileScores the profile scores
     * @param massage       Message to be shown on UI
     */
    public void onProfileScoreFetched(boolean isSuccess, ProfileScores profileScores, String massage);
}
