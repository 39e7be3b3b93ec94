/*
 * Moves a horizontal camera position toward one CameraLockable target. Each update first lets a
 * cut-scene target move itself. It then steps camX toward the target's x by the target's speed
 * without overshooting, and clamps the result between CAMERA_START and CAMERA_END. forceLockObject
 * switches targets and jumps at once, while lockObject only switches, so update moves there
 * gradually. camY is never written here, so it stays 0.
 */
package com.nordedex.chotabheemthehero.ui.camera;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.ui.listeners.CameraLockable;

public class Camera {
    private int camX;
    private int camY;
    private CameraLockable lockedObject;
    public void lockObject(CameraLockable lockedObject) {
        this.lockedObject = lockedObject;
    }

    public void forceLockObject(CameraLockable lockedObject) {
        this.lockedObject = lockedObject;
        // Any alignment other than 0 snaps camX to the target's x.
        if(this.lockedObject.getAllignment() != 0) {
            this.camX = lockedObject.getLockedX();
        } else if(this.lockedObject.getAllignment() != 1) {
            // alignment 0 keeps the object a quarter screen from the left edge
            this.camX = lockedObject.getLockedX() - (Constant.SCREEN_WIDTH >> 2);
        } else if(this.lockedObject.getAllignment() == 0 && this.lockedObject instanceof Hero) {
            this.camX = lockedObject.getLockedX();
        }
    }

    public void update() {

        // A cut-scene update may call forceLockObject on Constant.CAMERA and replace lockedObject,
        // so the x read below comes from whichever target is now locked.
        if(this.lockedObject instanceof CutScanCameraLeft) {
            ((CutScanCameraLeft)this.lockedObject).updateCutScan();
        } else if(this.lockedObject instanceof CutScanCameraRight) {
            ((CutScanCameraRight)this.lockedObject).updateCutScan();
        }

        // lockedObject must have been set through lockObject or forceLockObject before the first
        // update.
        int objectX = lockedObject.getLockedX();
        lockedObject.getLockedY();
        if(lockedObject.getAllignment() == 0) {
            // Alignment 0 keeps the target a quarter screen in from the left edge: with an
            // 800-wide screen it subtracts 200.
            objectX -= Constant.SCREEN_WIDTH >> 2;
        }
        // The step is capped at the target: camX 0, objectX 25 and speed 10 give 10, 20, 25.
        if(this.camX < objectX) {
            this.camX += lockedObject.getCameraSpeedX();
            if(this.camX > objectX) {
                this.camX = objectX;
            }
        } else if(this.camX > objectX){
            this.camX -= lockedObject.getCameraSpeedX();
            if(this.camX < objectX) {
                this.camX = objectX;
            }
        }
        // The end clamp runs before the start clamp, so if the end limit were left of the start
        // limit, the start limit would win.
        if(this.camX > Constant.CAMERA_END.getLockedX()) {
            this.camX = Constant.CAMERA_END.getLockedX();
        }
        if(this.camX < Constant.CAMERA_START.getLockedX()) {
            this.camX = Constant.CAMERA_START.getLockedX();
        }
    }

    public int getCamX() {
        return this.camX;
    }

    public int getCamY() {
        return this.camY;
    }

    public CameraLockable getLockObject() {
        return this.lockedObject;
    }
}
