package com.nordedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProjectileMotionTest {

    /** The bomber's throw: from its hand 60 px above its feet, speed 20, at 170 degrees (left, a little up). */
    @Test
    public void bombRisesThenFallsAndLandsLeftOfTheThrower() {
        int groundY = 200;
        ProjectileMotion path = new ProjectileMotion();
        path.init(300, 140, 20, 170);

        int topY = 140;
        int ticks = 0;
        int lastX = 300;
        int lastY = 140;
        boolean falling = false;
        while (path.getY() < groundY) {
            path.update();
            ticks++;
            assertTrue("moves left every tick", path.getX() < lastX);
            if (path.getY() > lastY) {
                falling = true;
            } else {
                assertTrue("never rises again once falling", !falling || path.getY() == lastY);
            }
            topY = Math.min(topY, path.getY());
            lastX = path.getX();
            lastY = path.getY();
            assertTrue("lands within a second of frames", ticks < 20);
        }
        // vertical speed 20 * sin(170) = 3.5 px up per tick against 1 px/tick^2 gravity: 5 px up
        // by tick 3, then down past the feet on tick 15, 15 * 20 * cos(170) = 295 px to the left
        assertEquals(135, topY);
        assertEquals(15, ticks);
        assertEquals(201, path.getY());
        assertEquals(4, path.getX());
    }
}
