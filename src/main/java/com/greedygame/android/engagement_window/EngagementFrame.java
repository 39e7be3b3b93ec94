package com.greedygame.android.engagement_window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.greedygame.android.R;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.model.Style;
import com.greedygame.android.utilities.DisplayUtils;

/**
 * The engagement window's backdrop (R.id.engagement_frame in float_main). Its container holds the
 * frame's fragment, sized and placed by the frame's style.
 */
public class EngagementFrame extends FrameLayout {

    public EngagementFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout getContainer() {
        return (FrameLayout) findViewById(R.id.container);
    }

    /**
     * Width and height are per cent of the screen, margins dp; the container is centred.
     */
    public void setFrameConfiguration(FrameConfiguration configuration) {
        Style style = configuration.getStyle();
        if (style == null) {
            return;
        }
        FrameLayout container = getContainer();
        LayoutParams params = new LayoutParams(
                DisplayUtils.screenWidth * style.getWidth() / 100,
                DisplayUtils.screenHeight * style.getHeight() / 100,
                Gravity.CENTER);
        params.setMargins(
                Math.round(DisplayUtils.pxFromDp(getContext(), style.getMarginLeft())),
                Math.round(DisplayUtils.pxFromDp(getContext(), style.getMarginTop())),
                Math.round(DisplayUtils.pxFromDp(getContext(), style.getMarginRight())),
                Math.round(DisplayUtils.pxFromDp(getContext(), style.getMarginBottom())));
        container.setLayoutParams(params);
    }
}
