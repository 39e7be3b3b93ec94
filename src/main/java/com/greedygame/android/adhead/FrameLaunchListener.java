/*
 * Callback with one no-argument method, for signalling that an action has completed.
 */
package com.greedygame.android.adhead;

public interface FrameLaunchListener {
    void onActionCompleted();
}
