/*
 * Fluent builder for leaderboard query parameters, stored as strings, with keys taken from
 * NordedexConstants.LeaderBoard. Setters only store a value and return this. build turns whatever
 * was set into a new HashMap. Each build call makes a fresh map, so the builder can be reused or
 * changed between calls without touching maps it already returned.
 */
package in.co.cc.nsdk.model.leaderboard;

import android.text.TextUtils;

import in.co.cc.nsdk.constants.NordedexConstants;

import java.util.HashMap;

public class LeaderBoardBuilder {
    /**
     * Each field starts null, meaning "leave this parameter out"; setting a field to "" has the
     * same effect.
     */
    private String start = null;
    private String limit = null;
    private String type = null;
    private String timeSpan = null;
    private String collection = null;


    public static LeaderBoardBuilder getNewInstance() {
        return new LeaderBoardBuilder();
    }

    public LeaderBoardBuilder setStart(String start) {
        this.start = start;
        return this;
    }

    public LeaderBoardBuilder setLimit(String limit) {
        this.limit = limit;
        return this;
    }

    public LeaderBoardBuilder setType(String type) {
        this.type = type;
        return this;
    }


    public LeaderBoardBuilder setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
        return this;
    }

    public LeaderBoardBuilder setCollection(String collection) {
        this.collection = collection;
        return this;
    }

    /**
     * Adds a key only for a value that is neither null nor empty. For example,
     * setLimit("10").setStart("") yields one entry, LIMIT to "10". String.valueOf here gets a
     * non-null String and returns it unchanged. HashMap keeps no insertion order, so callers must
     * not rely on the order of parameters.
     */
    public HashMap<String, String> build() {

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) params.put(NordedexConstants.LeaderBoard.TYPE, type);
        if (!TextUtils.isEmpty(start))
            params.put(NordedexConstants.LeaderBoard.START, String.valueOf(start));
        if (!TextUtils.isEmpty(limit))
            params.put(NordedexConstants.LeaderBoard.LIMIT, String.valueOf(limit));
        if (!TextUtils.isEmpty(timeSpan))
            params.put(NordedexConstants.LeaderBoard.TIMESPAN, String.valueOf(timeSpan));
        if (!TextUtils.isEmpty(collection))
            params.put(NordedexConstants.LeaderBoard.COLLECTION, String.valueOf(collection));
        return params;

    }

}
