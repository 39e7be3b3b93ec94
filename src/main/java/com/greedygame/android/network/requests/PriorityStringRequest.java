/*
 * A package-private StringRequest counterpart to PriorityRequest, with a settable priority, its
 * own header store and a params object created up front. Volley's retries are disabled with a
 * 30,000 ms timeout and zero retries, and caching is off. Unlike PriorityRequest, getParams
 * exposes the params map, which Volley uses to build a form-encoded body for POST and PUT
 * requests.
 */
package com.greedygame.android.network.requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;

import java.util.HashMap;
import java.util.Map;

class PriorityStringRequest extends StringRequest {
    private Request.Priority mPriority = Request.Priority.NORMAL;
    private RequestHeaders mHeaders;
    private RequestParams mParams;

    PriorityStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.2f));
        setShouldCache(false);
        mParams = new RequestParams();
        mHeaders = new RequestHeaders();
    }

    @Override
    public Request.Priority getPriority() {
        return mPriority;
    }

    public void setPriority(Request.Priority priority) {
        mPriority = priority;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams.getParamMap();
    }

    /**
     * Returns the same object getParams reads, so values set through it before sending end up in
     * the body.
     */
    public RequestParams params() {
        return mParams;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return mHeaders.getHeaderMap();
    }

    public RequestHeaders headers() {
        return mHeaders;
    }
}
