/*
 * Gathers optional opponent-search parameters and flattens them into a string map for a request.
 * Every field starts null, meaning not set; chained setters fill them, getters expose the raw
 * values, and build copies only the set ones under fixed keys, converting numbers with
 * String.valueOf.
 */
package in.co.cc.nsdk.model.opponent;

import android.text.TextUtils;

import java.util.HashMap;

public class OpponentBuilder {

    /**
     * Boxed Integer fields let null stand for an absent parameter, kept apart from an explicit
     * zero.
     */
    private String mCompare = null;
    private Integer mDelta = null;
    private Integer mEpsilon = null;
    private Integer mStart = null;
    private Integer mLimit = null;
    private Integer mExcludeFriends = null;

    public Integer getStart() {
        return mStart;
    }

    public String getCompare() {
        return mCompare;
    }

    public Integer getDelta() {
        return mDelta;
    }

    public Integer getEpsilon() {
        return mEpsilon;
    }

    public Integer getLimit() {
        return mLimit;
    }

    public Integer getExcludeFriends() {
        return mExcludeFriends;
    }

    public static OpponentBuilder newInstance(){
        return new OpponentBuilder();
    }

    public OpponentBuilder setCompare(String compare) {
        mCompare = compare;
        return this;
    }

    public OpponentBuilder setDelta(Integer delta) {
        mDelta = delta;
        return this;

    }

    public OpponentBuilder setEpsilon(Integer epsilon) {
        mEpsilon = epsilon;
        return this;
    }

    public OpponentBuilder setLimit(Integer limit) {
        mLimit = limit;
        return this;
    }

    public OpponentBuilder setStart(Integer start) {
        mStart = start;
        return this;

    }

    public OpponentBuilder setExcludeFriends(Integer excludeFriends) {
        mExcludeFriends = excludeFriends;
        return this;
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        // compare is skipped when null or empty; the numeric fields below are skipped only when
        // null, so setDelta(0) still yields delta=0 in the map.
        if (!TextUtils.isEmpty(mCompare)) {
            h.put("compare", mCompare);
        }
        if (mDelta != null) {
            h.put("delta", String.valueOf(mDelta));
        }
        if (mEpsilon != null) {
            h.put("epsilon", String.valueOf(mEpsilon));
        }
        if (mStart != null) {
            h.put("start", String.valueOf(mStart));
        }

        if (mLimit != null) {
            h.put("limit", String.valueOf(mLimit));
        }

        // The key is snake_case, unlike the field name; an Integer such as 1 is sent as the string
        // "1".
        if (mExcludeFriends != null) {
            h.put("exclude_friends", String.valueOf(mExcludeFriends));
        }
        return h;
    }
}
