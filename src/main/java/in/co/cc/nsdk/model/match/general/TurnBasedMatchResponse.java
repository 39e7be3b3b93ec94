package in.co.cc.nsdk.model.match.general;

/**
 * A turn-based match as the backend returns it after a turn, leave or fetch.
 */
public class TurnBasedMatchResponse {
	public String matchId;
	public String status;
	public String userMatchStatus;
	public long matchVersion;
	public String pendingParticipantId;
	public Object data;
}
