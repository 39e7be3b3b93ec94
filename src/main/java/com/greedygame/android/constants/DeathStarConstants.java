package com.greedygame.android.constants;

public class DeathStarConstants {

    /**
     * Which stored events a deathstar sync sends: all of them, or only those not yet synced.
     */
    public enum Type {
        ALL(0),
        NOT_SYNCED(1);

        private final int mValue;

        Type(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
