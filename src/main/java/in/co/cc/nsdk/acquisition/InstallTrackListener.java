/*
 * Single-method callback interface; implementers receive onInstallReceive with no arguments.
 */
package in.co.cc.nsdk.acquisition;

public interface InstallTrackListener {
    void onInstallReceive();
}
