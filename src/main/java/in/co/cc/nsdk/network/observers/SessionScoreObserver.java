/*
 * Declares one callback that takes a success flag, an ArrayList of SessionScore entries and an
 * error message string.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.scores.response.sessionscore.SessionScore;

import java.util.ArrayList;

public interface SessionScoreObserver extends BaseObserver {

    void onSessionScoreFetched(boolean success, ArrayList<SessionScore> sessionScoreArrayList, String errorMessage);
}
