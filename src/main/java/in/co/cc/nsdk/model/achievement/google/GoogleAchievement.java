package in.co.cc.nsdk.model.achievement.google;

/**
 * The state of one Google Play Games achievement after a reveal/unlock/increment/set-steps call.
 */
public class GoogleAchievement {
	public String kind;
	public String currentState;
	public int currentSteps;
	public boolean newlyUnlocked;
}
