/*
 * Static helpers for a game: ranged random numbers, point and rectangle hit tests, an integer
 * angle between two points, percentage scaling of sizes and int arrays, bitmap resizing, key-code
 * checks against Constant, and byte records kept through GlobalStorage. The one shared Random and
 * the isPortraitMode flag are public static state. To write a record, updateRecord clears the old
 * value with deleteRMS and then adds the new bytes.
 */
package com.nordedex.util;

import android.graphics.Bitmap;

import com.nordedex.chotabheemthehero.controller.Constant;

import java.util.Random;

public class Util
{
    public static Random random = new Random();
    public static boolean isPortraitMode = false;

    
    /**
     * When y > x the result lies in [x, y), with y excluded; for example x=3 and y=7 give 3 plus a
     * remainder modulo 4, so 3 to 6. Equal bounds return x.
     */
    public static int getRandomNumber(int x, int y)
    {
      int result=  Math.abs(random.nextInt());
        if (y != x)
            result=  x + Math.abs(result % ( y  - x));
        else
            result = x;
        return result;
    }

    public static boolean isInRect(int rect1X, int rect1Y, int rect1W, int rect1H,
                                   int point1X, int point1Y)
    {
        // Edges are inclusive, so a point at rectX+rectW still counts as inside and a rectangle
        // spans W+1 pixels.
        return point1X >= rect1X && point1X <= rect1X + rect1W && point1Y >= rect1Y
                && point1Y <= rect1Y + rect1H;
    }

    /**
     * Rectangle Collision Detection
     */
    public static boolean isRectCollision(int rect1X, int rect1Y, int rect1W, int rect1H,

                                          // Rect 2 details
                                          int rect2X, int rect2Y, int rect2W, int rect2H)
    {
        // Tests whether any corner of rect1 lies inside rect2. Rectangles that only touch along an
        // edge count as colliding.
        boolean bResult = singleRectCollision(rect1X, rect1Y, rect1W, rect1H, rect2X, rect2Y, rect2W, rect2H);

        if (bResult == false)
        {
            // Reverse check: any corner of rect2 inside rect1.
            bResult = singleRectCollision(rect2X, rect2Y, rect2W, rect2H, rect1X, rect1Y, rect1W, rect1H);
        }

        if (bResult == false)
        {
            // Catches a cross-shaped overlap, such as a wide flat bar over a tall thin one, where
            // no corner of either lies inside the other.
            bResult = rect1X <= rect2X + rect2W && rect2X <= rect1X + rect1W
                    && rect1Y <= rect2Y + rect2H && rect2Y <= rect1Y + rect1H;
        }

        return bResult;
    }

    /**
     * The first four arguments give the rectangle whose four corners are tested, and the last four
     * give the container.
     */
    public static boolean singleRectCollision(int rect2X, int rect2Y, int rect2W, int rect2H,
                                              int rect1X, int rect1Y, int rect1W, int rect1H)
    {
        return isInRect(rect1X, rect1Y, rect1W, rect1H, rect2X, rect2Y) ||
                isInRect(rect1X, rect1Y, rect1W, rect1H, rect2X + rect2W, rect2Y)
                ||
                isInRect(rect1X, rect1Y, rect1W, rect1H, rect2X, rect2Y + rect2H)
                ||
                isInRect(rect1X, rect1Y, rect1W, rect1H, rect2X + rect2W, rect2Y + rect2H);
    }

    /**
     * Returns the angle in whole degrees, 0 to 359, of the vector from C to B, measured from +x
     * toward +y. C and B must differ, or the divisor is zero.
     */
    public static int getSlope(int Cx, int Cy, int Bx, int By)
    {

        int x, y, result;

        x = Bx - Cx;
        y = By - Cy;
        int c1 = 12873;
        int c2 = 38619;
        int r;
        int yabs = Math.abs(y);

        // For x=1, y=0 this gives r = c1 - c1 = 0, which is 0 degrees. For x=0, y=1 it gives r =
        // 2*c1 = 25746.
        if (x >= 0)
        {
            // c1 - c1*(x-yabs) / (x+yabs)
            r = c1 - (int) ((x - yabs) * c1) / (x + yabs);
        }
        else
        {
            r = c2 - (int) ((x + yabs) * c1) / (yabs - x);
        }

        result = y < 0 ? -r : r;
        // Converts r to degrees: 25746*57 >> 14 = 89.
        result = result * 57 >> 14;
        // A negative y mirrors the angle below zero, so adding 360 brings it into range.
        if (result < 0)
            result += 360;
        return result;
    }

