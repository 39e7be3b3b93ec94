/*
 * Holds shared values the SDK reads by name: string keys for score, opponent, challenge, social,
 * auth, leaderboard, app, device and user fields, activity request codes, log levels, priority
 * levels, a push-name enum and a built-in table of carrier records. Values are grouped in nested
 * classes, so callers write NordedexConstants.Score.LEVEL, and the same field name can appear in
 * several groups with different values. Static final fields with literal values are compile-time
 * constants that get copied into calling classes, so changing one means rebuilding those callers.
 * The non-final fields (DEBUG, TRUE, FASLE, the Priority and LeaderBoard fields) can be reassigned
 * at run time, and every reader then sees the new value.
 */
package in.co.cc.nsdk.constants;

import in.co.cc.nsdk.model.TelcoModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class contains Constants used by the SDK.
 *
 */
public class NordedexConstants {
	public static final int ZERO = 0;
	public static final String PLATFORM_NAME = "android";
	public static final String EMTRY_STRING = "";
	
	public static final boolean LOG_LOGIN = true;
	
	/**
	 * A plain static boolean rather than a constant, so code can switch it on at run time; it is a
	 * different field from LogLevel.DEBUG, which is an int.
	 */
	public static boolean DEBUG = false;
	/**
	 * Only the reference is final: the HashMap itself still accepts puts, so an entry added
	 * through any caller would be seen by every other code that uses this map.
	 */
	public static final HashMap<String, String> EMPTY_HASHMAP = new HashMap<String, String>();
	
	/**
	 * Both are non-final, so they are read at run time rather than copied into callers as
	 * literals.
	 */
	public static String TRUE = "true";
	public static String FASLE = "false";
	
	/**
	 * A smaller number means more urgent: IMMEDIATE 0, HIGHT 1, NORMAL 2, LOW 3.
	 */
	public static class Priority
	{
		public static int LOW = 3;
		public static int NORMAL = 2;
		public static int HIGHT = 1;
		public static int IMMEDIATE = 0;
		/**
		 * DEFAULT copies NORMAL's value once, when the class is initialized; if NORMAL is later
		 * set to 5, DEFAULT stays 2.
		 */
		public static int DEFAULT = NORMAL;
	}
	
	/**
	 * Keys for score and action payloads; SESSION_ID here is "session_id", which is not the same
	 * text as Challenge.SESSION_ID ("sessionId"), so the two cannot be swapped.
	 */
	public static class Score {
		public static final String SESSION_ID = "session_id";
		public static final String ACTION = "action";
		public static final String SCORE = "score";
		public static final String RESULT = "result";
		public static final String HAS_ROUNDS = "has_rounds";
		public static final String TURN_BASED = "turn_based";
		public static final String SEND_NOTIFICATION = "send_notifcation";
		public static final String AUTO_SWITCH_TURN = "auto_switch_turn";
		public static final String SWITCH_TURN = "switch_turn";
		public static final String ACTION_DATA = "data";
		public static final String ENABLE_FB_LOGIN = "fb_client_id";
		public static final String LEVEL="level";
		public static final String HP="hp";
		public static final String RP="rp";
		public static final String XP="xp";
		public static final String MILES="miles";
	}
	
	/**
	 * START and LIMIT have the same text as LeaderBoard.START and LeaderBoard.LIMIT, but these are
	 * final while the LeaderBoard ones are not.
	 */
	public static class Opponent {
		public static final String EPSILON = "epsilon";
		public static final String DELTA = "delta";
		public static final String COMPARE = "compare";
		public static final String EXCLUDE_FRIENDS="exclude_friends";
		public static final String START = "start";
		public static final String LIMIT = "limit";
	}
	
	/**
	 * Challenge, Social and Auth are non-static inner classes. Because their fields are static
	 * final compile-time constants, they can still be read as NordedexConstants.Challenge.NOTIFY
	 * without any instance.
	 */
	public class Challenge {
		/**
		 * Keys in this group are camelCase, unlike the snake_case keys in Score and Auth.
		 */
		public static final String NOTIFY = "notify";
		public static final String OPPONENT_ID = "opponentId";
		public static final String SESSION_ID = "sessionId";
		public static final String OPPONENT_MODE = "opponentMode";
		public static final String ROLL_OVER = "rollover";
		public static final String FINISHED = "finished";
		public static final String WINNER = "winner";
		public static final String SCORE = "score";
		public static final String OPEN_STATES = "openStates";
		
	}
	
	public class Social {
		/**
		 * The social_ prefix keeps these keys apart from Auth.ACCESS_TOKEN and Auth.REFRESH_TOKEN,
		 * which hold the SDK's own tokens under the bare names.
		 */
		public static final String ACCESS_TOKEN = "social_access_token";
		public static final String REFRESH_TOKEN = "social_refresh_token";
		public static final String USER_ID = "social_user_id";
	}
	
