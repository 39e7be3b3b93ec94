package in.co.cc.nsdk.network.observers.GoogleIAB;

import in.co.cc.nsdk.utils.googleIAButil.IabHelper;
import in.co.cc.nsdk.utils.googleIAButil.IabResult;
import in.co.cc.nsdk.utils.googleIAButil.Purchase;

public interface OnIabPurchaseFinishedListener extends IabHelper.OnIabPurchaseFinishedListener {
    /**
     * The result comes before the purchase here, the reverse of onConsumeFinished's order.
     */
    void onIabPurchaseFinished(IabResult result, Purchase info);
}
