/*
 * Base for the SDK's HTTP calls. submit asks the subclass for URL, method, params, headers and
 * priority, wraps them in a PriorityRequest, optionally records itself in DungeonMaster, and hands
 * the request to VolleyMan's queue. The shared success listener marks the DB entry synced and
 * dequeued before calling onSuccess with the JSON text. The error listener re-adds the same
 * PriorityRequest until getMaxRetry failures, then dequeues and calls onError. getExtras reads the
 * built request's params, so it is valid only after submit has run.
 */
package com.greedygame.android.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.sql.DungeonInterface;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public abstract class NetworkRequest implements Serializable, DungeonInterface {
    private static final long serialVersionUID = 1416417011548091839L;
    private Logger logger;
    private PriorityRequest mPriorityRequest;
    /**
     * Zero until submit enqueues the request; when shouldAddToDB is false it stays zero and the
     * listeners still pass zero to DungeonMaster.
     */
    private long dbToken;
    /**
     * Counts failed attempts across re-queues of the same request and is never reset.
     */
    private int retryCount;
    /**
     * Captured at construction and returned as the event time, so retries and subclass ts params
     * share it.
     */
    private long timestamp;
    private boolean shouldAddToDB;
    private Response.Listener<JSONObject> mRequestSuccess;
    private Response.ErrorListener mErrorListener;

    public NetworkRequest() {
        logger = Logger.getLogger();
        dbToken = 0;
        retryCount = 0;
        timestamp = System.currentTimeMillis();
        shouldAddToDB = true;
        mRequestSuccess = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                logger.d("[8.2] Network Request completed successfully");
                // Runs before onSuccess, so the row is updated even if the subclass callback
                // throws.
                DungeonMaster.getInstance().updateSyncedAndDequeue(dbToken, System.currentTimeMillis());
                onSuccess(response.toString());
            }
        };

        // Re-queues the request until getMaxRetry() attempts have failed, then reports the error.
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    // Decodes the body with the platform default charset, only for the log line.
                    String body = new String(networkResponse.data);
                    logger.d("[8.2] URL Network Request had error. Current Retry count : " +
                            retryCount + body);
                }
                retryCount++;
                // Example with getMaxRetry 3: the first failure makes retryCount 1 and re-queues,
                // the second makes 2 and re-queues, and the third makes 3 and falls through to the
                // else branch.
                if (retryCount < getMaxRetry()) {
                    VolleyMan.getInstance().addToRequestQueue(mPriorityRequest);
                    DungeonMaster.getInstance().updateTries(dbToken);
                } else {
                    // Dequeues before onError so the DB no longer holds the request when the
                    // subclass reacts.
                    DungeonMaster.getInstance().dequeue(dbToken);
                    onError(error);
                }
            }
        };
    }

    public void submit() {
        String url = getURL();
        // An empty URL ends here with no DB entry, no dispatch and no callbacks.
        if (StringUtils.isNullOrEmpty(url)) {
            logger.d("[9.6.3] Network Request URL came out null or empty. Not running task." +
                    " Do not expect callbacks");
            return;
        }
        int requestMethod = getRequestMethod();
        // GET requests keep this empty object as the body.
        JSONObject jsonBody = new JSONObject();
        RequestParams params = new RequestParams();

        // GET requests carry the params in the query string; other methods send them as a JSON body.
        if (requestMethod == Request.Method.GET) {
            modifyParams(params);
            try {
                // If encoding throws, the assignment never happens and the URL is sent without a
                // query string.
                url = url + "?" + params.urlGETFormat();
            } catch (UnsupportedEncodingException e) {
                logger.e("[9.6.1] Could not encode the URL", e);
            }
        } else {
            modifyPOSTParams(params);
            jsonBody = params.getJSON();
        }
        mPriorityRequest = new PriorityRequest(requestMethod, url, jsonBody,
                mRequestSuccess, mErrorListener);
        // we assign the params object to the priority request params.
        mPriorityRequest.setParams(params);
        NetworkUtilities.setDefaultHeaders(mPriorityRequest.headers());
        // let subclasses add headers on top of the default ones
        modifyHeaders(mPriorityRequest.headers());
        mPriorityRequest.setPriority(getRequestPriority());
        logger.d("[9.6.2] URL : " + url);
        if (shouldAddToDB()) {
            // Enqueued before dispatch so dbToken is set before either listener can read it.
            dbToken = DungeonMaster.getInstance().enqueue(this);
        }
        VolleyMan.getInstance().addToRequestQueue(mPriorityRequest);
    }

    public int getRequestMethod() {
        return Request.Method.GET;
    }

    abstract public String getURL();

    abstract public void onSuccess(String response);

    abstract public void onError(VolleyError error);

    public void modifyParams(RequestParams params) {
        // Does nothing
    }

    public void modifyPOSTParams(RequestParams params) {
        // Does nothing
    }

    public void modifyHeaders(RequestHeaders headers) {
        // Does nothing
    }

    public int getMaxRetry() {
        // Default count of failed attempts allowed before onError; PriorityRequest disables
        // Volley's own retries, so this is the only retry loop.
        return 10;
    }

    public Request.Priority getRequestPriority() {
        return Request.Priority.NORMAL;
    }

    public boolean shouldAddToDB() {
        return shouldAddToDB;
    }

    @Override
    public String getExtras() {
        // These removals change the params object held by mPriorityRequest itself before it is
        // turned into text.
        if (getEventName().equals(RequestConstants.EventType.DEATHSTAR.toString())) {
            mPriorityRequest.params().remove("event");
        }
        if (getEventName().equals(RequestConstants.EventType.BEACON_SESSION.toString())) {
            mPriorityRequest.params().remove("theme_id");
        }
        return mPriorityRequest.params().toString();
    }

    @Override
    public long getEventTime() {
        return timestamp;
    }
}
