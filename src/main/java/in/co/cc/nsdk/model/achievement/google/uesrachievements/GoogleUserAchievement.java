package in.co.cc.nsdk.model.achievement.google.uesrachievements;

import java.util.List;

/**
 * The player's Google Play Games achievement states.
 */
public class GoogleUserAchievement {
	public String kind;
	public String nextPageToken;
	public List<Object> items;

	public List<Object> getItems() {
		return items;
	}
}
