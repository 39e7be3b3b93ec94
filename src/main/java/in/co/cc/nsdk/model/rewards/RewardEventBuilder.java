/*
 * Builds the query map for looking up reward events: an optional event label plus page and size
 * for paging, each written only when set.
 */
package in.co.cc.nsdk.model.rewards;

import android.text.TextUtils;

import java.util.HashMap;

public class RewardEventBuilder {

    private String eventLabel;
    private Integer page;
    private Integer size;

    public static RewardEventBuilder getNewInstance() {
        return new RewardEventBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        // The label is left out when null or empty, whereas page and size are left out only when
        // null; for example page 0 and size 20 give page=0 and size=20.
        if (!TextUtils.isEmpty(eventLabel)) {
            h.put("eventlabel", eventLabel);
        }

        if (page != null) {
            h.put("page", String.valueOf(page));
        }
        if (size != null) {
            h.put("size", String.valueOf(size));
        }
        return h;
    }

    public RewardEventBuilder setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
        return this;
    }

    public RewardEventBuilder setPage(Integer page) {
        this.page = page;
        return this;

    }

    public RewardEventBuilder setSize(Integer size) {
        this.size = size;
        return this;
    }
}
