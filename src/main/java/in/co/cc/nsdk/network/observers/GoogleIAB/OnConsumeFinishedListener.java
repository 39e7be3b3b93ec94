package in.co.cc.nsdk.network.observers.GoogleIAB;

import in.co.cc.nsdk.utils.googleIAButil.IabHelper;
import in.co.cc.nsdk.utils.googleIAButil.IabResult;
import in.co.cc.nsdk.utils.googleIAButil.Purchase;

/**
 * Extends IabHelper's listener, so implementations are accepted wherever
 * IabHelper.OnConsumeFinishedListener is expected.
 */
public interface OnConsumeFinishedListener extends IabHelper.OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
}
