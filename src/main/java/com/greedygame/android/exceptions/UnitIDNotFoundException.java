/*
 * An unchecked exception whose message says neither unit-id resource, float or native, lists any
 * ids.
 */
package com.greedygame.android.exceptions;

public class UnitIDNotFoundException extends RuntimeException {
    public UnitIDNotFoundException() {
        super("No unit ids in greedygame_float_units or greedygame_native_units");
    }
}
