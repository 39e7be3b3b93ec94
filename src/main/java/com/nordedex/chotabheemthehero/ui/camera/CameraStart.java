/*
 * The left-hand limit for Camera, at x 0. update clamps camX to it, and CutScanCameraLeft hands
 * the lock back to it when its scroll ends.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class CameraStart implements CameraLockable{
    @Override
    public int getLockedX() {
        return 0;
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
