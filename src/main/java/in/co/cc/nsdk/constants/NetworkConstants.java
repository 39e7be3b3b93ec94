package in.co.cc.nsdk.constants;

/**
 * The SDK's backend address and the paths of its calls.
 *
 * BASE_URL is a setting: the system property "nsdk.base_url", else this machine on port 8080.
 * NAZARASDK.URL.changeBaseURL replaces it at run time. Every URL constant, the OAuth pages
 * included, is a path under BASE_URL, so nothing here names an outside host.
 */
public class NetworkConstants {

	public static String BASE_URL = System.getProperty("nsdk.base_url", "http://127.0.0.1:8080/");

	public enum ErrorCodes {
		PARAM_ERROR, PARSE_ERROR, UNABLE_TO_GET_GCM_TOKEN
	}

	/**
	 * getId() is the routing key the response handler compares; getUrl() the path appended to
	 * BASE_URL ($1, $2, $3 are filled in by the callers). The OAuth and token pages are used
	 * without BASE_URL in front, so their getUrl() carries it.
	 */
	public enum URL {
		AUTH_CREATE("auth/create"),
		AUTH_LOGIN("auth/login"),
		GET_ACCESS_TOKEN("auth/token"),
		REFRESH_ACCESS_TOKEN("auth/token/refresh"),
		TERMINATE_SESSION("auth/terminate"),
		GET_USER_PROFILE("user/profile"),
		UPDATE_USER_PROFILE("user/profile/update"),
		GET_APP_ATTRIBUTES("app/attributes"),
		UPDATE_APP_ATTRIBUTES("app/attributes/update"),
		DELETE_APP_ATTRIBUTES("app/attributes/delete"),
		UPDATE_SOCIAL_TOKENS("social/tokens"),
		UPLOAD_PHONE_CONTACTS("social/contacts"),
		GET_FRIEND_PROFILES("social/friends"),
		POST_ON_PAGE("social/page/$1"),
		PUBLISH_MESSAGE("social/publish"),
		FB_LOGIN("oauth/facebook?client_id=$1&scope=$2", true),
		GOOGLE_LOGIN("oauth/google?client_id=$1&scope=$2&redirect_uri=$3", true),
		GOOGLE_GET_TOKEN("oauth/google/token", true),
		GOOGLE_GET_EMAIL("oauth/google/userinfo", true),
		GOOGLE_TOKEN_VERIFY("oauth/google/tokeninfo?access_token=$1", true),
		GET_PUBLIC_LEADER_BOARD("leaderboard/public"),
		GET_USER_LEADER_BOARD("leaderboard/user"),
		GET_NEARBY("leaderboard/nearby"),
		GET_PROFILE_SCORE("score/profile"),
		PUT_PROFILE_SCORE("score/profile/put"),
		GET_SESSION_SCORE("score/session/"),
		PUT_SESSION_SCORE("score/session/put/"),
		PUT_ROUND_SCORE("score/round/put/$"),
		CREATE_SESSION("session/create"),
		DELETE_SESSION("session/delete/"),
		JOIN_SESSION("session/join/"),
		TURN_SESSION("session/turn/$1"),
		SESSION_ACTION("session/action/$1"),
		GET_LEAGUE_RESULTS("league/results"),
		GET_LEAGUE_TIME_REMAINING("league/time"),
		GET_ALL_ACHIEVEMENTS_PB("achievements"),
		GET_USER_ACHIEVEMENTS_PB("achievements/user"),
		GET_ALL_ACHIEVEMENTS_GOOGLE("achievements/google"),
		GET_USER_ACHIEVEMENTS_GOOGLE("achievements/google/user"),
		ACHIEVEMENT_REVEAL_GOOGLE("achievements/google/$1/reveal"),
		ACHIEVEMENT_UNLOCK_GOOGLE("achievements/google/$1/unlock"),
		ACHIEVEMENT_INCREMENT_GOOGLE("achievements/google/$1/increment"),
		ACHIEVEMENT_SET_STEPS_GOOGLE("achievements/google/$1/steps"),
		GET_ALL_CHALLENGES("challenges"),
		CREATE_CHALLENGE("challenges/create"),
		REPLY_TO_CHALLENGE("challenges/reply"),
		GET_OPPONENTS("opponents"),
		GET_OPPONENTS_RANDOM("opponents/random"),
		GET_TURN_BASED_MATCHES("matches"),
		CREATE_TURN_BASED_MATCHES("matches/create"),
		SYNC_TURN_BASED_MATCHES("matches/sync"),
		MATCHES_GET_TURN_BASED_MATCH("matches/$1"),
		MATCHES_PUT_TURN("matches/$1/turn"),
		MATCHES_LEAVE("matches/$1/leaveturn"),
		CANCEL_TURN_BASED_MATCHES("matches/$1/cancel"),
		DISMISS_TURN_BASED_MATCHES("matches/$1/dismiss"),
		DECLINE_TURN_BASED_MATCHES("matches/$1/decline"),
		JOIN_TURN_BASED_MATCHES("matches/$1/join"),
		FINISH_TURN_BASED_MATCHES("matches/$1/finish"),
		LEAVE_TURN_BASED_MATCHES("matches/$1/leave"),
		REMATCH_TURN_BASED_MATCHES("matches/$1/rematch"),
		GET_NOTIFICATIONS("notifications"),
		POST_NOTIFICATIONS("notifications/post"),
		ENABLE_NOTIFICATIONS("notifications/enable"),
		DISABLE_NOTIFICATIONS("notifications/disable"),
		SUBSCRIBE_TOPIC("notifications/subscribe/$1"),
		UNSUBSCRIBE_TOPIC("notifications/unsubscribe/$1"),
		EVENT_POST("event"),
		REWARD_GET_POINTS("rewards/points"),
		REWARD_PUT_POINTS("rewards/points/put"),
		REWARD_UPDATE_POINTS("rewards/points/update"),
		REWARD_GET_POINT_HISTORY("rewards/points/history"),
		REWARD_GET_EVENTS("rewards/events"),
		REWARD_GET_PRODUCTS("rewards/products"),
		REWARD_GET_STORES("rewards/stores"),
		REWARD_PURCHASE_ITEM("rewards/purchase"),
		REWARD_GET_PURCHASE_HISTORY("rewards/purchase/history"),
		GET_CROSS_PROMOTION("crosspromotion");

		private final String path;
		private final boolean absolute;

		URL(String path) {
			this(path, false);
		}

		URL(String path, boolean absolute) {
			this.path = path;
			this.absolute = absolute;
		}

		public String getId() {
			return name();
		}

		public String getUrl() {
			return absolute ? BASE_URL + path : path;
		}
	}
}
