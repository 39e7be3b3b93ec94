/*
 * Builds the JSON body for creating a session from three boolean flags, all false until set.
 * Callers chain the setters after getNewInstance and then call build, which writes each flag as
 * the integer 1 or 0 under turn_based, has_rounds and auto_switch_turn.
 */
package in.co.cc.nsdk.model.scores;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

/**
 * <p>
 * This class used for making create session's json data model as per requirement.
 * </p>
 */
public class CreateSessionBuilder {

    /**
     * isTurnBased and hasRounds are package-private rather than private, so code in this package
     * can read or set them without the setters.
     */
    boolean isTurnBased = false;
    boolean hasRounds = false;
    private boolean isAutoSwitchTurn = false;

    public static CreateSessionBuilder getNewInstance() {
        return new CreateSessionBuilder();
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        // On any Throwable the error is only logged, and the object is returned holding whatever
        // keys were already written.
        try {
            json.put("turn_based", isTurnBased ? 1 : 0);
            json.put("has_rounds", hasRounds ? 1 : 0);
            json.put("auto_switch_turn", isAutoSwitchTurn ? 1 : 0);
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("Unable to build create session");
        }
        return json;
    }

    public boolean isTurnBased() {
        return isTurnBased;
    }

    public CreateSessionBuilder setIsTurnBased(boolean isTurnBased) {
        this.isTurnBased = isTurnBased;
        return this;
    }

    public boolean isHasRounds() {
        return hasRounds;
    }

    public CreateSessionBuilder setHasRounds(boolean hasRounds) {
        this.hasRounds = hasRounds;
        return this;
    }

    public boolean isAutoSwitchTurn() {
        return isAutoSwitchTurn;
    }

    public CreateSessionBuilder setIsAutoSwitchTurn(boolean autoSwitchTurn) {
        isAutoSwitchTurn = autoSwitchTurn;
        return this;
    }
}
