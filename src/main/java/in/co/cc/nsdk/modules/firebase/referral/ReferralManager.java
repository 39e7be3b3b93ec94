/*
 * Runs a referral flow on Android using Firebase Dynamic Links and a referral server reached
 * through Volley. init reads any incoming dynamic link, posts its referralCode to the server's
 * save endpoint, then asks the check endpoint for referrals made with this user's code. It
 * confirms each one through the update endpoint and adds up its points. shareLink builds a long
 * link from the configured store URL plus this user's code, shortens it, and hands it to a share
 * intent. All state lives in one shared instance: enable supplies the configuration, init supplies
 * the Activity and request queue, and the point getters read the running total.
 */
package in.co.cc.nsdk.modules.firebase.referral;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.utils.GeneralUtil;
import in.co.cc.nsdk.utils.ProgressBarHandler;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A singleton; many methods go through referralInstance rather than this, so they only work once
 * getInstance has created it.
 */
public class ReferralManager {

    private static ReferralManager referralInstance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static ReferralManager getInstance() {
        if (referralInstance == null)
            referralInstance = new ReferralManager();
        return referralInstance;
    }

    private static final String TAG = "REFERRAL_MANAGER";
    /**
     * The Activity that init stores; it supplies the intent read for dynamic links, scopes the
     * Firebase listeners and starts share activities.
     */
    private Activity mContext = null;
    private ProgressBarHandler mProgressBarHandler;

    //Server Variables
    private RequestQueue mReferralRequestQueue;

    /**
     * Call on the singleton after getInstance. The chain it starts reads the base URL, package
     * name and points set by enable when its callbacks run, so enable must have run by then.
     */
    public void init(Activity activity) {
        this.mContext = activity;

        // This id is sent as device_id in the save and update requests.
        strDeviceId = NAZARASDK.Util.getUserId();
        mReferralRequestQueue = Volley.newRequestQueue(referralInstance.mContext);
        mProgressBarHandler = new ProgressBarHandler(activity);

        // The referral check runs only after deep-link parsing reports completion, so any incoming
        // referral is saved before this user's own referrals are checked.
        parseDeepLink(new DeepLinkParsingObserver() {
            @Override
            public void onDeepLinkParsingCompleted() {
                checkReferral(new CheckReferralObserver() {
                    @Override
                    public void onCheckAPIResponse(String status, String referralPointsToSet) {
                        // A non-Success status clears the running total, so the point getters then
                        // report nothing to give.
                        if (status.equalsIgnoreCase("Success")) {
                            ReferralLog("checkReferralAPI :: onCheckAPIResponse: Points to give :: " + referralPointsToSet);
                        } else {
                            ReferralLog("REFERRAL NOT SUCCESSFUL OR INITIATED");
                            totalPointsToGive = 0;
                        }
                    }
                });
            }
        });

    }

    /**
     * Configuration set by enable. linkDomain, storeUrl, shareVia and utmSrc shape the shared
     * link. referralBaseUrl is the server root, and referralPoints is a number kept as a string.
     */
    private boolean enableReferral, showLog;
    private String linkDomain, packageName, referraltitle, referralMessage, storeUrl, utmSrc, referralPoints;
    private String shareVia, referralBaseUrl;


    /**
     * Only stores the values and logs them; it starts no work. referral_points must parse as a
     * non-zero integer for getTotalReferrerInstallCount to work.
     */
    public void enable(boolean enable, String link_domain, String package_name, String title, String message, String play_store_url, String utm_source, String referral_points, boolean show_log, String share_via, String referral_base_url) {
        ReferralLog("enable = [" + enable + "], link_domain = [" + link_domain + "], package_name = [" + package_name + "], title = [" + title + "], message = [" + message + "], play_store_url = [" + play_store_url + "], utm_source = [" + utm_source + "], referral_points = [" + referral_points + "], show_log = [" + show_log + "], share_via = [" + share_via + "], referral_base_url = [" + referral_base_url + "]");
        this.enableReferral = enable;
        this.linkDomain = link_domain;
        this.packageName = package_name;
        this.referraltitle = title;
        this.referralMessage = message;
        this.storeUrl = play_store_url;
        this.utmSrc = utm_source;
        this.referralPoints = referral_points;
        this.showLog = show_log;
        this.shareVia = share_via;
        this.referralBaseUrl = referral_base_url;
    }

