package com.greedygame.android;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771981;
        public static final int fade_out = 2130771982;
        public static final int scale_down = 2130771983;
        public static final int scale_up = 2130771984;

        private anim() {
        }
    }

    public static final class animator {
        public static final int fade_in = 2130837504;
        public static final int fade_out = 2130837505;

        private animator() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int darkred = 2131099730;

        private color() {
        }
    }

    public static final class drawable {
        public static final int mute_off = 2131230985;
        public static final int mute_on = 2131230986;
        public static final int mute_selector = 2131230987;
        public static final int replay = 2131231011;

        private drawable() {
        }
    }

    public static final class id {
        public static final int container = 2131296365;
        public static final int engagement_frame = 2131296393;

        private id() {
        }
    }

    public static final class layout {
        public static final int alertlayout = 2131427359;
        public static final int float_main = 2131427397;

        private layout() {
        }
    }

    public static final class string {
        public static final int greedygame_jenkins_build = 2131624067;
        public static final int greedygame_sdk_verison = 2131624069;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131689477;
        public static final int AppTheme = 2131689479;
        public static final int Theme_Transparent = 2131689770;

        private style() {
        }
    }
}
