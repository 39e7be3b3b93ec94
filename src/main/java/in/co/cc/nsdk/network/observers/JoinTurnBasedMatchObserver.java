/*
 * Callback for joining a turn-based match, giving the match response and a message.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;

public interface JoinTurnBasedMatchObserver extends BaseObserver {

    void onMatchJoined(boolean isSuccess, TurnBasedMatchResponse match, String msg);
}
