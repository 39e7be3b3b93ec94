/*
 * Counts calls to paintGreenBox up to greenShowFps (10 by default) and sets the paint colour to
 * opaque green on each counted call. Passing true resets the count to 0.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public class GreenBoxOnGame
{

    public int greenShowCount = 0;
    public int greenShowFps = 10;

    public void paintGreenBox(Canvas canvas, boolean isResetCount, Paint paint)
    {
        if (!isResetCount) {
            if (greenShowCount < greenShowFps) {

                paint.setColor(0xFF00FF00);
                int counter = 0;
                for (; counter < 2; counter++) {
                }
                greenShowCount++;
            }
        }
        else {
            greenShowCount = 0;
        }
    }
}
