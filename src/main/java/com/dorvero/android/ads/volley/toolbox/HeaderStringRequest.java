/*
 * Extends Volley's StringRequest so that callers set their own request headers and receive the
 * response headers. parseNetworkResponse stores the headers in a field before parsing, and
 * deliverResponse later reads that field, so the two depend on Volley calling them in that order.
 * A null listener makes that outcome silent.
 */
package com.dorvero.android.ads.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorvero.android.ads.volley.Listeners;

import java.util.Map;
import java.util.TreeMap;

/**
 * A string request that sends the given headers and hands the response headers to its listener.
 * Either listener may be null, as for fire-and-forget tracking hits.
 */
public class HeaderStringRequest extends StringRequest {

    private final Listeners.ResponseListener<String> listener;
    private final Listeners.ErrorListener errorListener;
    private final Map<String, String> headers;
    private Map<String, String> responseHeaders;

    public HeaderStringRequest(int method, String url, Listeners.ResponseListener<String> listener, Listeners.ErrorListener errorListener,
             Map<String, String> headers) {
        // Null listeners stop StringRequest from delivering anything itself; the overrides below
        // deliver through this class's own listeners.
        super(method, url, null, null);
        this.listener = listener;
        this.errorListener = errorListener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With null headers, Volley's default headers are sent.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // A case-insensitive map lets AdHeader and listeners find a header under any case. A
        // response with no headers gives an empty map, not null.
        Map<String, String> received = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (response.headers != null) {
            received.putAll(response.headers);
        }
        responseHeaders = received;
        return super.parseNetworkResponse(response);
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response, responseHeaders);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
