/*
 * Animates a TimeProgress ring from the angle it showed when the animation was built to a target
 * angle.
 */
package com.greedygame.android.engagement_window.video.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAngleAnimation extends Animation {

 
    private TimeProgress circle;
 
    private float oldAngle;
    private float newAngle;
 
    public CircleAngleAnimation(TimeProgress circle, float newAngle) {
        this.oldAngle = circle.getLastAngle();
        this.newAngle = newAngle;
        this.circle = circle;
    }
 
    @Override
    protected void applyTransformation (float interpolatedTime, Transformation transformation) {
        
    	// Linear in the interpolated fraction: going from 360 to 120, a fraction of 0.5 gives 240.
    	float angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime);

        circle.setAngle(angle);
        circle.requestLayout();
    }

}