    /**
     * This method is used for rescaling image height
     */
    public static int getRescaleIamgeHeight(int sourceHeight, int percentage)
    {
        // Multiplying before dividing keeps precision in integer math. For example, 50% of 45 is
        // 2250/100 = 22.
        int percentageHeight = percentage * sourceHeight;
        return percentageHeight / 100;
    }

    /**
     * This method is used for rescaling image width
     */
    public static int getRescaleIamgeWidth(int sourceWidth, int percentage)
    {

        int percentageWidth = percentage * sourceWidth;
        return percentageWidth / 100;
    }

    /****************************************************************
     * Resizes the input Image and retains the transparency of the image.
     ****************************************************************/
    public static Bitmap resizeImageWithTransperency(Bitmap bm, int newWidth, int newHeight)
    {
        // Bitmap.createScaledBitmap needs positive sizes, so zero is raised to 1.
        if (newWidth == 0)
        {
            newWidth = 1;
        }
        if (newHeight == 0)
        {
            newHeight = 1;
        }

        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // The input bitmap itself is returned when no scaling is needed or a source side is 1
        // pixel.
        if (((scaleWidth != 1.0) || (scaleHeight != 1.0))
                && (width != 1) && (height != 1))
        {

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
            return scaledBitmap;

        }
        return bm;
    }

    /**
     * Scales all array elements by the given percentage
     */
    public static void portArray(int[] rectArray, int percentageMode)
    {
        // Changes the array in place.
        for (int s = 0; s < rectArray.length; s++)
        {
            rectArray[s] = getScaleValue(rectArray[s],
                    percentageMode);
        }
    }

    /**
     * Get scaled value
     */
    public static int getScaleValue(int sourceValue, int percentage)
    {
        int scaledValue;
        // The percentage is a change, not a target. +20 on 50 gives 50+10 = 60, and -20 on 50
        // gives 50-10 = 40. The quotient is truncated toward zero.
        if (percentage < 0)
        {
            int newPercentage = Math.abs(percentage);
            int tempValue = (newPercentage * sourceValue) / 100;
            scaledValue = sourceValue - tempValue;
        }
        else
        {
            int tempValue = ((sourceValue * percentage) / 100);
            scaledValue = sourceValue + tempValue;
        }
        return scaledValue;
    }

    /**
     * Distance between two points from their x and y differences.
     */
    public static int approx_distance(int dx, int dy)
    {
        // Squares are taken in double to avoid int overflow. The root is truncated, so dx=3, dy=4
        // gives 5.
        return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
    }

    // Key tests against the key codes Constant names (LEFT, RIGHT, UP, DOWN, FIRE, soft keys).
    public static boolean isLeftPressed(int keyCode)
    {
        return keyCode == Constant.LEFT;
    }

    public static boolean isRightPressed(int keyCode)
    {
        return keyCode == Constant.RIGHT;
    }

    public static boolean isUpPressed(int keyCode)
    {
        return keyCode == Constant.UP;
    }

    public static boolean isDownPressed(int keyCode)
    {
        return keyCode == Constant.DOWN;
    }

    public static boolean isFirePressed(int keyCode)
    {
        return keyCode == Constant.FIRE;
    }

    /**
     * Callers pass the key code and the game action in either order, so either one naming the
     * soft key counts.
     */
    public static boolean isLeftSoftkeyPressed(int keyCode, int gameAction)
    {
        return keyCode == Constant.KEY_SOFT_LEFT || gameAction == Constant.KEY_SOFT_LEFT;
    }

    public static boolean isRightSoftkeyPressed(int keyCode, int gameAction)
    {
        return keyCode == Constant.KEY_SOFT_RIGHT || gameAction == Constant.KEY_SOFT_RIGHT;
    }

    public static boolean equalsIgnoreCase(String s1, String s2)
    {
        // Both strings must be non-null, since each is lowered before comparing.
        return (s1.toLowerCase().equals(s2.toLowerCase()));
    }


    // Deletes the stored record
    public static void deleteRMS(String rmsName)
    {
        try
        {
            // Any exception from remove is ignored, so a failed delete does not reach the caller.
            GlobalStorage.getInstance().remove(rmsName);
        }
        catch (Exception e)
        {

        }
    }

    // Updates the RMS value
    public static void updateRecord(String rmsname, byte[] data)
    {
        // Removes any existing value first, then stores the new bytes under the same name.
        deleteRMS(rmsname);
        GlobalStorage.getInstance().addValue(rmsname, data);
    }

    public static byte[] getRmsData(String rmsname)
    {
        // Assumes the stored value is a byte[], as updateRecord writes; any other type makes the
        // cast throw ClassCastException.
        return (byte[]) GlobalStorage.getInstance().getValue(rmsname);
    }
}
