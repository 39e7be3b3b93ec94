/*
 * Callback telling the app that the countdown for a given reward index has run out.
 */
package com.nordedex.timerrewards;

public interface TimerRewardListener {
    void timerCompleted(int currencyType);
}
