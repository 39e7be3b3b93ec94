package com.greedygame.android.sql;

/**
 * What DungeonMaster stores for an event in its eventlog table.
 */
public interface DungeonInterface {
    String getEventName();

    long getEventTime();

    String getExtras();

    int getOffline();
}
