package in.co.cc.nsdk.model.achievement.userachievement;

/**
 * An achievement the player holds on the backend.
 */
public class UserAchievementModel {
	public String id;
	public String name;
	public String unlockedOn;
}
