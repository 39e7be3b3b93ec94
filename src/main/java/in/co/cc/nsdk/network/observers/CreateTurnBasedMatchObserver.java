/*
 * Callback for creating a turn-based match, giving the created match and a message.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.createturnbasedmatches.CreateTurnBasedMatch;

public interface CreateTurnBasedMatchObserver extends BaseObserver {
    void onMatchCreated(boolean isSuccess, CreateTurnBasedMatch match, String msg);
}
