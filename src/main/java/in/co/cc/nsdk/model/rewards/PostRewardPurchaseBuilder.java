/*
 * Builds a JSON body carrying one item code under the key itemcode, returning an empty object when
 * no code is set.
 */
package in.co.cc.nsdk.model.rewards;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

public class PostRewardPurchaseBuilder {


    private String itemCode;

    public static PostRewardPurchaseBuilder getNewInstance() {
        return new PostRewardPurchaseBuilder();
    }

    public JSONObject build() {
        JSONObject o = new JSONObject();
        try {
            // Only null is excluded; an empty item code is written as it is.
            if (itemCode != null) {
                o.put("itemcode", itemCode);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            NLog.e("Unable to build reward PurchaseItemBuilder");
        }
        return o;
    }

    public PostRewardPurchaseBuilder setItemCode(String itemCode) {
        this.itemCode = itemCode;
        return this;
    }

}
