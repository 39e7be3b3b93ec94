/*
 * Receives a named event together with a map of string parameters.
 */
package com.nordedex.lottery;

import java.util.HashMap;

public interface LotteryEventsCallback {
    public void onListenEvents(String eventName, HashMap<String, String> customParameters);
}
