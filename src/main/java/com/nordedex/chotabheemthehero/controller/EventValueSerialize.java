/*
 * Lazily created single instance of a Serilize subclass that maps class code 0 to a fresh
 * EventValueStore and every other code to null.
 */
package com.nordedex.chotabheemthehero.controller;

import com.nordedex.util.Serilizable;
import com.nordedex.util.Serilize;

public class EventValueSerialize extends Serilize {
    private static EventValueSerialize obj = null;

    private EventValueSerialize() {

    }

    public static EventValueSerialize getInstance() {
        if (obj == null) {
            obj = new EventValueSerialize();
        }
        return obj;
    }

    @Override
    public Serilizable getClassObject(int classCode, int reserved1, int reserved2) {
        // Code 0 matches the value EventValueStore.getClassCode returns.
        if (classCode == 0) {
            return new EventValueStore();
        }
        return null;
    }

}
