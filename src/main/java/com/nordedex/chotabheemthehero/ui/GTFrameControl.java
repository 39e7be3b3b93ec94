/*
 * A control that draws one GTantra frame, chosen through setFrameIdAndGt, from its horizontal
 * centre and bottom edge. Its preferred size follows that frame.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.gtantra.GTantra;
import com.nordedex.miniframework.controls.CustomControl;

public class GTFrameControl extends CustomControl
{

    public GTantra tantra;
    private int frameId;

    public GTFrameControl(int frameId)
    {
        super(frameId);
    }

    @Override
    public void paint(Canvas g, Paint paint)
    {
        if (tantra != null) {
            tantra.DrawFrame(g, frameId, getWidth() >> 1, getHeight(), 0, paint);
        }
    }

    public void setFrameIdAndGt(GTantra tantra, int frameId)
    {
        this.tantra = tantra;
        this.frameId = frameId;
    }

    @Override
    public int getPreferredHeight()
    {
        // Until a GTantra is set, nothing is painted and both preferred sizes are 10.
        return tantra == null ? 10 : tantra.getFrameHeight(frameId);
    }

    @Override
    public int getPreferredWidth()
    {
        return tantra == null ? 10 : tantra.getFrameWidth(frameId);
    }

    @Override
    public int getClassCode()
    {
        return -1;
    }
}
