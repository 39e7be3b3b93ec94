/*
 * Collects query parameters in a map under fixed keys and returns a copy from build(), so setters
 * called later never change a map that was already returned.
 */
package in.co.cc.nsdk.model.match;

import java.util.HashMap;

/**
 * Query parameters of Matches.getTurnBasedMatches / syncTurnBasedMatch. Fields left unset are
 * left out of build().
 */
public class TurnBasedMatchBuilder {

	private final HashMap<String, String> mParams = new HashMap<String, String>();

	public static TurnBasedMatchBuilder getNewInstance() {
		return new TurnBasedMatchBuilder();
	}

	public TurnBasedMatchBuilder setIncludeMatchData(boolean includeMatchData) {
		// Values are stored as text, for example setMaxResults(25) stores "25" and
		// setIncludeMatchData(true) stores "true".
		mParams.put("includeMatchData", String.valueOf(includeMatchData));
		return this;
	}

	public TurnBasedMatchBuilder setMaxResults(int maxResults) {
		mParams.put("maxResults", String.valueOf(maxResults));
		return this;
	}

	public TurnBasedMatchBuilder setPageToken(String pageToken) {
		mParams.put("pageToken", pageToken);
		return this;
	}

	public HashMap<String, String> build() {
		// A new map each call lets one builder be reused for several requests.
		return new HashMap<String, String>(mParams);
	}
}
