/*
 * Builds the query map for a store listing from optional store code, type, page and size. Setters
 * chain on one instance, and build reads the current values on each call, so a builder can be
 * changed and built again.
 */
package in.co.cc.nsdk.model.rewards;

import android.text.TextUtils;

import java.util.HashMap;

public class StoreBuilder {


    private String storeCode; // Store Code
    private String type;
    private Integer page; // Start page
    private Integer size; // Size of the batch


    public static StoreBuilder getNewInstance() {
        return new StoreBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        // Empty strings count as unset for storecode and type; a null page or size leaves its key
        // out, but a zero is sent.
        if (!TextUtils.isEmpty(storeCode)) {
            h.put("storecode", storeCode);
        }
        if (!TextUtils.isEmpty(type)) {
            h.put("type", type);
        }

        if (page != null) {
            h.put("page", String.valueOf(page));
        }

        if (size != null) {
            h.put("size", String.valueOf(size));
        }
        return h;
    }

    public StoreBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public StoreBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public StoreBuilder setPage(Integer page) {
        this.page = page;
        return this;

    }

    public StoreBuilder setSize(Integer size) {
        this.size = size;
        return this;
    }


}
