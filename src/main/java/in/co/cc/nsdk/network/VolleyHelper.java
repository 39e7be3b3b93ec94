/*
 * Sends the SDK's HTTP calls through one shared Volley RequestQueue and routes each outcome back
 * to the request's internal observer. networkCall either queues a request at once or, when the
 * request asks to persist, stores it through MySQLiteHelper and starts SyncService. Immediate
 * requests become a JsonObjectRequest when JSON data is present and a StringRequest otherwise,
 * each with a success listener and an error listener. Listeners hold both observers through weak
 * references and call back only an internal observer that is a NetworkObserver, passing the
 * external observer along unchanged. The same queue also backs an ImageLoader with an in-memory
 * bitmap cache.
 */
package in.co.cc.nsdk.network;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.db.MySQLiteHelper;
import in.co.cc.nsdk.network.observers.BaseObserver;
import in.co.cc.nsdk.network.observers.NetworkObserver;
import in.co.cc.nsdk.sync.SyncService;
import in.co.cc.nsdk.utils.LruCache;
import in.co.cc.nsdk.utils.NLog;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class VolleyHelper {

    /**
     * Initial socket timeout for every immediate request; because it is a mutable static, a change
     * affects only requests built afterwards.
     */
    public static int DEFAULT_TIMEOUT_MS = 60000;
    /**
     * Lazily created singleton; set once by getInstance and never cleared.
     */
    private static VolleyHelper mVolleyHelperInstance = null;
    public static boolean expired = false;
    private RequestQueue requestQueue = null;
    private Context mContext;
    private ImageLoader imageLoader = null;


    private VolleyHelper(Context context) {
        try {
            this.mContext = context;
            // The queue must exist before initImageLoader runs, because the ImageLoader is built
            // around this.requestQueue and would otherwise get null.
            setVolleyRequestQueue(mContext);
            initImageLoader();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two threads cannot both build an instance. Only the first caller's context
     * is used, and only its application context is kept, so no Activity is retained; contexts
     * passed later are ignored.
     */
    public synchronized static VolleyHelper getInstance(Context context) {
        if (mVolleyHelperInstance == null) {
            mVolleyHelperInstance = new VolleyHelper(context.getApplicationContext());
        }
        return mVolleyHelperInstance;
    }


    /**
     * Builds the ImageLoader once over the shared queue, with an anonymous cache keyed by image
     * URL and created with a bound of 100.
     */
    private void initImageLoader() {
        try {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(this.requestQueue, new ImageLoader.ImageCache() {
                    private final LruCache<String, Bitmap>
                            cache = new LruCache<>(100);

                    @Override
                    public Bitmap getBitmap(String url) {
                        // Returns null on a miss or on any error, which ImageLoader treats as "not
                        // cached" and fetches over the network.
                        Bitmap bitmap = null;
                        try {
                            bitmap = cache.get(url);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        try {
                            cache.put(url, bitmap);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }


    /**
     * Creates the queue only if none exists yet; if creation throws, requestQueue stays null.
     */
    private void setVolleyRequestQueue(Context context) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public RequestQueue getVolleyRequestQueue() {
        return requestQueue;
    }

    /**
     * Entry point for callers: persistent requests are deferred to storage and the sync service,
     * all others are sent straight away.
     */
    public void networkCall(CommonRequest cr) {
        try {
            NLog.d("RequestJson " + cr.getJsonData());
            if (cr.isPersist()) {
                networkCallPersist(cr);
            } else {
                networkCallImmediate(cr);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void destroyAllRequests() {

    }

    /**
     * Builds the Volley request, applies the retry policy and tag, and enqueues it. If no request
     * can be built, the failure is reported synchronously to the internal NetworkObserver with
     * network code 0.
     */
    public void networkCallImmediate(CommonRequest cr) {
        try {
            if (cr == null) {
                NLog.e("Request is null aborting ");
            } else {
                Request request = getGenericRequest(cr);
                if (request != null) {
                    // One retry with the default backoff multiplier of 1: the first attempt times
                    // out after 60000 ms and the retry after 60000 + 60000 × 1 = 120000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Tagging by API index lets RequestQueue.cancelAll(tag) cancel every pending
                    // call for one API.
                    request.setTag(cr.getApiIndex());
                    requestQueue.add(request);
                    NLog.d("Request placed " + cr.toString());
                } else {
                    String err = "Unable to make request " + cr.toString();
                    NLog.e(err);
                    // The error text built above is sent as the response body, so observers see
                    // the same message that was logged.
                    if (cr.getInternalObserver() != null && cr.getInternalObserver() instanceof NetworkObserver) {
                        ((NetworkObserver) cr.getInternalObserver()).onApiResponse(false, 0, err, cr.getApiIndex(), cr.getExternalObserver());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Nothing is sent here; the request is written to the database and SyncService is started to
     * take it from there.
     */
    public void networkCallPersist(CommonRequest cr) {
        try {
            MySQLiteHelper.getInstance(mContext).insertCommonRequest(cr);
            SyncService.startService(mContext);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the request type by payload: non-null JSON data gives a JSON request whose response
     * is parsed as a JSONObject, and null gives a plain string request. Returns null if
     * construction throws.
     */
    private Request getGenericRequest(final CommonRequest cr) {
        Request request = null;
        try {
            request = cr.getJsonData() != null ? getPostJsonRequest(cr) : getGenericStringRequest(cr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return request;
    }


    private Request getPostJsonRequest(final CommonRequest cr) {
        Request request = null;
        try {
            // The request method comes from the CommonRequest, so a JSON body can go with POST,
            // PUT or any other method the caller sets.
            request = new JsonObjectRequest(
                    cr.getRequestType(), cr.getUrl(), cr.getJsonData(),
                    new VolleyNetworkResponseListener(
                            cr.getInternalObserver(),
                            cr.getExternalObserver(),
                            cr.getApiIndex()),
                    new VolleyErrorListener(cr.getInternalObserver(), cr.getExternalObserver(),
                            cr.getApiIndex(), cr)) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers fall back to Volley's default map when the request has none.
                    return cr.getHeaders() != null ? cr.getHeaders() : super.getHeaders();
                }

                /**
                 * Passing some request parameters
                 */
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Same fallback for form parameters.
                    return cr.getParam() != null ? cr.getParam() : super.getParams();
                }
            };

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return request;
    }

    private Request getGenericStringRequest(final CommonRequest cr) {
        Request request = null;
        try {
            // Rejects a GET that carries JSON data by returning null, which networkCallImmediate
            // reports as a failure.
            if (cr.getRequestType() == Request.Method.GET && cr.getJsonData() != null) {
                NLog.e("cant process GET request with json data");
            } else {
                request = new StringRequest(
                        cr.getRequestType(),
                        cr.getUrl(),
                        new VolleyStringResponseListener(
                                cr.getInternalObserver(),
                                cr.getExternalObserver(),
                                cr.getApiIndex()),
                        new VolleyErrorListener(cr.getInternalObserver(), cr.getExternalObserver(),
                                cr.getApiIndex(), cr)) {
                    /**
                     * Passing some request headers
                     */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return cr.getHeaders() != null ? cr.getHeaders() : super.getHeaders();
                    }

                    /**
                     * Passing some request parameters
                     */
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return cr.getParam() != null ? cr.getParam() : super.getParams();
                    }
                };

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Shared by both request types; it turns a VolleyError into a message and an HTTP status, then
     * picks between a token-expired callback and a failed API response.
     */
    private static class VolleyErrorListener implements Response.ErrorListener {

        private String requestCode = "-1";
        /**
         * Weak references let a pending request outlive its observers; if one has been collected,
         * its callback is skipped.
         */
        private WeakReference<BaseObserver>
                internalObserver = null;
        private WeakReference<BaseObserver> externalObserver = null;
        /**
         * Kept whole so onTokenExpired receives the exact request that was rejected.
         */
        private CommonRequest currentRequest;

        /**
         * Instantiates a new Volley error listener.
         *
         * @param internalObserver the internal observer
         * @param externalObserver the external observer
         * @param requestCode      the requestCode
         * @param cr               the request that failed
         */
        public VolleyErrorListener(BaseObserver internalObserver, BaseObserver externalObserver,
                                   String requestCode, CommonRequest cr) {
            if (internalObserver != null) {
                this.internalObserver = new WeakReference<>(internalObserver);
            }
            if (externalObserver != null) {
                this.externalObserver = new WeakReference<>(externalObserver);
            }
            this.requestCode = requestCode;
            this.currentRequest = cr;
        }

        /**
         * Message priority: the VolleyError message first, then the raw response body decoded with
         * the platform default charset. If neither is available, msg stays null. errorCode stays 0
         * when there is no HTTP response, such as a timeout or a connection failure.
         */
        @Override
        public void onErrorResponse(VolleyError error) {

            NLog.e(error + requestCode);
            String msg = null;
            int errorCode = 0;

            if (error != null) {
                msg = error.getMessage();
                if (msg == null) {
                    try {
                        // If networkResponse is null, this throws and is caught, so msg stays
                        // null.
                        msg = new String(error.networkResponse.data);
                        NLog.e("onErrorResponse msg " + msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                if(error.networkResponse!=null) {
                    errorCode = error.networkResponse.statusCode;
                    NLog.e("onErrorResponse  errorCode" + errorCode);
                }
            }
            // a 401 outside the token endpoints is reported as an expired token
            if (internalObserver != null && internalObserver.get() != null) {
                if (internalObserver.get() instanceof NetworkObserver) {
                    // The refresh-token and Google-token-verify calls are excluded, so a 401 from
                    // either one reaches onApiResponse as an ordinary failure instead of starting
                    // another token-expired callback.
                    if (errorCode == 401 &&
                            !currentRequest.getApiIndex().equals(NetworkConstants.URL.REFRESH_ACCESS_TOKEN.getId())
                            && !currentRequest.getApiIndex().equals(NetworkConstants.URL.GOOGLE_TOKEN_VERIFY.getId())
                            ) {
                        ((NetworkObserver) internalObserver.get()).onTokenExpired(currentRequest);
                    } else {
                        ((NetworkObserver) internalObserver.get()).onApiResponse(false, errorCode, msg, requestCode, externalObserver == null ? null : externalObserver.get());
                    }
                }
            }
        }
    }

    /**
     * Success listener for JSON requests; it passes the parsed object back as a string.
     */
    private static class VolleyNetworkResponseListener implements Response
            .Listener<JSONObject> {


        private String requestCode = "-1";

        private WeakReference<BaseObserver>
                internalObserver = null;
        private WeakReference<BaseObserver> externalObserver = null;

        public VolleyNetworkResponseListener(BaseObserver internalObserver, BaseObserver externalObserver,
                                             String requestCode) {
            this.requestCode = requestCode;
            if (internalObserver != null) {
                this.internalObserver = new WeakReference<>(internalObserver);
            }
            if (externalObserver != null) {
                this.externalObserver = new WeakReference<>(externalObserver);
            }

        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            NLog.d(jsonObject + requestCode);
            // Code 200 is passed as a constant because this listener receives only the parsed body
            // and not the actual status.
            if (internalObserver != null && internalObserver.get() != null) {
                if (internalObserver.get() instanceof NetworkObserver) {
                    ((NetworkObserver) internalObserver.get()).onApiResponse(true, 200, jsonObject.toString()
                            , requestCode, externalObserver == null ? null : externalObserver.get());
                }

            }
        }

    }

    /**
     * Success listener for string requests; unlike the other two listeners, it is a non-static
     * inner class, so each instance also refers to its VolleyHelper.
     */
    private class VolleyStringResponseListener implements Response.Listener<String> {

        private String apiIndex;
        private WeakReference<BaseObserver>
                internalObserver = null;
        private WeakReference<BaseObserver> externalObserver = null;

        public VolleyStringResponseListener(BaseObserver ref, BaseObserver externalObserver,
                                            String apiIndex) {
            this.apiIndex = apiIndex;
            if (ref != null) {
                this.internalObserver = new WeakReference<>(ref);
            }
            if (externalObserver != null) {
                this.externalObserver = new WeakReference<>(externalObserver);
            }
        }

        @Override
        public void onResponse(String response) {
            NLog.d("API INDEX " + apiIndex + " RESPONSE\n" + response);
            if (internalObserver != null && internalObserver.get() != null) {
                if (internalObserver.get() instanceof NetworkObserver) {
                    // A null body is reported as a failure with network code 0, and a non-null
                    // body as success with code 200.
                    if (response != null) {
                        ((NetworkObserver) internalObserver.get()).onApiResponse(true, 200, response, apiIndex, externalObserver == null ? null : externalObserver.get());
                    } else {
                        ((NetworkObserver) internalObserver.get()).onApiResponse(false, 0, response, apiIndex, externalObserver == null ? null : externalObserver.get());
                    }
                }
            }
        }
    }


}
