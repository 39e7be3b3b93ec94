package in.co.cc.nsdk.model.scores;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

/**
 * <p>
 * This class used for making score json model as per requirement.
 * </p>
 */
public class ScoreBuilder {

    /**
     * Boxed so that null means unset. build() then omits the key.
     */
    private Long score;

    public static ScoreBuilder getNewInstance() {
        return new ScoreBuilder();
    }

    public JSONObject build() {
        // Fallback so that a failed build returns an empty object, never a partial one.
        JSONObject empty = new JSONObject();
        JSONObject json;
        try {
            json = new JSONObject();
            if (score != null) {
                // Sent as a JSON number, not as a string.
                json.put("score", score);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("Unable to build score");
            // fall back to an empty object on failure
            json = empty;
        }
        return json;
    }

    public Long getScore() {
        return score;
    }

    public ScoreBuilder setScore(Long score) {
        this.score = score;
        return this;
    }
}
