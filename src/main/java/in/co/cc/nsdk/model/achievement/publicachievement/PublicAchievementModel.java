package in.co.cc.nsdk.model.achievement.publicachievement;

/**
 * An achievement of the game as the backend lists it.
 */
public class PublicAchievementModel {
	public String id;
	public String name;
	public String description;
	public int points;
}
