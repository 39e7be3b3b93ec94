package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.scores.ProfileScores;
import in.co.cc.nsdk.model.scores.SessionScore;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface ScoreObserver extends BaseObserver {

    /**
     * On profile score fetched.
     *
     * @param isSuccess     the is success
     * @param profileScores the profile scores
     */
    public void onProfileScoreFetched(boolean isSuccess, ProfileScores profileScores);

    /**
     * On session score fetched.
     *
     * @param isSuccess    the is success
     * @param sessionScore the session scores
     */
    public void onSessionScoreFetched(boolean isSuccess, SessionScore sessionScore);

}
