/*
 * Extends IabHelper's consume listener and redeclares its one callback, which takes a Purchase and
 * the IabResult reported for it.
 */
package in.co.cc.nsdk.network.observers.GoogleIAB;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Purchase;

public interface OnConsumeFinishedListener extends IabHelper.OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
}
