package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.match.getturnbasedmatches.GetTurnBasedMatch;

/**
 * Declares one callback for syncing matches, taking a success flag, a GetTurnBasedMatch result and
 * an error message.
 */
public interface SyncTurnBasedMatchObserver extends BaseObserver {
    void onMatchesSynced(boolean success, GetTurnBasedMatch getTurnBasedMatch, String errorMessage);
}