    /**
     * Reports the flag last passed to enable; it is false until enable is called.
     */
    public boolean isEnabled() {
        ReferralLog("===== Referral init enable " + referralInstance.enableReferral);
        return referralInstance.enableReferral;
    }

    /**
     * Returns early when no instance exists, and writes at error level only when show_log was true
     * in enable.
     */
    private void ReferralLog(String strLog) {
        if (referralInstance == null)
            return;

        if (referralInstance.showLog)
            Log.e(TAG, strLog);
    }

    //Variables
    private int counter = 1;
    /**
     * counter counts finished update callbacks in checkReferral, starting at 1 so it equals the
     * array length on the last one. totalPointsToGive is the sum of points whose update succeeded;
     * it only returns to zero through resetReferralPoints or a failed check.
     */
    private int totalPointsToGive = 0;

    // Referral Code of Current User
    public String getReferrerCode() {
        // Characters 4 to 11 of the user id make an 8-character code, so the id needs at least 12
        // characters. For example, abcd12345678xy gives 12345678.
        return NAZARASDK.Util.getUserId().substring(4, 12);
    }

    /**
     * True for any non-zero total, including a negative one.
     */
    public boolean isReferralPointsAvailable() {
        if (referralInstance.totalPointsToGive != 0)
            return true;
        else
            return false;
    }

    public int getTotalReferralPoints() {
        return referralInstance.totalPointsToGive;
    }

    public void resetReferralPoints() {
        referralInstance.totalPointsToGive = 0;
    }

    // get invite count
    public int getTotalReferrerInstallCount() {
        // Divides the total by the configured points per referral using integer division. For
        // example, a total of 300 with referral_points 100 gives 3, and 250 also gives 2. Zero
        // points throws ArithmeticException, and a non-number throws NumberFormatException.
        int referral_points_to = Integer.parseInt(referralInstance.referralPoints);
        return (referralInstance.totalPointsToGive / referral_points_to);
    }

    //get total referrer points to show
    public String getTotalReferrerPointsToShow() {
        // Returns the configured points per referral as a string, not the accumulated total.
        return referralInstance.referralPoints;
    }



    /*
     * Parsing inviter's referral code from the incoming dynamic link
     * and saving it on the server if present
     */
    private String strDeviceId;//UserId

