package in.co.cc.nsdk.model.achievement.playblazer.userachievements;

/**
 * An achievement the player earned (backend-native list).
 */
public class PBUserAchievement {
	public String id;
	public String name;
	public String earnedOn;
}
