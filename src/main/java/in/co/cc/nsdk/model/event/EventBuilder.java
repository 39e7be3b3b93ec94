/*
 * Fluent builder that gathers an event's name, type, action and data payload, then writes them
 * into a new JSONObject. Callers chain the setters in any order, since each one only stores its
 * value and returns this, and then call build. Fields never set stay null and are simply left out
 * of the result.
 */
package in.co.cc.nsdk.model.event;

import android.text.TextUtils;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

public class EventBuilder {
    private String name;
    private String type;
    private String action;
    private JSONObject data;

    public static EventBuilder getNewInstance() {
        return new EventBuilder();
    }

    public EventBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public EventBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public EventBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public EventBuilder setData(JSONObject data) {
        this.data = data;
        return this;
    }


    /**
     * Each string is written only when TextUtils.isEmpty is false, so null and "" are both
     * dropped. For example, setName("x").setType("") gives {"name":"x"}. data is nested as an
     * object when non-null. If a put throws, the error is logged and the partly filled object is
     * still returned, never null.
     */
    public JSONObject build() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(name)) jsonObject.put("name", name);
            if (!TextUtils.isEmpty(type)) jsonObject.put("type", type);
            if (!TextUtils.isEmpty(action))
                jsonObject.put("action", action);
            if (data != null) jsonObject.put("data", data);
        } catch (Throwable t) {
            NLog.e("Unable to construct EventBuilder ");
            t.printStackTrace();
        }

        return jsonObject;

    }

}
