package in.co.cc.nsdk.model.match.rematchturnbasedmatch;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;

/**
 * The finished match and the rematch made from it.
 */
public class RematchTurnBasedMatch {
	public TurnBasedMatchResponse previousMatch;
	public TurnBasedMatchResponse rematch;
}