    /**
     * Each listener path calls onDeepLinkParsingCompleted exactly once, whether or not a code was
     * found or saved. Only an exception thrown before the listeners are attached ends without
     * calling it, and the catch below just prints that exception.
     */
    private void parseDeepLink(final DeepLinkParsingObserver mListener) {
        try {
            ReferralLog("********************** Inside parseDeepLink() called ************************");

            // The task resolves to null data when the app was not opened from a dynamic link.
            FirebaseDynamicLinks referralManager = FirebaseDynamicLinks.getInstance();

            // Retrieve the dynamic link from the intent.
            Task<PendingDynamicLinkData> googleDynamicLinkTask = referralManager.getDynamicLink(mContext.getIntent());

            // Register the listener for retrieving the Dynamic Link.
            googleDynamicLinkTask.addOnSuccessListener(mContext, new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public void onSuccess(PendingDynamicLinkData data) {
                    // Get deep link from result (may be null if no link is found)
                    Uri deepLink = null;

                    if (data != null) {
                        deepLink = data.getLink();
                        FirebaseAppInvite invite = null;
                        if (deepLink != null) {
                            ReferralLog("--------- onSuccess called :: deepLink:"
                                    + deepLink.toString());
                        } else
                            ReferralLog("---------  deepLink is null ");

                        // The invitation is only logged; nothing else depends on it.
                        invite = FirebaseAppInvite.getInvitation(data);
                        if (invite != null) {
                            String invitationId = invite.getInvitationId();
                            ReferralLog("---------  invitationId= [" + invitationId + "]");
                        } else
                            ReferralLog("---------  invitationId is null ");

                        // Android's getBooleanQueryParameter is false when referralCode is missing
                        // or its value is false or 0, so a code of 0 is treated like no code.
                        if (deepLink != null && deepLink.getBooleanQueryParameter("referralCode", false)) {

                            String referrerCode = deepLink.getQueryParameter("referralCode");

                            ReferralLog("----******** REFERRER_CODE :: getInvitation: Code : " + referrerCode);
                            ReferralLog("----******** REFERRER_CODE :: getInvitation: referralInstance.packageName : " + referralInstance.packageName);
                            ReferralLog("----******** REFERRER_CODE :: getInvitation: referralInstance.referralPoints : " + referralInstance.referralPoints);

                            // The analytics event carries this device's own code and the
                            // configured points, not the incoming code.
                            HashMap<String, String> paramsReferral = new HashMap<String, String>();
                            paramsReferral.put("referrer_code", getReferrerCode());
                            paramsReferral.put("referral_points", referralInstance.referralPoints);
                            NAZARASDK.Analytics.TDLogEvent("Referral_Receiver", paramsReferral);

                            // The incoming code, the configured package name and the points go to
                            // the save endpoint. Success and failure both continue the chain the
                            // same way.
                            saveReferral(referrerCode, referralInstance.packageName, referralInstance.referralPoints, new SaveReferralObserver() {
                                @Override
                                public void onSaveReferralResponse(String saveReferralStatus) {
                                    if (saveReferralStatus.equalsIgnoreCase("Success")) {
                                        ReferralLog("Sender's REFERRER CODE sent to Server ::     SUCCESS");
                                        mListener.onDeepLinkParsingCompleted();
                                    } else {
                                        ReferralLog("Sender's REFERRER CODE sent to Server ::     FAILURE");
                                        mListener.onDeepLinkParsingCompleted();
                                    }
                                }
                            });
                        } else {

                            ReferralLog("----******** getInvitation: No Code parameter found ");
                            mListener.onDeepLinkParsingCompleted();

                        }
                    } else {

                        ReferralLog("----******** getInvitation: no data");
                        mListener.onDeepLinkParsingCompleted();
                    }
                }
            }).addOnFailureListener(mContext, new OnFailureListener() {
                // Failure is printed and treated like having no link, so the referral check still
                // runs.
                @Override
                public void onFailure(@NonNull Exception e) {
                    ReferralLog("^^^^^^^^^ getDynamicLink:onFailure");
                    e.printStackTrace();
                    mListener.onDeepLinkParsingCompleted();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the long link, asks Firebase to shorten it, and passes back the short link or the
     * literal word Error.
     */
    private void buildLink(final BuildLinkObserver mListener) {

        String dynamicLinkUrl = getDynamicLink();

        ReferralLog("---------- Full url :: " + dynamicLinkUrl);
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(dynamicLinkUrl))
                .buildShortDynamicLink()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Only a successful task has a result to read, so every failure maps to
                        // the Error sentinel.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            ReferralLog("---------- onComplete: " + shortLink.toString());
                            mListener.onBuildLinkCompletedResponse(shortLink.toString());

                        } else {
                            mListener.onBuildLinkCompletedResponse("Error");
                            ReferralLog("---------- Error retrieving link ");

                        }
                    }
                });
    }


    /**
     * Shows the progress bar and hides it when shortening finishes. If shortening fails, the user
     * sees no share screen.
     */
    public void shareLink() {

        referralInstance.mProgressBarHandler.show();

        buildLink(new BuildLinkObserver() {
            @Override
            public void onBuildLinkCompletedResponse(String shortUrl) {


                try {

                    ReferralLog("-------- @@@@@@@@@@@@@@  onBuildLinkCompletedResponse() called with: shortUrl = [" + shortUrl + "]");
                    referralInstance.mProgressBarHandler.hide();
                    // Error here is the sentinel from buildLink, not text from the server.
                    if (!shortUrl.equalsIgnoreCase("Error")) {

                        // Decoding first turns any percent-escapes back into characters. new URL
                        // throws on a malformed result, and the catch below only prints that.
                        URL url = new URL(URLDecoder.decode(shortUrl, "UTF-8"));

                        // Four shareVia values map to fixed app packages, matched ignoring case.
                        // Any other value opens a generic chooser.
                        if (shareVia.equalsIgnoreCase("whatsapp")) {
                            shareToSpecificApp(url, "com.whatsapp");
                        } else if (shareVia.equalsIgnoreCase("twitter")) {
                            shareToSpecificApp(url, "com.twitter.android");
                        } else if (shareVia.equalsIgnoreCase("sms")) {
                            shareToSpecificApp(url, "com.android.mms");
                        } else if (shareVia.equalsIgnoreCase("facebook")) {
                            shareToSpecificApp(url, "com.facebook.katana");
                        } else {
                            // The generic chooser sends the title plus the link, while
                            // shareToSpecificApp sends the message plus the link.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, referralInstance.referraltitle + "\n" + url.toString());
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, referralInstance.referraltitle);
                            referralInstance.mContext.startActivity(Intent.createChooser(sendIntent, "Share using"));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Aims the intent at the given package when GeneralUtil reports that app as installed, and
     * otherwise offers a chooser with the same content.
     */
    private void shareToSpecificApp(URL url, String packageName) {
        ReferralLog("-------- @@@@@@@@@@@@@@ URL = " + url.toString());

        // This package gets the link alone, with no message or subject, because the title and
        // message already travel inside the link as st and sd.
        if (packageName.equalsIgnoreCase("com.whatsapp")) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            if (GeneralUtil.isAppInstalled(referralInstance.mContext, packageName)) {
                sendIntent.setPackage(packageName);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
                referralInstance.mContext.startActivity(sendIntent);
            } else {
                sendIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
                referralInstance.mContext.startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        } else {
            // Every other package gets the referral message followed by the link, with the title
            // as the subject.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, referralInstance.referralMessage + "\n" + url.toString());
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, referralInstance.referraltitle);

            if (GeneralUtil.isAppInstalled(referralInstance.mContext, packageName)) {
                sendIntent.setPackage(packageName);
                referralInstance.mContext.startActivity(sendIntent);
            } else {
                referralInstance.mContext.startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        }
    }

    /**
     * The result is a long Firebase Dynamic Link whose link parameter is the store URL carrying
     * this user's referral code, which parseDeepLink reads back on the receiving install.
     */
    private String getDynamicLink() {

        String id = NAZARASDK.Util.getUserId();
        // This is the same 8-character slice that getReferrerCode returns.
        String referralCode = id.substring(4, 12);
        // Adds the code with & when the store URL already has a query and with ? otherwise. For
        // example, store?id=x becomes store?id=x&referralCode=12345678, and store becomes
        // store?referralCode=12345678.
        String deepLink = referralInstance.storeUrl
                + (referralInstance.storeUrl.contains("?") ? "&" : "?")
                + "referralCode="
                + referralCode;

        String link;

        // Only for this share target are the st and sd parameters added, which Dynamic Links use
        // as the social preview title and description. The title and message are URI-encoded like
        // the inner link.
        if (referralInstance.shareVia.equalsIgnoreCase("whatsapp")) {
            link = "https://"
                    + referralInstance.linkDomain
                    + "/?link="
                    + Uri.encode(deepLink)
                    + "&apn="
                    + referralInstance.packageName // App
                    + "&st="
                    + Uri.encode(referralInstance.referraltitle)
                    + "&sd="
                    + Uri.encode(referralInstance.referralMessage)
                    + "&utm_source="
                    + referralInstance.utmSrc;
        } else {
            // Builds the same link without preview parameters, keeping only the inner link, the
            // Android package name and utm_source.
            link = "https://"
                    + referralInstance.linkDomain
                    + "/?link="
                    + Uri.encode(deepLink)
                    + "&apn="
                    + referralInstance.packageName // App
                    + "&utm_source="
                    + referralInstance.utmSrc;
        }

        return link;
    }

    /**
     * Reports Success with a total only after the last update callback in an array response. Every
     * other outcome reports Failure with null points, except a JSON object that lacks a code
     * field, which makes no callback.
     */
    private void checkReferral(final CheckReferralObserver mListener) {

        String url = referralBaseUrl + "/NZReferral/";
        ReferralLog(url);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                ReferralLog("CheckReferral :: Response : " + response);

                // the response is either a JSON object or a JSON array
                Object json = null;
                try {
                    // nextValue tells a JSON object from an array without parsing the body twice.
                    // Any other JSON value, such as a bare string, matches neither branch.
                    json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject jObj = new JSONObject(response);

                        // A code field means no referrals to process here; both of its branches
                        // report Failure.
                        if (jObj.has("code")) {
                            String status = jObj.getString("code");
                            jObj.getString("status");

                            if (status.equalsIgnoreCase("200")) {
                                mListener.onCheckAPIResponse("Failure", null);

                            } else {
                                ReferralLog("Referral issue :: Record already exists");
                                mListener.onCheckAPIResponse("Failure", null);
                            }
                        }

                    } else if (json instanceof JSONArray) {
                        // Each element is expected to hold id, referral_code, isreferral, points
                        // and device_id. One missing field throws, so that element is skipped.
                        JSONArray jArray = new JSONArray(response);

                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                            JSONObject jsonobject = jArray.getJSONObject(i);
                            String uniqueServerCode = jsonobject.getString("id");
                            String referralCode = jsonobject.getString("referral_code");
                            boolean isReferralCompleted = jsonobject.getBoolean("isreferral");
                            final String strPointsToGive = jsonobject.getString("points");
                            String deviceId = jsonobject.getString("device_id");
                            ReferralLog("Referral User-" + i + " :: uniqueServerCode: " + uniqueServerCode + "   referralCode: " + referralCode + "   isReferralCompleted: " + isReferralCompleted + "    pointsToGive: " + strPointsToGive + "    deviceId : " + deviceId);

                            // Parsed before updateReferral is called, so a non-integer points
                            // value skips the element without contacting the server.
                            final int pointsToGive = Integer.parseInt(strPointsToGive);

                            // Updates finish asynchronously and in any order. The counter only
                            // tracks how many have finished, not which ones.
                            updateReferral(referralCode, uniqueServerCode, new UpdateReferralObserver() {
                                @Override
                                public void onUpdateReferralResponse(String updateReferralStatus) {

                                    if (updateReferralStatus.equalsIgnoreCase("Success")) {

                                        ReferralLog("POINTS to be GIVEN AS REFERRAL FLOW IS SUCCESS :: " + "counter: " + counter + " & jArray.length(): " + jArray.length());
                                        // Only confirmed updates add points. For example, two
                                        // elements of 50 points each, both confirmed, leave 100
                                        // added to whatever total was already there.
                                        totalPointsToGive += pointsToGive;


                                        // With two elements, the first callback sees counter 1 and
                                        // only increments it, and the second sees counter 2 and
                                        // reports the total.
                                        if (counter == jArray.length()) {

                                            ReferralLog("TOTAL POINTS :: " + totalPointsToGive);

                                            mListener.onCheckAPIResponse("Success", totalPointsToGive + "");
                                        }

                                        counter++;

                                    } else {
                                        ReferralLog("POINTS not GIVEN AS REFERRAL FLOW IS FAILURE");
                                        // A failed update still counts toward completion, so the
                                        // total is reported even when some updates were rejected.
                                        if (counter == jArray.length()) {
                                            ReferralLog("TOTAL POINTS :: " + totalPointsToGive);
                                            mListener.onCheckAPIResponse("Success", totalPointsToGive + "");
                                        }
                                        counter++;
                                    }
                                }
                            });
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Counting a skipped element keeps the final match reachable. If
                                // element 0 throws, counter is already 2 when element 1's callback
                                // arrives, and 2 equals the array length of 2.
                                counter++;
                            }
                        }
                        // Callbacks have not run yet at this point, so counter has only moved past
                        // the length when every element threw or the array was empty. For an empty
                        // array, 1 is greater than 0, so Failure is reported.
                        if (counter > jArray.length()) {
                            mListener.onCheckAPIResponse("Failure", null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onCheckAPIResponse("Failure", null);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ReferralLog("Error: checkReferral:: " + error.getMessage());

                // Volley's NoConnectionError is a kind of NetworkError, so it has to be tested
                // before the NetworkError branch to get this log message. The branches only change
                // the log line.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ReferralLog("Network timeout. Try again");
                } else if (error instanceof AuthFailureError) {
                    ReferralLog("AuthFailureError. Try again");
                } else if (error instanceof ServerError) {
                    ReferralLog("ServerError. Try again");
                } else if (error instanceof NetworkError) {
                    ReferralLog("NetworkError. Try again");
                } else if (error instanceof ParseError) {
                    ReferralLog("ParseError. Try again");
                }
                mListener.onCheckAPIResponse("Failure", null);

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls getParams when it builds the form body, so the code is read at send
                // time.
                String referralCode = getReferrerCode();

                Map<String, String> params = new HashMap<String, String>();
                params.put("referral_code", referralCode);

                ReferralLog("---- checkReferral called :: " +
                        "referral_code : " + referralCode);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Setting timeout and no. of retries
        int MY_SOCKET_TIMEOUT_MS = 30000;
        // 30000 ms initial timeout with 3 retries. A backoff multiplier of 1 makes Volley double
        // the timeout on each retry, so attempts wait 30, 60, 120 and 240 seconds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                3,
                1f));

        // Adding request to request queue
        addToRequestQueue(jsonObjReq, "json_obj_req_check_referral");
    }

    /**
     * Posts the incoming referrer's code with this device's id, package and points. It reports
     * Success only when the response status is Done.
     */
    private void saveReferral(final String strReferralCode, final String strPackageId, final String strPoints, final SaveReferralObserver mListener) {
        String url = referralBaseUrl + "/NZReferral/save";
        ReferralLog(url);
        ReferralLog("ReferralCode :: " + strReferralCode + "  &&  strPackageId :: " + strPackageId + "  &&  strPoints :: " + strPoints);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                ReferralLog("SaveReferral:: Response : " + response);

                try {
                    // A body that is not a JSON object, or has no status, throws here and reports
                    // Failure.
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");

                    if (status.equalsIgnoreCase("Done")) {

                        mListener.onSaveReferralResponse("Success");
                    } else {

                        mListener.onSaveReferralResponse("Failure");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onSaveReferralResponse("Failure");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ReferralLog("Error: saveReferral:: " + error.getMessage());

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ReferralLog("Network timeout. Try again");
                } else if (error instanceof AuthFailureError) {
                    ReferralLog("AuthFailureError. Try again");
                } else if (error instanceof ServerError) {
                    ReferralLog("ServerError. Try again");
                } else if (error instanceof NetworkError) {
                    ReferralLog("NetworkError. Try again");
                } else if (error instanceof ParseError) {
                    ReferralLog("ParseError. Try again");
                }
                mListener.onSaveReferralResponse("Failure");

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // referral_code is the code taken from the incoming link, not this user's own
                // code.
                params.put("referral_code", strReferralCode);
                params.put("device_id", referralInstance.strDeviceId);
                params.put("package_id", strPackageId);
                params.put("points", strPoints);

                ReferralLog("---- saveReferral called ------");
                ReferralLog("device_id : " + referralInstance.strDeviceId);
                ReferralLog("referral_code : " + strReferralCode);
                ReferralLog("package_id : " + strPackageId);
                ReferralLog("points : " + strPoints);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Setting timeout and no. of retries
        int MY_SOCKET_TIMEOUT_MS = 30000;
        // Uses the same 30-second, 3-retry, doubling policy as checkReferral.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                3,
                1f)
        );

        // Adding request to request queue
        addToRequestQueue(jsonObjReq, "json_obj_req_save_referral");

    }

    /**
     * Confirms one referral by server id and code for this device, and reports Success only for a
     * JSON object whose code is 200.
     */
    private void updateReferral(final String strReferralCode, final String serverId, final UpdateReferralObserver mListener) {

        String url = referralBaseUrl + "/NZReferral/update";
        ReferralLog(url);
        ReferralLog("ReferralCode :: " + strReferralCode + "  &&  strServerId :: " + serverId);

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                ReferralLog("UpdateReferral:: Response : " + response);
                Object json = null;
                try {
                    // An array or any other non-object response reports Failure through the else
                    // branch below.
                    json = new JSONTokener(response).nextValue();
                    if (json instanceof JSONObject) {

                        JSONObject jObj = new JSONObject(response);
                        if (jObj.has("code")) {
                            String status = jObj.getString("code");
                            jObj.getString("status");

                            // Any code other than 200 counts as a failure.
                            if (status.equalsIgnoreCase("200")) {

                                mListener.onUpdateReferralResponse("Success");

                            } else {
                                ReferralLog("Update Referral issue :: Record already exists");
                                mListener.onUpdateReferralResponse("Failure");
                            }
                        } else {
                            // An object without a code field is also a failure, so every response
                            // path ends in exactly one callback.
                            mListener.onUpdateReferralResponse("Failure");
                        }
                    } else {
                        mListener.onUpdateReferralResponse("Failure");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onUpdateReferralResponse("Failure");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                ReferralLog("Error: UpdateReferral:: " + error.getMessage());

                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    ReferralLog("Network timeout. Try again");
                } else if (error instanceof AuthFailureError) {
                    ReferralLog("AuthFailureError. Try again");
                } else if (error instanceof ServerError) {
                    ReferralLog("ServerError. Try again");
                } else if (error instanceof NetworkError) {
                    ReferralLog("NetworkError. Try again");
                } else if (error instanceof ParseError) {
                    ReferralLog("ParseError. Try again");
                }
                mListener.onUpdateReferralResponse("Failure");

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // id is the server id from the check response, passed through unchanged.
                params.put("id", serverId);
                params.put("referral_code", strReferralCode);
                params.put("device_id", referralInstance.strDeviceId);

                ReferralLog("---- updateReferral called ------");

                ReferralLog("serverId : " + serverId);
                ReferralLog("referral_code : " + strReferralCode);
                ReferralLog("device_id : " + referralInstance.strDeviceId);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        // Setting timeout and no. of retries
        int MY_SOCKET_TIMEOUT_MS = 30000;
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                3,
                1f));

        // Adding request to request queue
        addToRequestQueue(jsonObjReq, "json_obj_req_update_referral");
    }

    /**
     * init normally creates the queue already, so this branch only builds one when it is missing,
     * using mContext's cache directory.
     */
    private RequestQueue getRequestQueue() {
        if (referralInstance.mReferralRequestQueue == null) {
            // The disk cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
            DiskBasedCache cache = new DiskBasedCache(referralInstance.mContext.getCacheDir(), 10 * 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            referralInstance.mReferralRequestQueue = new RequestQueue(cache, network);
            // A hand-built RequestQueue dispatches nothing until start is called.
            referralInstance.mReferralRequestQueue.start();
        }

        return referralInstance.mReferralRequestQueue;
    }

    /**
     * Each server call tags its request with its own name, so cancelPendingRequests with that name
     * cancels just that kind. An empty tag falls back to TAG.
     */
    private <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Always tags with TAG, so cancelPendingRequests(TAG) cancels these requests but not the
     * specifically tagged ones.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing when no queue exists yet. Otherwise it cancels queued requests whose tag
     * matches.
     */
    public void cancelPendingRequests(Object tag) {
        if (referralInstance.mReferralRequestQueue != null) {
            referralInstance.mReferralRequestQueue.cancelAll(tag);
        }
    }

}
