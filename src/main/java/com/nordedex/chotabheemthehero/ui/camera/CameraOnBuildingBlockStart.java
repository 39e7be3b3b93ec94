/*
 * A fixed target whose x is set by initCamBuildBlockstart and whose y is 0. Camera approaches it
 * at the building-block speed, not the default speed. Alignment 1 means the x is used with no
 * quarter-screen offset.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class CameraOnBuildingBlockStart implements CameraLockable{

    /**
     * The value is 0 until initCamBuildBlockstart is called.
     */
    int _x ;
    public void initCamBuildBlockstart(int x) {
        this._x = x ;
    }

    @Override
    public int getLockedX() {
        return _x;
    }

    @Override
    public int getLockedY() {
        return 0;
    }

    @Override
    public int getCameraSpeedX() {
        return Constant.CAMERA_SPEED_AT_BUILDING_BLOCK;
    }

    @Override
    public int getCameraSpeedY() {
        return Constant.CAMERA_SPEED_AT_BUILDING_BLOCK;
    }

    @Override
    public int getAllignment() {
        return 1;
    }
}
