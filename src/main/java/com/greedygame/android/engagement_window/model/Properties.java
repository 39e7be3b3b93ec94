/*
 * Empty Serializable type held by FrameConfiguration. It carries no fields.
 */
package com.greedygame.android.engagement_window.model;

import java.io.Serializable;

public class Properties implements Serializable {
}
