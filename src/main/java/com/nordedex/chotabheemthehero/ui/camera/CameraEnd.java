/*
 * The right-hand limit for Camera. reset(len) sets x to the level length minus the screen width,
 * so the view stops where its right edge meets the level end. For example, length 3000 and width
 * 800 give 2200.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class CameraEnd implements CameraLockable {

    private int _x ;

    public void reset(int len) {
        this._x = len - Constant.SCREEN_WIDTH;
    }

    @Override
    public int getLockedX() {
        return this._x;
    }

    @Override
    public int getLockedY() {
        return Constant.SCREEN_HEIGHT;
    }

    @Override
    public int getCameraSpeedX() {
        return Constant.DEFAUAL_CAMERA_SPEED;
    }

    @Override
    public int getCameraSpeedY() {
        return Constant.DEFAUAL_CAMERA_SPEED;
    }

    @Override
    public int getAllignment() {
        // The alignment is nonzero, so a forced lock snaps straight to this x.
        return 2;
    }
}
