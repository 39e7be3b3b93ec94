package in.co.cc.nsdk.network.observers.match;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Told when a match was fetched: the match, or the error message.
 */
public interface MatchGetTurnObserver extends BaseObserver {
	void onGetTurn(boolean isSuccess, TurnBasedMatchResponse match, String msg);
}
