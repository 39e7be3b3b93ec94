/*
 * Two callbacks: one signals that a rewarded video is available, the other grants coins.
 */
package com.nordedex.adssdk.videoads;

public interface RewardedVideoAdListener {
    void adAvailable();
    void rewardCoins();
}
