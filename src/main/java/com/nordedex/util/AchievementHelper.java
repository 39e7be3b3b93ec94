/*
 * Unlocks a Google Play Games achievement at most once per type. The type indexes both the local
 * acquired flags in Constant and the ID table below. The unlock only happens while the player is
 * signed in and the API client is connected. The flag is set and the game state saved, so later
 * calls for the same type do nothing.
 */
package com.nordedex.util;

import com.google.android.gms.games.Games;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.Constant;

public class AchievementHelper {

	public static final int VICTORY_FIRST_ACTIEVE = 0;
	public static final int CALL_ALLIES_ACTIEVE = 1;
	public static final int PLANT_TOWER_ACTIEVE = 2;
	public static final int KILL_ENEMY_ACTIEVE = 3;
	public static final int MAX_UPGRADE_ACTIEVE = 4;

	/**
	 * Five IDs, one per constant above, so the type passed in must be 0 to 4.
	 */
	private static String[] achievemntID = { "CgkI4dbtpY4cEAIQAg","CgkI4dbtpY4cEAIQAw", "CgkI4dbtpY4cEAIQBA",
			"CgkI4dbtpY4cEAIQBQ", "CgkI4dbtpY4cEAIQBg" };

	private static int gemsAtAchievement[] = { 500, 500, 500, 500, 500 };

	public void addNewAchievement(int acheivementType) {
		System.out.println("check achievementyyyyyyy 1111111111===="+acheivementType);
		if (!Constant.ACHIEVEMENT_ACQUIRE_ARRAY[acheivementType] && GameActivity.getInstance().isSignedIn()
				&& GameActivity.getInstance().getApiClient().isConnected()) {

				// The flag is set before the unlock call, so this type is marked as acquired
				// locally even if the unlock call throws.
				Constant.ACHIEVEMENT_ACQUIRE_ARRAY[acheivementType] = true;
				Games.Achievements.unlock(GameActivity.getInstance().getApiClient(),
						achievemntID[acheivementType]);
				System.out.println("check achievementyyyyyyy");
				// Type 0 (VICTORY_FIRST_ACTIEVE) also sets ACHIEVEMENT_WIN_CHECK to 2 before the
				// save.
				if (acheivementType == 0) {
					Constant.ACHIEVEMENT_WIN_CHECK = 2;
				}
				ChotaBheemTheHero.getInstance().saveAll();

		}
	}

}