	public class Auth {
		/**
		 * The standard HTTP Authorization header name.
		 */
		public static final String AUTHORIZATION = "Authorization";
		public static final String ACCESS_TOKEN = "access_token";
		public static final String REFRESH_TOKEN = "refresh_token";
		public static final String NORDEDEX_ID = "nordedex_id";
		public static final String NORDEDEX_SECRET = "x-nordedex-app-secret-key";
	}

	/**
	 * Unlike LeaderBoardType below, these fields are not final, so they are looked up at run time
	 * and can be reassigned.
	 */
	public static class LeaderBoard {
		public static String TYPE = "type";
		public static String START = "start";
		public static String LIMIT = "limit";
		public static String TIMESPAN = "timeSpan";
		public static String COLLECTION = "collection";
		
		/**
		 * Values for the leaderboard TYPE key.
		 */
		public static class LeaderBoardType {
			public static final String WINS = "wins";
			public static final String LEVEL = "level";
			public static final String PLAYED = "played";

		}
	}

	/**
	 * Each code is distinct (2015 to 2021, then 9001 to 9003), so an onActivityResult handler can
	 * tell which launch a result belongs to; a new code needs a value not already in this list.
	 */
	public static class ActivityRequestCode {
		public static final int FACEBOOK_REQUEST = 2015;
		public static final int GOOGLE_REQUEST = 2016;
		public static final int GOOGLEIAB_RESULTCODE = 2017;
		public static final int REWARD_HTML_REQUEST_CODE = 2018;
		public static final int GOOGLE_NATIVE_LOGIN_REQUEST = 2019;
		public static final int SHARE_REQUESTCODE = 2020;
		public static final int RC_GET_AUTH_CODE_SSO = 2021;
		public static final int GP_RC_RESOLVE           = 9001; //  Request code to use when launching the resolution activity
		public static final int GP_RC_UNUSED            = 9002;
		public static final int GP_RC_RECOVERABLE_ERROR = 9003;

	}
	
	/**
	 * Levels rise in verbosity from ERROR 0 to VERBOSE 4, and NONE is 5, one above VERBOSE.
	 */
	public static class LogLevel {

		public static final int ERROR = 0;
		public static final int WARN = 1;
		public static final int INFO = 2;
		/**
		 * Inside LogLevel, the simple name DEBUG means this int and not the outer boolean
		 * NordedexConstants.DEBUG.
		 */
		public static final int DEBUG = 3;
		public static final int VERBOSE = 4;
		public static final int NONE = 5;
	}
	
	/**
	 * The Enum PushName.
	 */
	public enum PushName {
		
		/**
		 * Each constant carries the text that getEnum matches against.
		 */
		NONE("NONE"),
		GCM("GCM");
		
		/** The value. */
		private String mValue;
		
		/**
		 * Instantiates a new push name.
		 *
		 * @param value the value
		 */
		private PushName(String value) {
			// Only the private constructor sets mValue, so each constant's text is fixed at
			// declaration.
			mValue = value;
		}
		
		/**
		 * Value of the enum.
		 *
		 * @return the string
		 */
		public String value() {
			return mValue;
		}
		
		/**
		 * Gets the the enum with help of string.
		 *
		 * @param value the value
		 * @return the enum
		 */
		public static PushName getEnum(String value) {
			
			// A case-insensitive linear scan that stops at the first match: "gcm" and "GCM" both
			// give GCM, while text matching no constant gives null. A null argument also gives
			// null, because equalsIgnoreCase(null) is false.
			PushName pushname = null;
			PushName[] allNames = PushName.values();
			for (PushName name : allNames) {
				if (name.value().equalsIgnoreCase(value)) {
					pushname = name;
					break;
				}
			}
			return pushname;			
		}
	}

	public static class Notification {
		/**
		 * The key text is the same as the constant's name.
		 */
		public static final String GOOGLE_APP_ID = "GOOGLE_APP_ID";

	}

	public static class App{
		public static final String APP_NAME="name";
		public static final String APP_VERSION="app_version";
		public static final String APP_SECRET = "secret";
		public static final String DEVIE_ID = "DEVIE_ID";
		public static final String APP = "app";
		/**
		 * App, Device and User each have an ADDITIONAL_ATTRIBUTES field with different text
		 * (app_attributes, device_attributes, user_attributes), so the enclosing class must always
		 * be named.
		 */
		public static final String ADDITIONAL_ATTRIBUTES = "app_attributes";

	}
	
