package in.co.cc.nsdk.model.achievement.google.appachievements;

import java.util.List;

/**
 * The game's Google Play Games achievement definitions.
 */
public class GoogleAppAchievement {
	public String kind;
	public String nextPageToken;
	public List<Object> items;

	public List<Object> getItems() {
		return items;
	}
}
