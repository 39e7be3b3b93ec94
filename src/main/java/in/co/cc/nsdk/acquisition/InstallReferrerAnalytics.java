/*
 * Single-method callback interface; implementers receive onFirebaseinit with no arguments.
 */
package in.co.cc.nsdk.acquisition;

public interface InstallReferrerAnalytics {
    void onFirebaseinit();
}
