package com.greedygame.android.agent;

import java.util.ArrayList;

/**
 * What the game hears from GreedyGameAgent.init: download progress, then either onAvailable or
 * onUnavailable once.
 */
public interface IAgentListener {
    void onAvailable();

    void onUnavailable();

    void onProgress(int progress);

    void onPermissionsUnavailable(ArrayList<String> permissions);
}
