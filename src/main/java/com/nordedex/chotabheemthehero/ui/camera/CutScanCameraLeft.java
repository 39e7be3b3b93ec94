/*
 * A moving cut-scene target. Starting from the x given to initCutScanLeft, it steps left by the
 * building-block speed on each Camera.update until it reaches CAMERA_START's x. It then forces the
 * camera lock onto CAMERA_START. Alignment 0 makes the camera trail it by a quarter screen.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class CutScanCameraLeft implements CameraLockable {

    int _x ;
    public void initCutScanLeft(int x) {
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
        return 0;
    }

    public void updateCutScan() {
        if(_x > Constant.CAMERA_START.getLockedX()) {
            // The scroll can pass the start x by less than one step: x 30 with speed 20 goes to 10
            // and then -10, and the next call hands off. Camera's clamp still keeps camX at the
            // start.
            _x= _x - getCameraSpeedX();
        } else {
            Constant.CAMERA.forceLockObject(Constant.CAMERA_START);
        }

    }
}
