/*
 * Wraps an optional points value in a JSONObject under the key points; with no value set, build
 * returns an empty object.
 */
package in.co.cc.nsdk.model.rewards;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

public class PointBuilder {

    private Long points;

    public static PointBuilder getNewInstance() {
        return new PointBuilder();
    }

    public JSONObject build() {
        JSONObject o = new JSONObject();
        try {
            if (points != null) {
                o.put("points", points);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            NLog.e("Unable to build reward points");
        }
        return o;
    }

    public  PointBuilder setPoints(Long points) {
        this.points = points;
        return this;
    }

}
