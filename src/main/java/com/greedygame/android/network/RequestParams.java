package com.greedygame.android.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The params of one request: sent as the query string of a GET or as the JSON body of a POST. A
 * null value is not set.
 */
public class RequestParams {
    private HashMap<String, String> mParams = new HashMap<>();

    public void set(String key, String value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
    }

    public void remove(String key) {
        mParams.remove(key);
    }

    public void removeAll() {
        mParams.clear();
    }

    public HashMap<String, String> getParamMap() {
        return mParams;
    }

    public void setParamsMap(Map<String, String> params) {
        mParams = new HashMap<>(params);
    }

    public JSONObject getJSON() {
        return new JSONObject(mParams);
    }

    /**
     * "k1=v1&k2=v2" with keys and values URL-encoded; "" when empty.
     */
    public String urlGETFormat() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    /**
     * The params as JSON text, as DungeonMaster stores them in the extras column.
     */
    @Override
    public String toString() {
        return getJSON().toString();
    }
}
