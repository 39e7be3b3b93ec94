/*
 * Callback for fetching turn-based matches, giving the fetched matches and a message.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.getturnbasedmatches.GetTurnBasedMatch;

public interface GetTurnBasedMatchObserver extends BaseObserver {

    void onMatchesFetched(boolean isSuccess, GetTurnBasedMatch getMatches, String msg);
}
