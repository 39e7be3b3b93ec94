/*
 * Turns each server operation into a CommonRequest and hands it to VolleyHelper, so results reach
 * the caller only through the internal and external observers set on the request, never through a
 * return value. Most methods join NetworkConstants.BASE_URL with the path of one
 * NetworkConstants.URL entry, fill a placeholder or query map, attach the headers from
 * getGenericHeader, tag the entry's id, set a numeric request type and an optional JSON body, then
 * call networkCall. The class holds no state of its own beyond the reassignable GRAPH_URL, and
 * credentials are re-read from PreferenceUtils each time headers are built. A few methods call
 * outside hosts and send none of those headers.
 */
package in.co.cc.nsdk.network;

import android.content.Context;
import android.text.TextUtils;

import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.model.match.MatchesBuilder;
import in.co.cc.nsdk.network.observers.BaseObserver;
import in.co.cc.nsdk.network.observers.CancelTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.CreateTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.DeclineTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.DismissTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.FinishTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.GetTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.JoinTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.LeaveTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.RematchTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.SyncTurnBasedMatchObserver;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.NetworkUtil;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Providing this interface to make a service request and get callback by using
 * {@link BaseObserver}.
 * Request types: 0 GET, 1 POST, 2 PUT, 3 DELETE.
 */

public class NetworkHelper {

	/**
	 * Builds a new map on every call, so each request gets its own header map and a caller that
	 * edits the returned map affects only its own request. Both values are read from
	 * PreferenceUtils at call time, so a secret or token stored later is picked up by the next
	 * request built after that, with no refresh step needed here.
	 */
	public static HashMap<String, String> getGenericHeader(Context c) {
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("x-nordedex-app-secret-key", PreferenceUtils.getNordedexSecret(c));
		// The stored access token is prefixed with the Basic scheme; if PreferenceUtils returns
		// null, Java string concatenation produces the literal text "Basic null" rather than
		// leaving the header out.
		header.put("Authorization", "Basic " + PreferenceUtils.getAccessToken(c));
		return header;
	}

