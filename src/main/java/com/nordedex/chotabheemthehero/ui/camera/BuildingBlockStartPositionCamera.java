/*
 * A fixed camera target whose x is set by initBuildingBlockStartPosition and whose y is 0. The
 * camera moves toward it at the default speed. Alignment 1 makes Camera use the x as it is, with
 * no quarter-screen offset.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class BuildingBlockStartPositionCamera implements CameraLockable {

    /**
     * The value is 0 until the init method is called.
     */
    int _x ;

    public void initBuildingBlockStartPosition(int x) {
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
        return Constant.DEFAUAL_CAMERA_SPEED;
    }

    @Override
    public int getCameraSpeedY() {
        return Constant.DEFAUAL_CAMERA_SPEED;
    }

    @Override
    public int getAllignment() {
        return 1;
    }
}
