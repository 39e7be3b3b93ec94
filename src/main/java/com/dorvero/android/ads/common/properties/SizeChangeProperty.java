/*
 * Renders a width and height as an MRAID sizeChange fragment; instances come only from the static
 * create factory, which forwards to the private constructor.
 */
package com.dorvero.android.ads.common.properties;

/**
 * Represents event MRAID sizeChange.
 */
final class SizeChangeProperty extends MraidProperty {

    private final int width;
    private final int height;

    @Override
    public final String toPropertyString() {
        return "sizeChange: { width: " + width + ", height: " + height + " }";
    }


    public static SizeChangeProperty create(final float sizeChangeWidth,
                                            final float sizeChangeHeight) {
        return new SizeChangeProperty(sizeChangeWidth, sizeChangeHeight);
    }


    private SizeChangeProperty(final float sizeChangeWidth, final float sizeChangeHeight) {
        // Float sizes are truncated toward zero, so 480.7 by 320.2 renders as width: 480, height:
        // 320.
        this.width = (int) sizeChangeWidth;
        this.height = (int) sizeChangeHeight;
    }

}
