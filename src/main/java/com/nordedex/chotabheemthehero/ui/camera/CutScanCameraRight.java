/*
 * A moving cut-scene target that steps right from a given x toward the target that was locked
 * before. When the next step would reach that target's x, it force-locks the camera back onto it.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class CutScanCameraRight implements CameraLockable {

    int _x ;
    /**
     * This must be set through initCutScanRight before Camera.update calls updateCutScan.
     */
    private CameraLockable oldLock;
    public void initCutScanRight(CameraLockable cam , int x) {
        this.oldLock = cam;
        this._x = x;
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

    public void updateCutScan() {
        // Each step is checked before it is taken. With x 100, speed 20 and the old target at 150,
        // x goes 120, 140, then 160 is not below 150, so control returns. The old target's x is
        // read on every call, so a moving target is chased.
        if(_x + getCameraSpeedX() < oldLock.getLockedX()) {
            _x +=getCameraSpeedX();
        } else {
            Constant.CAMERA.forceLockObject(oldLock);
        }
    }

}
