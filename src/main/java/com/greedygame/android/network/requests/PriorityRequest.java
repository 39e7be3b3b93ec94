/*
 * Wraps Volley's JsonObjectRequest so the priority and headers can be set after construction and a
 * RequestParams object can travel with the request. Volley's own retries are switched off with a
 * 30,000 ms timeout and zero retries, and response caching is disabled. The params are only stored
 * and returned here; the body sent is the JSONObject passed to the constructor.
 */
package com.greedygame.android.network.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

public class PriorityRequest extends JsonObjectRequest {
    private RequestHeaders mHeaders;
    private RequestParams mParams;
    private Request.Priority mPriority = Request.Priority.NORMAL;

    public PriorityRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.2f));
        setShouldCache(false);
        mHeaders = new RequestHeaders();
    }

    public RequestParams params() {
        return mParams;
    }

    public void setParams(RequestParams params) {
        mParams = params;
    }

    @Override
    public Request.Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Request.Priority priority) {
        mPriority = priority;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Returns the header store's map, so headers added through headers() after construction
        // are sent.
        return mHeaders.getHeaderMap();
    }

    public RequestHeaders headers() {
        return mHeaders;
    }
}
