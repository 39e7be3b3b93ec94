/*
 * An unchecked exception whose fixed message says GreedyGameAgent.install was not called.
 */
package com.greedygame.android.exceptions;

public class AgentInitNotCalledException extends RuntimeException {
    public AgentInitNotCalledException() {
        super("GreedyGameAgent.install has not been called");
    }
}
