package in.co.cc.nsdk.model.match.getturnbasedmatches;

import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;

import java.util.List;

/**
 * A page of the player's turn-based matches.
 */
public class GetTurnBasedMatch {
	public List<TurnBasedMatchResponse> items;
	public String nextPageToken;
}
