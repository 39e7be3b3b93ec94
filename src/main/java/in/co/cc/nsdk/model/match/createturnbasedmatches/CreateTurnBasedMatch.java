package in.co.cc.nsdk.model.match.createturnbasedmatches;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;

/**
 * The match a create call made.
 */
public class CreateTurnBasedMatch {
	public TurnBasedMatchResponse match;
}
