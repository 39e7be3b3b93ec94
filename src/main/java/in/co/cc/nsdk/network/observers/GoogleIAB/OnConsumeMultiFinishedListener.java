package in.co.cc.nsdk.network.observers.GoogleIAB;

import in.co.cc.nsdk.utils.googleIAButil.IabHelper;
import in.co.cc.nsdk.utils.googleIAButil.IabResult;
import in.co.cc.nsdk.utils.googleIAButil.Purchase;

import java.util.List;

public interface OnConsumeMultiFinishedListener extends IabHelper.OnConsumeMultiFinishedListener {
    /**
     * Purchases and results arrive as separate lists in one callback invocation.
     */
    void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
}
