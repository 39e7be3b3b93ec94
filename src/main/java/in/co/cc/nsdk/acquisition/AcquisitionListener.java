/*
 * Single-method callback interface; implementers receive installTracking with no arguments.
 */
package in.co.cc.nsdk.acquisition;

public interface AcquisitionListener {
    void installTracking();
}
