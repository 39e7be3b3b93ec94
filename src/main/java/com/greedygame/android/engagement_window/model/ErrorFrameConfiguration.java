package com.greedygame.android.engagement_window.model;

/**
 * Stands for a frame that could not be found or shown.
 */
public class ErrorFrameConfiguration extends FrameConfiguration {
}
