package com.greedygame.android.constants;

public class BeaconConstants {

    /**
     * How much a beacon sends: LOW sends no params, HIGH all its extras, and 1, between them,
     * only the params it names. BaseBeacon turns values outside 0..2 into LOW.
     */
    public enum Verbosity {
        LOW(0),
        HIGH(2);

        private final int mValue;

        Verbosity(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
