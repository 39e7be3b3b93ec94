/*
 * Callback for finishing a turn-based match, giving the match response and a message.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;

public interface FinishTurnBasedMatchObserver extends BaseObserver {

    void onMatchFinished(boolean isSuccess, TurnBasedMatchResponse match, String msg);
}
