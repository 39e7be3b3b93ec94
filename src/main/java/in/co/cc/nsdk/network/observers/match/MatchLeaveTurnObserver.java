package in.co.cc.nsdk.network.observers.match;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Told when the player left a match during their turn: the match, or the error message.
 */
public interface MatchLeaveTurnObserver extends BaseObserver {
	void onLeave(boolean isSuccess, TurnBasedMatchResponse match, String msg);
}
