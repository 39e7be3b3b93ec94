/*
 * A Volley GET request that delivers the raw response body as bytes. parseNetworkResponse records
 * the HTTP status and passes the body through unchanged, with cache headers parsed from the
 * response. deliverResponse then hands the bytes to the listener set through onDownload. Volley
 * sends whatever was added through headers(), because getHeaders reads that same object.
 */
package com.greedygame.android.network.requests.download_requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;

import java.util.Map;

public class DownloadRequest extends Request<byte[]>
{
    private Response.Listener<byte[]> mListener;
    private final RequestHeaders headers;
    private final RequestParams params;
    private int mStatusCode;
    private Priority requestPriority =Priority.NORMAL;

    public DownloadRequest(String url, Response.ErrorListener errorListener)
    {
        super(Method.GET, url, errorListener);
        // Sets a 30000 ms timeout and zero retries, so a failed or timed-out download goes to the
        // error listener after a single attempt; with no retries the 1.2 backoff multiplier never
        // applies.
        this.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.2F));
        // Volley does not store these responses in its cache, so each submission goes to the
        // network.
        this.setShouldCache(false);
        headers = new RequestHeaders();
        params = new RequestParams();
    }

    @Override
    protected void deliverResponse(byte[] response)
    {
        // If onDownload was never called, the downloaded bytes are dropped without any callback.
        if (mListener != null)
        {
            mListener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return headers.getHeaderMap();
    }

    public RequestHeaders headers()
    {
        return headers;
    }

    public RequestParams params()
    {
        return params;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
    {
        // This is set during parsing, before delivery, so getStatusCode returns 0 until a response
        // has been parsed.
        mStatusCode = response.statusCode;
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }

    @Override
    public Priority getPriority() {
        return requestPriority;
    }

    public void setPriority(Priority priority)
    {
        // UnitDownloadRequest.submit sets this to IMMEDIATE before adding the request to the
        // queue.
        requestPriority=priority;
    }

    public void onDownload( Response.Listener<byte[]> listener)
    {
        mListener = listener;
    }
}
