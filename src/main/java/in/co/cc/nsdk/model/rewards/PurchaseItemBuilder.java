/*
 * Produces a query map from page and size, which here are held as strings and passed through
 * unchanged, each left out while null.
 */
package in.co.cc.nsdk.model.rewards;

import java.util.HashMap;

public class PurchaseItemBuilder {

    private String  page;
    private String  size;

    public static PurchaseItemBuilder getNewInstance() {
        return new PurchaseItemBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        // Only null is excluded, so an empty or non-numeric page string is copied into the map as
        // given.
        if (page != null) {
            h.put("page", String.valueOf(page));
        }
        if (size != null) {
            h.put("size", String.valueOf(size));
        }
        return h;
    }

    public PurchaseItemBuilder setPage(String page) {
        this.page = page;
        return this;
    }

    public PurchaseItemBuilder setSize(String size) {
        this.size = size;
        return this;
    }
}
