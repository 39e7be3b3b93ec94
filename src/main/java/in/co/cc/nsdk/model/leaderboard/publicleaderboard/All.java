package in.co.cc.nsdk.model.leaderboard.publicleaderboard;

import in.co.cc.nsdk.model.leaderboard.userleaderboard.You;

/**
 * One row of the public leaderboard: a rank and score, as in the player's own row.
 */
public class All extends You {
}
