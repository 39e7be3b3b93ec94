/*
 * Callbacks that GlobalTimer fires when its network time query succeeds or fails.
 */
package com.nordedex.timerrewards;

public interface GlobalTimerListener {
    void timerAvailable();
    void timerError();
}
