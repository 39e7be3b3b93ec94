/*
 * Callback for a rematch request, giving the rematch result and a message.
 */
package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.rematchturnbasedmatch.RematchTurnBasedMatch;

public interface RematchTurnBasedMatchObserver extends BaseObserver {
    void onRematch(boolean isSuccess, RematchTurnBasedMatch rematch, String msg);
}
