package in.co.cc.nsdk.playservice;

import in.co.cc.nsdk.model.leaderboard.publicleaderboard.PublicLeaderBoardModel;

/**
 * Told the public leaderboard an automatic fetch got, or why it failed.
 */
public interface AutoLeaderboardListener {
	void onPublicLeaderboardFetched(boolean isSuccess, String msg, PublicLeaderBoardModel leaderBoard);
}
