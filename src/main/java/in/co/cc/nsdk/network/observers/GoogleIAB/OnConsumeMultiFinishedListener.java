/*
 * Extends IabHelper's multi-consume listener and redeclares its callback, which receives a list of
 * Purchase objects alongside a separate list of IabResult values.
 */
package in.co.cc.nsdk.network.observers.GoogleIAB;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Purchase;

import java.util.List;

public interface OnConsumeMultiFinishedListener extends IabHelper.OnConsumeMultiFinishedListener {
    void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
}
