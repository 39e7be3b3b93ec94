/*
 * Callback for declining a turn-based match, giving the match response and a message.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;

public interface DeclineTurnBasedMatchObserver extends BaseObserver {

    void onMatchDeclined(boolean isSuccess, TurnBasedMatchResponse match, String msg);
}