	/**
	 * Sends the account-creation request as a POST with jsonObject as body. A null context is only
	 * logged, and the method returns without building anything, so neither observer is ever called
	 * in that case; a caller waiting on an observer has to check the context itself.
	 */
	public static void apiCreate(Context c, JSONObject jsonObject, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.AUTH_CREATE.getUrl();
			Map<String, String> header = new HashMap<String, String>();
			// Only the app-secret header is put here, not the generic pair, so this call goes out
			// with no Authorization header and works before any access token is stored.
			header.put("x-nordedex-app-secret-key", PreferenceUtils.getNordedexSecret(c));
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(header);
			request.setJsonData(jsonObject);
			// The id must come from the same URL entry whose path built the URL above; when adding
			// or copying an endpoint method, keep the two in step or the request is tagged as a
			// different endpoint.
			request.setApiIndex(NetworkConstants.URL.AUTH_CREATE.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			// allowCaching is stored as the request's persist flag and priority is passed through
			// unchanged; what persisting or a given priority value means is decided by
			// CommonRequest and VolleyHelper, not by this class.
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			// VolleyHelper is looked up by context on every call, and networkCall is the last step
			// so the request already has its URL, headers, body, type and observers when it is
			// handed over.
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Same shape as apiCreate but on the AUTH_LOGIN entry: the same null-context early return, the
	 * same secret-only header without Authorization, and a POST carrying jsonObject as its body.
	 */
	public static void apiLogin(Context c, JSONObject jsonObject, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.AUTH_LOGIN.getUrl();
			Map<String, String> header = new HashMap<String, String>();
			header.put("x-nordedex-app-secret-key", PreferenceUtils.getNordedexSecret(c));
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(header);
			request.setJsonData(jsonObject);
			request.setApiIndex(NetworkConstants.URL.AUTH_LOGIN.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Reads the profile with a GET that carries no body and no query; the response arrives only
	 * through the two observers after VolleyHelper completes the call.
	 */
	public static void getUserProfile(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_USER_PROFILE.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			// From here on, calls send the full generic pair, so an access token should already be
			// stored; if none is, the Authorization value becomes "Basic null" as described in
			// getGenericHeader.
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_USER_PROFILE.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Sends jsonObject as the body of a type 2 request, a PUT; a null jsonObject is passed
	 * straight to setJsonData, and what happens to it then is left to CommonRequest.
	 */
	public static void updateUserProfile(Context c, JSONObject jsonObject, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.UPDATE_USER_PROFILE.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setJsonData(jsonObject);

			request.setApiIndex(NetworkConstants.URL.UPDATE_USER_PROFILE.getId());
			request.setRequestType(2);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Pushes attribute changes as a PUT with jsonObject as body, under the same null-context guard
	 * and generic headers as updateUserProfile.
	 */
	public static void updateAppAttributes(Context c, JSONObject jsonObject, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.UPDATE_APP_ATTRIBUTES.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setJsonData(jsonObject);
			request.setApiIndex(NetworkConstants.URL.UPDATE_APP_ATTRIBUTES.getId());
			request.setRequestType(2);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);

			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Reads the attributes with a bodiless GET; no id or query is added, so the endpoint path and
	 * the generic headers are all the request carries.
	 */
	public static void getAppAttributes(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_APP_ATTRIBUTES.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_APP_ATTRIBUTES.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Removes the attributes with a DELETE that names nothing beyond the endpoint path; the
	 * request has no body and no query values.
	 */
	public static void deleteAppAttributes(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.DELETE_APP_ATTRIBUTES.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.DELETE_APP_ATTRIBUTES.getId());
			request.setRequestType(3);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}
	}

	/************ Terminate Session **************/
	public static void terminateSession(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Ends the session with a POST that has no body; apart from the endpoint path, only the
		// generic headers go with it.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.TERMINATE_SESSION.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.TERMINATE_SESSION.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}
	}

	/** The Facebook Graph host, a setting. */
	public static String GRAPH_URL = "https://graph.facebook.com/";

	/************ FB Login **************/
	public static void getFBDetails(Context c, String token, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// The Graph URL is built from GRAPH_URL as it stands at call time, so reassigning that
		// public field redirects every later call. The fields asked for are id, name, email and a
		// large picture, and token is appended as-is without escaping, so it must already be
		// URL-safe; a null token becomes the text "null".
		String url = GRAPH_URL + "me?fields=id,name,email,picture.type(large)&access_token=";
		url += token;
		// No headers are set on this request, so neither the app secret nor the stored access
		// token is sent to the outside host.
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		// The URL comes from GRAPH_URL while the id comes from the FB_LOGIN entry; only this id
		// ties the response to that entry.
		request.setApiIndex(NetworkConstants.URL.FB_LOGIN.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);

	}

	/**
	 * Forwards to the VolleyHelper for this context; which requests are dropped and whether their
	 * observers hear about it is handled there.
	 */
	public static void destroyAllRequests(Context context) {
		VolleyHelper.getInstance(context).destroyAllRequests();
	}

	/**
	 * Fetches the public board with a GET whose query is built from params; the request has no
	 * body.
	 */
	public static void getPublicLeaderBoard(Context c, BaseObserver internalObserver, BaseObserver externalObserver, HashMap<String, String> params, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_PUBLIC_LEADER_BOARD.getUrl();
			CommonRequest request = new CommonRequest();
			// The params map is merged into the URL by NetworkUtil.getUrlWithParams before the
			// request object is filled, so the finished URL is fixed by the time setUrl runs; how
			// an empty or null map is treated is up to that helper.
			url = NetworkUtil.getUrlWithParams(url, params);
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_PUBLIC_LEADER_BOARD.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Same steps as getPublicLeaderBoard, but against the user board entry, so both differ only in
	 * URL entry and id.
	 */
	public static void getUserLeaderBoard(Context c, BaseObserver internalObserver, BaseObserver externalObserver, HashMap<String, String> params, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_USER_LEADER_BOARD.getUrl();
			CommonRequest request = new CommonRequest();
			url = NetworkUtil.getUrlWithParams(url, params);
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_USER_LEADER_BOARD.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}


	/************ Get NearBy  **************/

	public static void getNearBy(Context c, BaseObserver internalObserver, BaseObserver externalObserver, HashMap<String, String> params, boolean allowCaching, int priority) {
		// GET for nearby results with params merged into the URL; the map is passed on exactly as
		// the caller filled it, with nothing added here.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_NEARBY.getUrl();
			CommonRequest request = new CommonRequest();
			url = NetworkUtil.getUrlWithParams(url, params);
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_NEARBY.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}


	}


	/************ Profile Scores **************/
	public static void putProfileScore(Context c, JSONObject scoreJson, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Writes scoreJson as the body of a PUT to the profile score entry, under the usual
		// null-context guard.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.PUT_PROFILE_SCORE.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setJsonData(scoreJson);

			request.setApiIndex(NetworkConstants.URL.PUT_PROFILE_SCORE.getId());
			request.setRequestType(2);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Reads the profile score with a bodiless GET.
	 */
	public static void getProfileScore(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_PROFILE_SCORE.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_PROFILE_SCORE.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}


	/************ Session Score **************/

	public static void putSessionScore(Context c, JSONObject scoreJson, String sessionId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			// sessionId is appended straight after the path with no separator added here, so the
			// path entry must end where the id belongs; for sessionId "42" the URL is BASE_URL,
			// then the path, then 42, and a null id becomes the text "null".
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.PUT_SESSION_SCORE.getUrl() + sessionId;
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setJsonData(scoreJson);

			request.setApiIndex(NetworkConstants.URL.PUT_SESSION_SCORE.getId());
			request.setRequestType(2);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Same appended-id rule as putSessionScore, sent as a GET with no body.
	 */
	public static void getSessionScore(Context c, String sessionId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_SESSION_SCORE.getUrl() + sessionId;
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_SESSION_SCORE.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/************ Round Score **************/

	public static void putRoundScore(Context c, JSONObject scoreJson, String sessionId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.PUT_ROUND_SCORE.getUrl();
			// String.replace with a CharSequence swaps every literal $ in the template, not only
			// the first, and is not a regex; a template with one $ and sessionId "42" gets 42 in
			// that spot, while a null sessionId throws NullPointerException before any request is
			// built.
			url = url.replace("$", sessionId);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setJsonData(scoreJson);

			request.setApiIndex(NetworkConstants.URL.PUT_ROUND_SCORE.getId());
			request.setRequestType(2);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}
	}



	/************ Create Session **************/

	public static void createSession(Context c, JSONObject createSessionJson, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Creates a session with createSessionJson as POST body. This method has no null-context
		// branch: the context goes straight to getGenericHeader and VolleyHelper.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.CREATE_SESSION.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.CREATE_SESSION.getId());
		request.setRequestType(1);
		request.setJsonData(createSessionJson);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * DELETE on the session path with sessionId appended, following the same appended-id rule as
	 * putSessionScore; no body is set.
	 */
	public static void deleteSession(Context c, String sessionId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.DELETE_SESSION.getUrl() + sessionId;
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.DELETE_SESSION.getId());
		request.setRequestType(3);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Notifications **************/

	public static void getNotifications(Context c, BaseObserver internalObserver, BaseObserver externalObserver, HashMap<String, String> getParams, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_NOTIFICATIONS.getUrl();
			// Query values come from getParams and are merged into the URL before the request
			// exists; the GET carries no body.
			url = NetworkUtil.getUrlWithParams(url, getParams);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_NOTIFICATIONS.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}
	}

	/************ Push Notifications **************/

	public static void pushNotifications(Context c, BaseObserver internalObserver, BaseObserver externalObserver, JSONObject pushData, boolean allowCaching, int priority) {
		// POSTs pushData as the JSON body to the POST_NOTIFICATIONS entry, a different entry from
		// the one getNotifications reads.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.POST_NOTIFICATIONS.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setJsonData(pushData);
			request.setApiIndex(NetworkConstants.URL.POST_NOTIFICATIONS.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/************ Enable Notifications **************/

	public static void enablePush(Context c, BaseObserver internalObserver, BaseObserver externalObserver, HashMap<String, String> params, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.ENABLE_NOTIFICATIONS.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			// Here params go into the request's param field instead of the URL; CommonRequest
			// decides how that field travels with the POST. disablePush, by contrast, folds its
			// map into the query string.
			request.setParam(params);
			request.setApiIndex(NetworkConstants.URL.ENABLE_NOTIFICATIONS.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/************ Disable Push Notifications **************/

	public static void disablePush(Context c, BaseObserver internalObserver, BaseObserver externalObserver, HashMap<String, String> params, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.DISABLE_NOTIFICATIONS.getUrl();
			// The map is folded into the URL, and the DELETE carries no body.
			url = NetworkUtil.getUrlWithParams(url, params);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.DISABLE_NOTIFICATIONS.getId());
			request.setRequestType(3);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/************ Get all Challenges **************/

	public static void getAllChallenges(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// GET listing challenges with neither query nor body; only the endpoint path and headers
		// go out.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_ALL_CHALLENGES.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_ALL_CHALLENGES.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}
	}

	/************ Create Challenge **************/

	public static void createChallenge(Context c, JSONObject createChallengeJson, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// POSTs createChallengeJson as the body; the URL carries no ids, so everything describing
		// the challenge must be inside that JSON.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.CREATE_CHALLENGE.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.CREATE_CHALLENGE.getId());
			request.setRequestType(1);
			request.setJsonData(createChallengeJson);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);

		}
	}

	/************ Reply To Challenge **************/

	public static void replyToChallenge(Context c, JSONObject replyChallengeJson, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// The reply travels as the JSON body of a POST; the URL carries no challenge id, so the
		// target has to be named inside replyChallengeJson.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REPLY_TO_CHALLENGE.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.REPLY_TO_CHALLENGE.getId());
			request.setRequestType(1);
			request.setJsonData(replyChallengeJson);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);

		}

	}

	/************ Get all Opponents **************/

	public static void getAllOpponents(Context c, HashMap<String, String> param, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// param comes right after the context here, unlike the leaderboard methods, but it still
		// ends up in the query string of a bodiless GET.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_OPPONENTS.getUrl();
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_OPPONENTS.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);

		}

	}

	/************ Get Random Opponents **************/

	public static void getRandomOpponents(Context c, HashMap<String, String> param, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Same steps as getAllOpponents on the random-opponents entry.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_OPPONENTS_RANDOM.getUrl();
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_OPPONENTS_RANDOM.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/************ Achievements **************/

	public static void getAllAchievementsPB(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// GET listing achievements from the PB entry, with no paging values or query.
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_ALL_ACHIEVEMENTS_PB.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_ALL_ACHIEVEMENTS_PB.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);

		}

	}

	public static void getAllAchievementsGoogle(Context c, String maxResults, String pageToken, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			// Only non-empty values join the map, since TextUtils.isEmpty treats null and ""
			// alike: maxResults "10" with a null pageToken gives a map holding just maxResults=10,
			// and both empty give an empty map.
			HashMap<String, String> param = new HashMap<String, String>();
			if (!TextUtils.isEmpty(maxResults)) {
				param.put("maxResults", maxResults);
			}
			if (!TextUtils.isEmpty(pageToken)) {
				param.put("pageToken", pageToken);
			}
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_ALL_ACHIEVEMENTS_GOOGLE.getUrl();
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_ALL_ACHIEVEMENTS_GOOGLE.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);

		}


	}

	/**
	 * Reads the user's achievements from the PB entry with a bodiless GET and no query.
	 */
	public static void getUserAchievementsPB(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_USER_ACHIEVEMENTS_PB.getUrl();
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_USER_ACHIEVEMENTS_PB.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}


	}


	/************ Achievements Google **************/

	public static void getUserAchievementsGoogle(Context c, String maxResults, String pageToken, String state, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			// Same filtering as getAllAchievementsGoogle plus an optional state; maxResults "5",
			// pageToken "" and state "s" give a map with maxResults and state only.
			HashMap<String, String> param = new HashMap<String, String>();
			if (!TextUtils.isEmpty(maxResults)) {
				param.put("maxResults", maxResults);
			}
			if (!TextUtils.isEmpty(pageToken)) {
				param.put("pageToken", pageToken);
			}
			if (!TextUtils.isEmpty(state)) {
				param.put("state", state);
			}
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_USER_ACHIEVEMENTS_GOOGLE.getUrl();
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.GET_USER_ACHIEVEMENTS_GOOGLE.getId());
			request.setRequestType(0);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}


	}

	public static void achievemtnsRevealGoogle(Context c, String achievementId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			// The achievement id replaces each literal $1 in the path; a template without $1 comes
			// back unchanged, and a null id throws NullPointerException from String.replace.
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.ACHIEVEMENT_REVEAL_GOOGLE.getUrl().replace("$1", achievementId);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.ACHIEVEMENT_REVEAL_GOOGLE.getId());
			// Sent as a POST with no body, so the action is carried entirely by the path.
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Unlock works like achievemtnsRevealGoogle: $1 in its own entry's path becomes the id, sent
	 * as a bodiless POST.
	 */
	public static void achievemtnsUnlockGoogle(Context c, String achievementId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.ACHIEVEMENT_UNLOCK_GOOGLE.getUrl().replace("$1", achievementId);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.ACHIEVEMENT_UNLOCK_GOOGLE.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}


	}

	public static void achievemtnsIncrementGoogle(Context c, String achievementId, String steps, String requestId, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.ACHIEVEMENT_INCREMENT_GOOGLE.getUrl().replace("$1", achievementId);
			HashMap<String, String> param = new HashMap<String, String>();
			// steps is put without any check, even when null or empty, while requestId joins only
			// when non-empty; steps "2" with requestId "" gives a map holding steps=2 alone.
			param.put("steps", steps);
			if (!TextUtils.isEmpty(requestId)) {
				param.put("requestId", requestId);
			}
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.ACHIEVEMENT_INCREMENT_GOOGLE.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}

	}

	/**
	 * Same $1 path handling as the other achievement calls, with steps as the only query value and
	 * no emptiness check on it.
	 */
	public static void achievemtnsSetStepsGoogle(Context c, String achievementId, String steps, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.ACHIEVEMENT_SET_STEPS_GOOGLE.getUrl().replace("$1", achievementId);
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("steps", steps);
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.ACHIEVEMENT_SET_STEPS_GOOGLE.getId());
			request.setRequestType(1);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			VolleyHelper.getInstance(c).networkCall(request);
		}


	}

	/************ Google Get Access Token **************/

	public static void getGoogleDetails(Context c, String accessCode, String clientId, String clientSecret, String redirectUri, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Exchanges an authorization code for tokens using the standard OAuth 2.0
		// authorization-code field names; grant_type and access_type are fixed here, while the
		// other four come from the caller unchecked.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", accessCode);
		params.put("client_id", clientId);
		params.put("client_secret", clientSecret);
		params.put("redirect_uri", redirectUri);
		params.put("grant_type", "authorization_code");
		params.put("access_type", "offline");
		CommonRequest request = new CommonRequest();
		// The URL is the entry's path alone, with no BASE_URL prefix, and no headers are set, so
		// the stored secret and token are not sent to that host; the params travel in the param
		// field of the POST.
		request.setUrl(NetworkConstants.URL.GOOGLE_GET_TOKEN.getUrl());
		request.setParam(params);
		request.setApiIndex(NetworkConstants.URL.GOOGLE_GET_TOKEN.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ Get Google Email **************/

	public static void getGoogleEmail(Context c, String accessToken, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// The access token becomes a query value on the email entry; like the token exchange, this
		// skips BASE_URL and the generic headers, and sends a GET with no body.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("access_token", accessToken);
		String url = NetworkConstants.URL.GOOGLE_GET_EMAIL.getUrl();
		url = NetworkUtil.getUrlWithParams(url, param);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setApiIndex(NetworkConstants.URL.GOOGLE_GET_EMAIL.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Update Social Tokens **************/

	public static void updateSocialTokens(Context c, JSONObject j, String social, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		if (c == null) {
			NLog.e("Context is null");
		} else {
			String url = NetworkConstants.BASE_URL + NetworkConstants.URL.UPDATE_SOCIAL_TOKENS.getUrl();
			HashMap<String, String> param = new HashMap<String, String>();
			// social names the provider as a query value while j carries the tokens as the PUT
			// body; setJsonData runs last among the setters but still before networkCall.
			param.put("social", social);
			url = NetworkUtil.getUrlWithParams(url, param);
			CommonRequest request = new CommonRequest();
			request.setUrl(url);
			request.setHeaders(getGenericHeader(c));
			request.setApiIndex(NetworkConstants.URL.UPDATE_SOCIAL_TOKENS.getId());
			request.setRequestType(2);
			request.setInternalObserver(internalObserver);
			request.setExternalObserver(externalObserver);
			request.setIsPersist(allowCaching);
			request.setPriority(priority);
			request.setJsonData(j);
			VolleyHelper.getInstance(c).networkCall(request);

		}

	}

	/************ Join Session **************/

	public static void joinSession(Context c, String sessionId, BaseObserver internalObserver, BaseObserver externalObserver) {
		// PUT with sessionId appended to the path and no body. There are no caching or priority
		// arguments, so those fields stay at whatever CommonRequest sets by default.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.JOIN_SESSION.getUrl() + sessionId;
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.JOIN_SESSION.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ Turn Session **************/

	public static void turnSession(Context c, String sessionId, BaseObserver internalObserver, BaseObserver externalObserver) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.TURN_SESSION.getUrl();
		// Fills the $1 placeholder instead of appending as joinSession does; a null sessionId
		// throws NullPointerException here.
		url = url.replace("$1", sessionId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.TURN_SESSION.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ Subscribe to Topic **************/

	public static void subscribeToTopic(Context c, String topic, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// POST with topic substituted for $1 in the path and no body; a null topic throws from
		// String.replace.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.SUBSCRIBE_TOPIC.getUrl();
		url = url.replace("$1", topic);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.SUBSCRIBE_TOPIC.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ Un-Subscribe to Topic **************/

	public static void unSubscribeToTopic(Context c, String topic, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Mirror of subscribeToTopic on the UNSUBSCRIBE_TOPIC entry, sent as a DELETE.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.UNSUBSCRIBE_TOPIC.getUrl();
		url = url.replace("$1", topic);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.UNSUBSCRIBE_TOPIC.getId());
		request.setRequestType(3);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ League Time Remaining **************/

	public static void getLeagueTimeDetails(Context c, BaseObserver internalObserver, BaseObserver externalObserver) {
		// Bodiless GET with no caching or priority arguments, so CommonRequest's defaults apply to
		// both.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_LEAGUE_TIME_REMAINING.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.GET_LEAGUE_TIME_REMAINING.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Cross Promotion **************/

	public static void getCrossPromotion(Context c, BaseObserver internalObserver, BaseObserver externalObserver) {
		// Bodiless GET on the cross-promotion entry, again leaving caching and priority at their
		// defaults.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_CROSS_PROMOTION.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.GET_CROSS_PROMOTION.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Phone Contacts **************/

	public static void uploadPhoneContacts(Context c, JSONObject object, BaseObserver internalObserver, BaseObserver externalObserver) {
		// POSTs the contacts object as the JSON body; no caching or priority values are set.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.UPLOAD_PHONE_CONTACTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(object);
		request.setApiIndex(NetworkConstants.URL.UPLOAD_PHONE_CONTACTS.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * params are merged into the URL of a bodiless GET.
	 */
	public static void getFriendProfiles(Context c, HashMap<String, String> params, BaseObserver internalObserver, BaseObserver externalObserver) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_FRIEND_PROFILES.getUrl();
		CommonRequest request = new CommonRequest();
		url = NetworkUtil.getUrlWithParams(url, params);
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.GET_FRIEND_PROFILES.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * params go into the param field of a POST rather than into the URL, the same route enablePush
	 * uses.
	 */
	public static void publishMessage(Context c, HashMap<String, String> params, BaseObserver internalObserver, BaseObserver externalObserver) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.PUBLISH_MESSAGE.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setParam(params);
		request.setApiIndex(NetworkConstants.URL.PUBLISH_MESSAGE.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ Session Action **************/

	public static void sessionAction(Context c, String sessionId, JSONObject sessionActionJson, BaseObserver internalObserver, BaseObserver externalObserver) {
		// $1 in the path becomes sessionId, and sessionActionJson, which describes the action, is
		// sent as the PUT body.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.SESSION_ACTION.getUrl();
		url = url.replace("$1", sessionId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(sessionActionJson);
		request.setApiIndex(NetworkConstants.URL.SESSION_ACTION.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Event **************/

	public static void event(Context c, JSONObject eventJson, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// POSTs eventJson as the body with the caller's caching flag and priority, under the
		// generic headers.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.EVENT_POST.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(eventJson);
		request.setApiIndex(NetworkConstants.URL.EVENT_POST.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Post on Page **************/

	public static void postOnPage(Context c, String pageId, JSONObject message, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// pageId fills $1 in the path and message is the POST body; a null pageId throws from
		// String.replace before any request exists.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.POST_ON_PAGE.getUrl().replace("$1", pageId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(message);
		request.setApiIndex(NetworkConstants.URL.POST_ON_PAGE.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);

	}

	/************ Reward **************/

	public static void getRewardPoints(Context c, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// Reads the reward points with a bodiless GET.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_GET_POINTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.REWARD_GET_POINTS.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Sent as type 1, a POST, with json as the body.
	 */
	public static void putRewardPoints(Context c, JSONObject json, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_PUT_POINTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(json);
		request.setApiIndex(NetworkConstants.URL.REWARD_PUT_POINTS.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/**
	 * The filter map is handed over through the param field of a GET rather than built into the
	 * URL as the leaderboard methods do.
	 */
	public static void getRewardProducts(Context c, HashMap<String, String> map, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_GET_PRODUCTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setParam(map);
		request.setApiIndex(NetworkConstants.URL.REWARD_GET_PRODUCTS.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Same as getRewardProducts on the stores entry: map in the param field, GET, no body.
	 */
	public static void getRewardStores(Context c, HashMap<String, String> map, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_GET_STORES.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setParam(map);
		request.setApiIndex(NetworkConstants.URL.REWARD_GET_STORES.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Same as getRewardProducts on the events entry.
	 */
	public static void getRewardEvents(Context c, HashMap<String, String> map, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_GET_EVENTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setParam(map);
		request.setApiIndex(NetworkConstants.URL.REWARD_GET_EVENTS.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * POSTs json to the update entry; like putRewardPoints, a POST despite the different entry.
	 */
	public static void updateRewardPoints(Context c, JSONObject json, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_UPDATE_POINTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(json);
		request.setApiIndex(NetworkConstants.URL.REWARD_UPDATE_POINTS.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Point history is read with a GET and the map in the param field.
	 */
	public static void getRewardPointsHistory(Context c, HashMap<String, String> map, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_GET_POINT_HISTORY.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setParam(map);
		request.setApiIndex(NetworkConstants.URL.REWARD_GET_POINT_HISTORY.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * POSTs json to the purchase entry; the item to buy must be described inside that JSON, since
	 * the URL carries no id.
	 */
	public static void purchaseRewardItem(Context c, JSONObject json, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_PURCHASE_ITEM.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(json);
		request.setApiIndex(NetworkConstants.URL.REWARD_PURCHASE_ITEM.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Purchase history uses the same GET and param-field pattern as getRewardPointsHistory.
	 */
	public static void getRewardPurchaseHistory(Context c, HashMap<String, String> map, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REWARD_GET_PURCHASE_HISTORY.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setParam(map);
		request.setApiIndex(NetworkConstants.URL.REWARD_GET_PURCHASE_HISTORY.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ league Result **************/

	public static void getLeagueResults(Context c, BaseObserver internalObserver, BaseObserver externalObserver) {
		// Bodiless GET for league results with default caching and priority.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_LEAGUE_RESULTS.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.GET_LEAGUE_RESULTS.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Google Token Verify **************/

	public static void isValidGoogleToken(Context c, String accessToken, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// The token replaces $1 in the entry's own full URL, with no BASE_URL prefix and no
		// headers; a null token throws NullPointerException from String.replace.
		String url = NetworkConstants.URL.GOOGLE_TOKEN_VERIFY.getUrl().replace("$1", accessToken);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setApiIndex(NetworkConstants.URL.GOOGLE_TOKEN_VERIFY.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		VolleyHelper.getInstance(c).networkCall(request);

	}


	/************ Match Turn **************/

	public static void matchTurn(Context c, MatchesBuilder matchesBuilder, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// matchesBuilder supplies both the match id for $1 and the JSON resource for the PUT body;
		// a null builder throws before any request is built.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.MATCHES_PUT_TURN.getUrl().replace("$1", matchesBuilder.getMatchId());
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(matchesBuilder.getResource());
		request.setApiIndex(NetworkConstants.URL.MATCHES_PUT_TURN.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	public static void getTurnBasedMatch(Context c, MatchesBuilder matchesBuilder, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.MATCHES_GET_TURN_BASED_MATCH.getUrl().replace("$1", matchesBuilder.getMatchId());
		HashMap<String, String> param = new HashMap<String, String>();
		// includeMatchData is read from the builder and always put in the query map, whatever its
		// value.
		param.put("includeMatchData", matchesBuilder.getIncludeMatchData());
		url = NetworkUtil.getUrlWithParams(url, param);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.MATCHES_GET_TURN_BASED_MATCH.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}


	/************ Leave Turn **************/

	public static void leaveTurn(Context c, MatchesBuilder matchesBuilder, BaseObserver internalObserver, BaseObserver externalObserver, boolean allowCaching, int priority) {
		// matchVersion and pendingParticipantId are both put unconditionally, so a builder missing
		// either still hands that key to getUrlWithParams.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.MATCHES_LEAVE.getUrl().replace("$1", matchesBuilder.getMatchId());
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("matchVersion", matchesBuilder.getMatchVersion());
		param.put("pendingParticipantId", matchesBuilder.getPendingParticipantId());
		url = NetworkUtil.getUrlWithParams(url, param);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.MATCHES_LEAVE.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setIsPersist(allowCaching);
		request.setPriority(priority);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/************ Turn Based Matches **************/

	public static void getTurnBasedMatches(Context c, HashMap<String, String> params, BaseObserver internalObserver, GetTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		// Lists matches with params in the query. The external observer is typed
		// GetTurnBasedMatchObserver, so callers must pass that kind, while the internal one stays
		// a plain BaseObserver.
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.GET_TURN_BASED_MATCHES.getUrl();
		url = NetworkUtil.getUrlWithParams(url, params);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.GET_TURN_BASED_MATCHES.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * POSTs json to create a match; the external observer must be a CreateTurnBasedMatchObserver.
	 */
	public static void createTurnBasedMatch(Context c, JSONObject json, BaseObserver internalObserver, CreateTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.CREATE_TURN_BASED_MATCHES.getUrl();
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(json);
		request.setApiIndex(NetworkConstants.URL.CREATE_TURN_BASED_MATCHES.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Bodiless GET with params merged into the URL, reporting to a SyncTurnBasedMatchObserver.
	 */
	public static void syncTurnBasedMatch(Context c, HashMap<String, String> params, BaseObserver internalObserver, SyncTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.SYNC_TURN_BASED_MATCHES.getUrl();
		url = NetworkUtil.getUrlWithParams(url, params);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.SYNC_TURN_BASED_MATCHES.getId());
		request.setRequestType(0);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * PUT with matchId in place of $1 and no body; dismiss, decline, join and leave below follow
	 * this same shape and differ only in URL entry and observer type.
	 */
	public static void cancelTurnBasedMatch(Context c, String matchId, BaseObserver internalObserver, CancelTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.CANCEL_TURN_BASED_MATCHES.getUrl().replace("$1", matchId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.CANCEL_TURN_BASED_MATCHES.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Same shape as cancelTurnBasedMatch on the dismiss entry.
	 */
	public static void dismissTurnBasedMatch(Context c, String matchId, BaseObserver internalObserver, DismissTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.DISMISS_TURN_BASED_MATCHES.getUrl().replace("$1", matchId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.DISMISS_TURN_BASED_MATCHES.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Same shape as cancelTurnBasedMatch on the decline entry.
	 */
	public static void declineTurnBasedMatch(Context c, String matchId, BaseObserver internalObserver, DeclineTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.DECLINE_TURN_BASED_MATCHES.getUrl().replace("$1", matchId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.DECLINE_TURN_BASED_MATCHES.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Same shape as cancelTurnBasedMatch on the join entry.
	 */
	public static void joinTurnBasedMatch(Context c, String matchId, BaseObserver internalObserver, JoinTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.JOIN_TURN_BASED_MATCHES.getUrl().replace("$1", matchId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.JOIN_TURN_BASED_MATCHES.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Unlike cancel, dismiss, decline, join and leave, this PUT carries json as its body.
	 */
	public static void finishTurnBasedMatch(Context c, String matchId, JSONObject json, BaseObserver internalObserver, FinishTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.FINISH_TURN_BASED_MATCHES.getUrl().replace("$1", matchId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setJsonData(json);
		request.setApiIndex(NetworkConstants.URL.FINISH_TURN_BASED_MATCHES.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	/**
	 * Same shape as cancelTurnBasedMatch on the leave entry; unlike leaveTurn, no matchVersion or
	 * participant values are sent.
	 */
	public static void leaveTurnBasedMatch(Context c, String matchId, BaseObserver internalObserver, LeaveTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.LEAVE_TURN_BASED_MATCHES.getUrl().replace("$1", matchId);
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.LEAVE_TURN_BASED_MATCHES.getId());
		request.setRequestType(2);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}

	public static void rematchTurnBasedMatch(Context c, MatchesBuilder builder, BaseObserver internalObserver, RematchTurnBasedMatchObserver externalObserver, boolean allowCaching, int priority) {
		String url = NetworkConstants.BASE_URL + NetworkConstants.URL.REMATCH_TURN_BASED_MATCHES.getUrl().replace("$1", builder.getMatchId());
		// requestId becomes a query value only when non-empty; otherwise the URL is just the
		// template with the match id, and the POST carries no body either way.
		if (!TextUtils.isEmpty(builder.getRequestId())) {
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("requestId", builder.getRequestId());
			url = NetworkUtil.getUrlWithParams(url, h);
		}
		CommonRequest request = new CommonRequest();
		request.setUrl(url);
		request.setHeaders(getGenericHeader(c));
		request.setApiIndex(NetworkConstants.URL.REMATCH_TURN_BASED_MATCHES.getId());
		request.setRequestType(1);
		request.setInternalObserver(internalObserver);
		request.setExternalObserver(externalObserver);
		request.setPriority(priority);
		request.setIsPersist(allowCaching);
		VolleyHelper.getInstance(c).networkCall(request);
	}


}
