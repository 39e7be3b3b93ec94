/*
 * RewardEngine calls these from its background thread: showReward with the day counter, or
 * nothingRetured when the time lookup fails or no reward is due.
 */
package com.nordedex.dailyrewards;

public interface RewardCallBack {
	public void showReward(int dayCounter);
	public void nothingRetured();
}
