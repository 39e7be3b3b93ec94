/*
 * Routes an action for a placement ID to the listener registered for that ID, falling back to a
 * single agent-wide listener. Both live in static fields, so registrations are shared
 * process-wide, and a later registration for the same ID replaces the earlier one.
 */
package com.greedygame.android.agent;

import java.util.HashMap;
import java.util.Map;

public class ActionPerformedListenerManager {

    private static Map<String, IActionListener> mActionListener = new HashMap<String, IActionListener>();
    private static IActionListener agentActionListener = null;

    public static void addActionPerformedListener(String placementID, IActionListener actionListener) {
        mActionListener.put(placementID, actionListener);
    }

    public static void addAgentActionPerformedListener(IActionListener actionListener) {
        agentActionListener = actionListener;
    }

    static IActionListener getActionListener(String placementID) {
        return mActionListener.get(placementID);
    }

    public static void process(String placementID, String caller) {
        IActionListener actionListener = mActionListener.get(placementID);
        boolean isCalled = false;
        if (actionListener != null) {
            isCalled = actionListener.onActionPerformed(placementID, caller);
        }
        // The agent listener runs only when no placement listener exists or that listener returned
        // false.
        if (agentActionListener != null && !isCalled) {
            agentActionListener.onActionPerformed(placementID, caller);
        }
    }
}
