/*
 * Connects the caller's AcquisitionListener to the SDK's install-tracking callback. getInstance
 * creates one shared instance on its first call. init wraps the listener in an
 * InstallTrackListener and hands that to NordedexInstallTacking.init. When onInstallReceive fires,
 * the listener's installTracking runs, unless the listener was null.
 */
package in.co.cc.nsdk.acquisition;

import android.util.Log;

import in.co.cc.nsdk.NAZARASDK;

public class ManageAcquisition {
    private static ManageAcquisition sInstance = null;

    public static ManageAcquisition getInstance() {
        if (sInstance == null) {
            sInstance = new ManageAcquisition();
        }

        return sInstance;
    }

    public void init(final AcquisitionListener listener) {
        NAZARASDK.Acquisition.NordedexInstallTacking.init(new InstallTrackListener() {
            @Override
            public void onInstallReceive() {
                // A null listener is allowed, and then the install callback does nothing.
                if(listener != null)
                    listener.installTracking();
            }
        });
    }

    /**
     * Writes to the error log level under the tag "MediationManager".
     */
    private void MyLog(String value) {
        Log.e("MediationManager", value);
    }
}
