package com.greedygame.android.constants;

/**
 * Names used by the engagement window's frame JSON. Each enum prints as its server value, the
 * lower-case name, and reads it back without regard to case.
 */
public class FrameConstants {

    public enum FrameType {
        VIDEO, WEB;

        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /**
         * Null when nothing matches.
         */
        public static FrameType valueFor(String value) {
            return find(values(), value, null);
        }
    }

    public enum LaunchType {
        COMPLETE, CUSTOM;

        public String getValue() {
            return toString();
        }

        @Override
        public String toString() {
            return name().toLowerCase();
        }

        public static LaunchType valueFor(String value) {
            return find(values(), value, null);
        }
    }

    public enum Orientation {
        AUTO, LAND, PORT;

        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /**
         * An unknown value leaves the orientation to the device (AUTO).
         */
        public static Orientation valueFor(String value) {
            return find(values(), value, AUTO);
        }
    }

    public enum TrackerType {
        CLICK, CLOSE, CLOSE_LINEAR, COMPLETE, ERROR, IMPRESSION, LAUNCH, MUTE, UNMUTE, PROGRESS, SKIP;

        public String getValue() {
            return toString();
        }

        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /**
         * Null when nothing matches, so the tracker is dropped.
         */
        public static TrackerType valueFor(String value) {
            return find(values(), value, null);
        }
    }

    public enum VideoTrackingState {
        INITIALIZED, TRACKING, PAUSED, RESET, FINISHED
    }

    /**
     * The constant whose printed value equals value, ignoring case, or the fallback.
     */
    public static <T extends Enum<T>> T find(T[] constants, String value, T fallback) {
        for (T constant : constants) {
            if (constant.toString().equalsIgnoreCase(value)) {
                return constant;
            }
        }
        return fallback;
    }

    /**
     * The share of the video at which an event of the given name fires: impression and launch at
     * the start, complete at the end. -1 for events that follow a user action instead (click,
     * mute, skip, ...).
     */
    public static int getPercentageValue(String name) {
        if (TrackerType.IMPRESSION.toString().equalsIgnoreCase(name)
                || TrackerType.LAUNCH.toString().equalsIgnoreCase(name)) {
            return 0;
        }
        if (TrackerType.COMPLETE.toString().equalsIgnoreCase(name)) {
            return 100;
        }
        return -1;
    }
}