	/**
	 * Field keys for the device description.
	 */
	public static class Device {
		public static final String OS = "os";
		public static final String PLATFORM = "platform";
		public static final String ID = "id";
		public static final String AD_ID = "ad_id";
		public static final String BOARD = "board";
		public static final String HOST = "host";
		public static final String DISPLAY = "display";
		public static final String FINGERPRINT = "fingerprint";
		public static final String BOOTLOADER = "bootloader";
		public static final String BRAND = "brand";
		public static final String SERIAL = "serial";
		public static final String DEVICE = "device";
		public static final String HARDWARE = "hardware";
		public static final String MODEL = "model";
		public static final String MANUFACTURER = "manufacturer";
		public static final String PRODUCT = "product";
		public static final String MCC = "mcc";
		public static final String MNC = "mnc";
		public static final String PLATFORM_VERSION = "platform_version";
		public static final String ADDITIONAL_ATTRIBUTES = "device_attributes";

	
	}
	
	/**
	 * Field keys for the user object.
	 */
	public static class User {

		public static final String FIRST_NAME = "firstName";
		public static final String LAST_NAME = "lastName";
		public static final String EMAIL = "email";
		public static final String FB_ID = "fbid";
		public static final String FB_ACCESS_TOKEN = "fb_access_token";
		public static final String GOOGLE_AUTH_CODE = "fb_access_token";
		//Additional Attributes Keys from User Object
		public static final String ADDITIONAL_ATTRIBUTES = "user_attributes";
		public static final String USER = "user";
	}
	
	public static class AppConfig {
		
		/**
		 * The key text is prefixed with the group name.
		 */
		public static final String INITIAL_CONFIG = "AppConfig_INITIAL_CONFIG";
	}

	
	public static class DeepLink {
		/**
		 * The key text is the same as the constant's name.
		 */
		public static final String ENABLE_BRANCH = "ENABLE_BRANCH";
	}
	
	public static class Ads {
		/**
		 * The key text is the same as the constant's name.
		 */
		public static final String ENABLE_ADS = "ENABLE_ADS";
}
	
	public static class Analytics {
		/**
		 * The key text is the same as the constant's name.
		 */
		public static final String ENABLE_FLURRY = "ENABLE_FLURRY";
	}
	
	/**
	 * Builds a new ArrayList of 84 TelcoModel entries on every call, so each caller owns its copy
	 * and can change it without affecting other callers, at the cost of reallocating every entry
	 * each time. Each source string has five pipe-separated fields: a hyphenated numeric pair, a
	 * country, a carrier name, a number and a label. TelcoModel's constructor receives the whole
	 * string.
	 */
	public static ArrayList<TelcoModel> getTelcoList()
	{
		ArrayList<TelcoModel> telcoModelStringList = null;
		telcoModelStringList = new ArrayList<TelcoModel>();
		
		telcoModelStringList.add(new TelcoModel("404-1|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-2|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-3|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-4|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-5|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-6|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-7|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-11|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-12|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-13|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-14|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-15|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-19|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-20|india|vodafone|199|Gamecheck APPPAY" )); 
		telcoModelStringList.add(new TelcoModel("404-21|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-22|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-24|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-27|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-30|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-31|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-40|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-43|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-44|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-45|india|airtel|54321|GC APPPAY" )); 
		telcoModelStringList.add(new TelcoModel("404-49|india|airtel|54321|GC APPPAY" ));
		// Entries keep source order and are not sorted: this 405-52 entry sits between 404-49 and
		// 404-56, so a search over the list must scan it rather than bisect it.
		telcoModelStringList.add(new TelcoModel("405-52|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-56|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-60|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-70|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-78|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-82|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-84|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-86|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-87|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-88|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-89|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-90|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-92|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-93|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-94|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-95|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-96|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-97|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-98|india|airtel|54321|GC APPPAY" ));
		// From here to 404-10014, the first field's second part runs to five digits, so code that
		// reads that part must not assume a fixed width.
		telcoModelStringList.add(new TelcoModel("404-10001|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10002|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10003|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10004|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10005|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10006|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10007|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10008|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10009|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10010|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10011|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10012|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10013|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("404-10014|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-51|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-53|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-54|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-55|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-56|india|airtel|54321|GC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-66|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-67|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-70|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-750|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-751|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-752|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-753|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-754|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-755|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-756|india|vodafone|199|Gamecheck APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-799|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-845|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-846|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-847|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-848|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-849|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-850|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-851|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-852|india|idea|563636|IDEAGC APPPAY" ));
		telcoModelStringList.add(new TelcoModel("405-853|india|idea|563636|IDEAGC APPPAY" ));
		
		
		// Returned with nothing else holding a reference to it.
		return telcoModelStringList;
	}
	
}
