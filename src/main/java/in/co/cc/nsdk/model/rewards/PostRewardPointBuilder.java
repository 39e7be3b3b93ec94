/*
 * Builds a JSON body holding one event label under the key eventlabel.
 */
package in.co.cc.nsdk.model.rewards;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

public class PostRewardPointBuilder {

    private String eventLabel;

    public static PostRewardPointBuilder getNewInstance() {
        return new PostRewardPointBuilder();
    }

    public JSONObject build() {
        JSONObject o = new JSONObject();
        try {
            // Only null is skipped here, so an empty label is still sent as an empty string,
            // unlike the TextUtils checks in the map builders.
            if (eventLabel != null) {
                o.put("eventlabel", eventLabel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            NLog.e("Unable to build reward PostRewardPointBuilder");
        }
        return o;
    }

    public PostRewardPointBuilder setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
        return this;
    }
}
