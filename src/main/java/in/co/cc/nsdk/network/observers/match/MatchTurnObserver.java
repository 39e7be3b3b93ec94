package in.co.cc.nsdk.network.observers.match;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;
import in.co.cc.nsdk.network.observers.BaseObserver;

/**
 * Told when a turn was played: the match, or the error message.
 */
public interface MatchTurnObserver extends BaseObserver {
	void onTurn(boolean isSuccess, TurnBasedMatchResponse match, String msg);
}
