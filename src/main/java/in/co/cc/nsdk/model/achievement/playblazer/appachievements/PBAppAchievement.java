package in.co.cc.nsdk.model.achievement.playblazer.appachievements;

/**
 * An achievement of the game (backend-native list).
 */
public class PBAppAchievement {
	public String id;
	public String name;
	public String description;
	public int points;
}
