package com.greedygame.android.agent;

public interface IActionListener {
    /**
     * @return true when the game handled the action.
     */
    boolean onActionPerformed(String placementId, String caller);
}
