/*
 * Extends IabHelper's purchase-finished listener and redeclares its callback, which takes the
 * IabResult first and the Purchase second.
 */
package in.co.cc.nsdk.network.observers.GoogleIAB;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Purchase;

public interface OnIabPurchaseFinishedListener extends IabHelper.OnIabPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase info);
}
