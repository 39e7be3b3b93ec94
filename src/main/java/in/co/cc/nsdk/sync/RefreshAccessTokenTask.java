/*
 * Builds a refresh request from the stored app secret and a JSON body from JsonParser, sends it at
 * once through VolleyHelper, and in its callback first lets the shared response handler process
 * the reply. Then it deals with the pending request. On success the pending request gets fresh
 * generic headers and one more counted retry, and is sent again. On failure the pending request's
 * internal observer, if it is a NetworkObserver, receives the refresh's failure as its own.
 */
package in.co.cc.nsdk.sync;

import android.content.Context;

import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.network.CommonRequest;
import in.co.cc.nsdk.network.JsonParser;
import in.co.cc.nsdk.network.NetworkHelper;
import in.co.cc.nsdk.network.NetworkResponseHandler;
import in.co.cc.nsdk.network.VolleyHelper;
import in.co.cc.nsdk.network.observers.BaseObserver;
import in.co.cc.nsdk.network.observers.NetworkObserver;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Gets a new access token with the stored refresh token, then sends again the request that met
 * the expired one, with the new token in its headers. If the refresh fails, that request's own
 * observer hears of the failure.
 */
public class RefreshAccessTokenTask {

	public static void refreshAccessToken(final Context context, final CommonRequest pending) {
		CommonRequest refresh = new CommonRequest();
		refresh.setUrl(NetworkConstants.BASE_URL + NetworkConstants.URL.REFRESH_ACCESS_TOKEN.getUrl());
		refresh.setApiIndex(NetworkConstants.URL.REFRESH_ACCESS_TOKEN.getId());
		refresh.setRequestType(1);
		HashMap<String, String> header = new HashMap<String, String>();
		header.put("x-nordedex-app-secret-key", PreferenceUtils.getNordedexSecret(context));
		refresh.setHeaders(header);
		try {
			refresh.setJsonData(JsonParser.getAccessTokenRequestJson(context));
		} catch (JSONException e) {
			NLog.e("Unable to build refresh token request");
			// If the body cannot be built nothing is sent, and the pending request's observer is
			// never told.
			return;
		}
		refresh.setInternalObserver(new NetworkObserver() {
			@Override
			public void onApiResponse(boolean isSuccess, int networkCode, String apiResponse, String apiIndex,
					BaseObserver externalObserver) {
				// stores the new access token
				NetworkResponseHandler.onApiResponse(context, isSuccess, networkCode, apiResponse, apiIndex, null);
				// With no pending request the refresh only updates the stored token.
				if (pending == null) {
					return;
				}
				if (isSuccess) {
					// The headers are rebuilt after the shared handler has run, so they can carry
					// the token it just stored.
					pending.setHeaders(NetworkHelper.getGenericHeader(context));
					// Counts this resend in the pending request's own retry counter.
					pending.setRetries(pending.getRetries() + 1);
					VolleyHelper.getInstance(context).networkCallImmediate(pending);
				} else if (pending.getInternalObserver() instanceof NetworkObserver) {
					((NetworkObserver) pending.getInternalObserver()).onApiResponse(false, networkCode, apiResponse,
							pending.getApiIndex(), pending.getExternalObserver());
				}
			}

			// An expired-token reply to the refresh itself starts no further refresh.
			@Override
			public void onTokenExpired(CommonRequest cr) {
			}
		});
		VolleyHelper.getInstance(context).networkCallImmediate(refresh);
	}
}
