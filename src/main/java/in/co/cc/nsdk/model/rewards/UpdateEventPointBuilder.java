/*
 * Builds a JSON body with a single eventlabel entry, the same shape as the body from
 * PostRewardPointBuilder.
 */
package in.co.cc.nsdk.model.rewards;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

public class UpdateEventPointBuilder {

    private String eventLabel;

    public static UpdateEventPointBuilder getNewInstance() {
        return new UpdateEventPointBuilder();
    }

    public JSONObject build() {
        JSONObject o = new JSONObject();
        try {
            // A null label leaves the object empty, while an empty label is still written.
            if (eventLabel != null) {
                o.put("eventlabel", eventLabel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            NLog.e("Unable to build reward eventLabel");
        }
        return o;
    }

    public UpdateEventPointBuilder setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
        return this;
    }
}
