/*
 * A control that shows one of three visuals chosen by init: an effect from the hero effect group,
 * a GAnim animation on a supplied GTantra, or a fixed image. The type code that init stores drives
 * paint, reset and both preferred-size methods, so init must run before any of them. Effects and
 * animations are drawn from the control's horizontal centre and bottom edge.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GAnim;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.controls.CustomControl;
import com.nordedex.util.ImageLoadInfo;

public class EffectAnimControl extends CustomControl
{

    /**
     * Type codes held in isOfType; any other value makes paint draw nothing and both preferred
     * sizes return 10.
     */
    public static final int EFFECT_TYPE = 0;
    public static final int ANIMATION_TYPE = 1;
    public static final int IMG_TYPE = 2;
    protected int effectWidth, effectHeight;
    protected GTantra tantra;
    private int width = 0;
    private int height = 0;
    private ImageLoadInfo img;
    protected GAnim anim;
    protected Effect effect;
    protected boolean isContinueShown;
    protected int isOfType;

    public void init(boolean iscontinue, int id, int typeOf, GTantra tn)
    {
        this.isOfType = typeOf;
        this.isContinueShown = iscontinue;

        switch (isOfType) {
            case EFFECT_TYPE:
                try {
                    // Any exception here is dropped; if createEffect fails, effect keeps its prior
                    // value (null on a first init), so paint skips it and the size falls back to
                    // 10.
                    effect = Constant.HERO_EFFECTS_GROUP.createEffect(id);
                    effect.reset();
                } catch (Exception e) {
                }

                // The reported size always comes from shape 3231, whatever effect id was
                // requested.
                EShape shape = EffectUtil.findShape(Constant.HERO_EFFECTS_GROUP, 3231);
                effectWidth = shape.getWidth();
                effectHeight = shape.getHeight();
                break;
            case ANIMATION_TYPE:
                tantra = tn;

                anim = new GAnim(tantra, id);
                break;
            case IMG_TYPE:
                img = Constant.LOST_IMG;
                break;
        }

    }

    /**
     * For the effect and animation types reset calls the stored object with no null check, so init
     * must have prepared that type.
     */
    public void reset()
    {
        switch (isOfType) {
            case EFFECT_TYPE:
                effect.reset();
                break;
            case ANIMATION_TYPE:
                anim.reset();
                break;
            case IMG_TYPE:
                img = Constant.LOST_IMG;
                break;
        }

    }

    @Override
    public void paint(Canvas g, Paint paint)
    {
        switch (isOfType) {
            case EFFECT_TYPE:

                if (effect != null) {
                    // The x position is the centre shifted left by EFFECT_CONTROL_PADDING; for
                    // example, width 100 with padding 5 gives x 45.
                    effect.paint(g, (getWidth() >> 1) - Constant.EFFECT_CONTROL_PADDING, getHeight(), isContinueShown, true, paint);
                }
                break;
            case ANIMATION_TYPE:
                if (anim != null) {
                    // Unlike the effect branch, placement uses the preferred size of frame 0
                    // rather than the laid-out size.
                    anim.render(g, getPreferredWidth() >> 1, getPreferredHeight(), 0, isContinueShown, paint);
                }
                break;
            case IMG_TYPE:
                GraphicsUtil.drawBitmap(g, img.getImage(), 0, 0, 0, paint);
                break;
        }

    }

    @Override
    public int getPreferredHeight()
    {
        if (isOfType == EFFECT_TYPE && effect != null) {
            return effectHeight;
        }
        else if (isOfType == ANIMATION_TYPE && anim != null) {
            return tantra.getFrameHeight(0);
        }
        else if (isOfType == IMG_TYPE) {
            height = img.getHeight();
            return height;
        }
        else {
            return 10;
        }
    }

    @Override
    public int getPreferredWidth()
    {
        if (isOfType == EFFECT_TYPE && effect != null) {
            return effectWidth;
        }
        else if (isOfType == ANIMATION_TYPE && anim != null) {
            return tantra.getFrameWidth(0);
        }
        else if (isOfType == IMG_TYPE) {
            width = img.getWidth();
            return width;
        }
        else {
            return 10;
        }
    }

    public int getIsOfType()
    {
        return isOfType;
    }

    /**
     * Only the code changes; the effect, animation or image that paint reads is not loaded here.
     */
    public void setIsOfType(int type)
    {
        isOfType = type;
    }

    @Override
    public int getClassCode()
    {
        return -1;
    }
}
