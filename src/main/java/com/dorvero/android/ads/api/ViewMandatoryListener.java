package com.dorvero.android.ads.api;

/**
 * Told when the user leaves the offline dialog of VmaxAdView.showViewMandatory with Exit.
 */
public interface ViewMandatoryListener {

    void onConnectionFailure();
}
