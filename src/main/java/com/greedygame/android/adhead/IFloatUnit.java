/*
 * Fetches a float unit by id, with or without override, and removes the current one.
 */
package com.greedygame.android.adhead;

import com.greedygame.android.exceptions.AgentInitNotCalledException;

interface IFloatUnit {
    void fetchFloatUnit(String unitId) throws AgentInitNotCalledException;

    void fetchFloatUnit(String unitId, boolean isOverride) throws AgentInitNotCalledException;

    void removeCurrentFloatUnit();
}
