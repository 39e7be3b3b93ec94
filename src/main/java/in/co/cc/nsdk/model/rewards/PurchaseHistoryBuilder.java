/*
 * Collects optional page, size and type for a paged purchase-history query and returns them as a
 * string map under the keys page, size and type.
 */
package in.co.cc.nsdk.model.rewards;

import java.util.HashMap;

public class PurchaseHistoryBuilder {

    private Integer page;
    private Integer size;
    private String type;

    public static PurchaseHistoryBuilder getNewInstance() {
        return new PurchaseHistoryBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        if (page != null) {
            h.put("page", String.valueOf(page));
        }
        if (size != null) {
            h.put("size", String.valueOf(size));
        }
        // type is checked only for null, so an empty string is kept as an empty value;
        // String.valueOf leaves a non-null string unchanged.
        if (type != null) {
            h.put("type", String.valueOf(type));
        }
        return h;
    }

    public PurchaseHistoryBuilder setPage(Integer page) {
        this.page = page;
        return this;

    }

    public PurchaseHistoryBuilder setSize(Integer size) {
        this.size = size;
        return this;
    }

    public PurchaseHistoryBuilder setType(String type) {
        this.type = type;
        return this;
    }
}
