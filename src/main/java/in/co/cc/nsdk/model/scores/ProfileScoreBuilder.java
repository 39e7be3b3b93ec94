/*
 * Assembles a profile score JSON object from up to six optional string values. Callers chain
 * setters after getNewInstance, and build copies each value that is set and non-empty under a key
 * of the same name. If building throws, the error is logged and an empty object is returned
 * instead of a partly filled one.
 */
package in.co.cc.nsdk.model.scores;

import android.text.TextUtils;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

/**
 * <p>
 * This class used for making profile score json data model as per requirement.
 * </p>
 */
public class ProfileScoreBuilder {

    /**
     * All six values start as null, and null or empty values are left out of the built JSON.
     */
    private String level = null;
    private String xp = null;
    private String hp = null;
    private String rp = null;
    private String miles = null;
    private String score = null;
    public static ProfileScoreBuilder getNewInstance() {
        return new ProfileScoreBuilder();
    }

    /**
     * A fresh empty object is made before the try so the catch block has a fallback ready.
     */
    public JSONObject build() {
        JSONObject empty = new JSONObject();
        JSONObject json;
        try {
            json = new JSONObject();
            // Each key is written only when TextUtils.isEmpty is false for its value. For example,
            // setLevel("5") with nothing else set yields {"level":"5"}, and with nothing set the
            // result is {}. Values stay JSON strings even when they hold numbers.
            if (!TextUtils.isEmpty(level)) {
                json.put("level", level);
            }
            if (!TextUtils.isEmpty(xp)) {
                json.put("xp", xp);
            }
            if (!TextUtils.isEmpty(hp)) {
                json.put("hp", hp);
            }
            if (!TextUtils.isEmpty(rp)) {
                json.put("rp", rp);
            }
            if (!TextUtils.isEmpty(miles)) {
                json.put("miles", miles);
            }
            if (!TextUtils.isEmpty(score)) {
                json.put("score", score);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("Unable to build profile score");
            // fall back to an empty object on failure
            json = empty;
        }
        return json;
    }

    public ProfileScoreBuilder setLevel(String level) {
        this.level = level;
        return this;
    }

    public ProfileScoreBuilder setXp(String xp) {
        this.xp = xp;
        return this;
    }

    public ProfileScoreBuilder setHp(String hp) {
        this.hp = hp;
        return this;
    }

    public ProfileScoreBuilder setRp(String rp) {
        this.rp = rp;
        return this;
    }

    public ProfileScoreBuilder setMiles(String miles) {
        this.miles = miles;
        return this;
    }

    public ProfileScoreBuilder setScore(String score) {
        this.score = score;
        return this;
    }
}
