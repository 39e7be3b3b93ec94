/*
 * Turns optional page and size values into a string query map for a paged points history; a key
 * appears only when its value is non-null, so an unconfigured builder yields an empty map.
 */
package in.co.cc.nsdk.model.rewards;

import java.util.HashMap;

public class PointHistoryBuilder {

    private Integer page;
    private Integer size;

    public static PointHistoryBuilder getNewInstance() {
        return new PointHistoryBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        if (page != null) {
            h.put("page", String.valueOf(page));
        }
        if (size != null) {
            h.put("size", String.valueOf(size));
        }
        return h;
    }

    public PointHistoryBuilder setPage(Integer page) {
        this.page = page;
        return this;

    }

    public PointHistoryBuilder setSize(Integer size) {
        this.size = size;
        return this;

    }
}
