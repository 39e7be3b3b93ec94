package com.dorvero.android.ads.common.properties;

/**
 * One MRAID property as it is written into the creative's JavaScript.
 */
abstract class MraidProperty {

    public abstract String toPropertyString();
}
