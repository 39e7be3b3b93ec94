/*
 * Builds the query parameters for a friend profile request. show and src are set by the
 * constructor or by chained setters, and build copies only the non-empty ones into a new map.
 */
package in.co.cc.nsdk.model.social.friendprofile;

import android.text.TextUtils;

import java.util.HashMap;

public class FriendProfileBuilder {
    private String show;
    private String src;

    /**
     * The id argument is stored as the show parameter.
     */
    public FriendProfileBuilder(String id, String src) {
        this.show = id;
        this.src = src;
    }

    public FriendProfileBuilder() {
    }

    public String getShow() {
        return show;
    }

    public FriendProfileBuilder setShow(String show) {
        this.show = show;
        return this;
    }

    public String getSrc() {
        return src;
    }

    public FriendProfileBuilder setSrc(String src) {
        this.src = src;
        return this;
    }

    public static FriendProfileBuilder getNewInstance() {
        return new FriendProfileBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so show "42" with src "" gives just
        // {show=42}.
        if (!TextUtils.isEmpty(show)) {
            params.put("show", show);
        }
        if (!TextUtils.isEmpty(src)) {
            params.put("src", src);
        }
        return params;
    }
}
