package in.co.cc.nsdk.network.observers.GoogleIAB;

import in.co.cc.nsdk.utils.googleIAButil.IabHelper;
import in.co.cc.nsdk.utils.googleIAButil.IabResult;

public interface OnIabSetupFinishedListener extends IabHelper.OnIabSetupFinishedListener {
    /**
     * Extends IabHelper's setup listener, so implementations are accepted wherever that type is.
     */
    void onIabSetupFinished(IabResult result);
}
