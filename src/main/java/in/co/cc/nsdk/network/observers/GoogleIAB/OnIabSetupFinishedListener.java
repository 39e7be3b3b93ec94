/*
 * Extends IabHelper's setup-finished listener and redeclares its callback, which receives only an
 * IabResult.
 */
package in.co.cc.nsdk.network.observers.GoogleIAB;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;

public interface OnIabSetupFinishedListener extends IabHelper.OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
