/*
 * Holds one shared overlay box that load sizes and places from scaled screen constants and paint
 * draws. load also derives the ratios between the box size and the walking-path spans. Position
 * and ratios are static, so other code can read them without the instance. load must run before
 * paint or the box has zero size.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.Util;

public class MapGame {

    private static MapGame mapGame;

    public static int WIDTH_HEIGHT_CHARACTER;

    private int width, height;

    public static int X, Y;

    public static float X_COMPRES_ACTUAL, Y_COMPRES_ACTUAL;

    private MapGame() {

    }

    public static MapGame getInstance() {
        if (mapGame == null) {
            mapGame = new MapGame();
        }
        return mapGame;
    }

    public void load() {

        // Static and shared by every caller, and only set once load runs.
        WIDTH_HEIGHT_CHARACTER = Util.getScaleValue(4, Constant.yScale);

        width = Util.getScaleValue(70, Constant.xScale);
        height = Util.getScaleValue(30, Constant.yScale);

        // Centres the box horizontally, e.g. a screen width of 800 and a box width of 140 give X =
        // 400 - 70 = 330.
        X = ((Constant.SCREEN_WIDTH) >> 1) - ((width) >> 1);

        Y = Util.getScaleValue(30, Constant.yScale);

        reset();
    }

    private void reset() {

        try {
            int actualWidth = Constant.WALKING_PATH_RIGHT_LIMIT - Constant.ENEMY_START_PADDING;
            X_COMPRES_ACTUAL = ((float) width / (float) (actualWidth));

            // Simplifies to WALKING_PATH_HEIGHT + BEE_FLYING_START_PADDING + BEE_FLYING_AREA; abs
            // keeps the ratio positive even if that sum is negative.
            int actualHeight = ((Constant.WALKING_PATH_Y + Constant.WALKING_PATH_HEIGHT) - (Constant.WALKING_PATH_Y - Constant.BEE_FLYING_START_PADDING - Constant.BEE_FLYING_AREA));
            Y_COMPRES_ACTUAL = Math.abs((float) (height) / (float) (actualHeight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paint(Canvas g, Paint paint) {
        // Saves the caller's color so the shared Paint leaves here unchanged.
        int color = paint.getColor();
        paint.setColor(0x99000000);
        GraphicsUtil.fillRect(X, Y, width, height, g, paint);
        paint.setColor(0xffffffff);
        GraphicsUtil.drawRect(X, Y, width, height, g, paint);
        paint.setColor(color);
    }

    public void update() {

    }

    public void unload() {

    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static int getX() {
        return X;
    }

    public static int getY() {
        return Y;
    }
}
