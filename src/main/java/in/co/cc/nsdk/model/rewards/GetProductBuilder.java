/*
 * Builds the query-parameter map for a product lookup from an optional store code, product code,
 * type, points, page and size. Setters chain and only store values; build writes a lowercase key
 * such as storecode or productcode for each field that is set.
 */
package in.co.cc.nsdk.model.rewards;

import android.text.TextUtils;

import java.util.HashMap;

public class GetProductBuilder {

    private String storeCode;
    private String productCode;
    private String type;
    private Long points;
    private Integer page;
    private Integer size;

    public static GetProductBuilder getNewInstance(){
        return new GetProductBuilder();
    }

    public HashMap<String, String> build() {
        HashMap<String, String> h = new HashMap<String, String>();
        // Strings are dropped when null or empty, while the boxed numbers are dropped only when
        // null, so a zero is still sent.
        if (!TextUtils.isEmpty(storeCode)) {
            h.put("storecode", storeCode);
        }
        if (!TextUtils.isEmpty(productCode)) {
            h.put("productcode", productCode);
        }
        if (!TextUtils.isEmpty(type)) {
            h.put("type", type);
        }
        if (points != null) {
            // A Long becomes its decimal text, so 1500L gives "1500".
            h.put("points", String.valueOf(points));
        }
        if (page != null) {
            h.put("page", String.valueOf(page));
        }
        if (size != null) {
            h.put("size", String.valueOf(size));
        }
        return h;
    }

    public GetProductBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public GetProductBuilder setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public GetProductBuilder setType(String type) {
        this.type = type;
        return this;

    }

    public GetProductBuilder setPoints(Long points) {
        this.points = points;
        return this;

    }

    public GetProductBuilder setPage(Integer page) {
        this.page = page;
        return this;
    }

    public GetProductBuilder setSize(Integer size) {
        this.size = size;
        return this;
    }
}
