/*
 * A FrameConfiguration subtype for web frames that adds nothing of its own.
 */
package com.greedygame.android.engagement_window.model;

public class WebFrameConfiguration extends FrameConfiguration {
}
