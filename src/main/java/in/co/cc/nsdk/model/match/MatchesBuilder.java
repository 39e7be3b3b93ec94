package in.co.cc.nsdk.model.match;

import org.json.JSONObject;

/**
 * The match a Matches call is about (id, version, request id) and what it sends: the turn's
 * resource JSON, whether to include match data, the participant whose turn comes next.
 */
public class MatchesBuilder {

	private String mMatchId;
	private String mMatchVersion;
	private String mRequestId;
	private String mIncludeMatchData;
	private String mPendingParticipantId;
	private JSONObject mResource;

	public static MatchesBuilder getNewInstance() {
		return new MatchesBuilder();
	}

	public MatchesBuilder setMatchId(String matchId) {
		mMatchId = matchId;
		return this;
	}

	public MatchesBuilder setMatchVersion(String matchVersion) {
		mMatchVersion = matchVersion;
		return this;
	}

	public MatchesBuilder setRequestId(String requestId) {
		mRequestId = requestId;
		return this;
	}

	public MatchesBuilder setIncludeMatchData(boolean includeMatchData) {
		mIncludeMatchData = String.valueOf(includeMatchData);
		return this;
	}

	public MatchesBuilder setPendingParticipantId(String pendingParticipantId) {
		mPendingParticipantId = pendingParticipantId;
		return this;
	}

	public MatchesBuilder setResource(JSONObject resource) {
		mResource = resource;
		return this;
	}

	public String getMatchId() {
		return mMatchId;
	}

	public String getMatchVersion() {
		return mMatchVersion;
	}

	public String getRequestId() {
		return mRequestId;
	}

	public String getIncludeMatchData() {
		return mIncludeMatchData;
	}

	public String getPendingParticipantId() {
		return mPendingParticipantId;
	}

	public JSONObject getResource() {
		return mResource;
	}
}
