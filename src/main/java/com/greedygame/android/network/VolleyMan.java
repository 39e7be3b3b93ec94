package com.greedygame.android.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.utilities.NetworkUtilities;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This is the VolleyMan. This class manages the network calls using Volley.
 * This calls initializes the volley queue. The SDK calls this manager whenever a network request needs
 * to be executed.
 */
public class VolleyMan {

    private static VolleyMan mInstance;
    /**
     * The context is static and set by the constructor. Without it getRequestQueue returns null,
     * and addToRequestQueue then drops requests.
     */
    private static Context mContext;
    private RequestQueue mRequestQueue;

    /**
     * The queue starts only if the network is up at creation. Otherwise it stays stopped until
     * startQueue is called.
     */
    private VolleyMan(Context context) {
        mContext = context;
        // Volley debug logging is switched off before the queue is built.
        VolleyLog.DEBUG = false;
        mRequestQueue = getRequestQueue();
        VolleyLog.setTag("GreedyGameVolley");
        if(NetworkUtilities.isNetworkAvailable(context.getApplicationContext())){
            mRequestQueue.start();
        } else {
            mRequestQueue.stop();
        }
    }

    public static synchronized VolleyMan getInstance() {
        if (mInstance == null) {
            mInstance = new VolleyMan(GreedyGameAgent.getAppContext());
        }
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null && mContext != null) {
            // A custom HurlStack is used so that every connection follows redirects.
            mRequestQueue = Volley.newRequestQueue(mContext, new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException {
                    HttpURLConnection connection = super.createConnection(url);
                    connection.setInstanceFollowRedirects(true);
                    return connection;
                }
            });
        }
        return mRequestQueue;
    }


    public void startQueue() {
        if (mRequestQueue != null) {
            mRequestQueue.start();
        }
    }

    public void stopQueue() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * This method adds the request to the Volley queue.
     *
     * @param req Request that needs to be added to the queue
     */
    public void addToRequestQueue(Request req) {
        if (mRequestQueue != null) {
            mRequestQueue.add(req);
        }
    }
}
