/*
 * An unchecked exception whose fixed message names the missing greedygame_profile string resource.
 */
package com.greedygame.android.exceptions;

public class GameIDNotFoundException extends RuntimeException {
    public GameIDNotFoundException() {
        super("String resource greedygame_profile is missing");
    }
}
