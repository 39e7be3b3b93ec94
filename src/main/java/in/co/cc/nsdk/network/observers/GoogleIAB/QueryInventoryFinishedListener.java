package in.co.cc.nsdk.network.observers.GoogleIAB;

import in.co.cc.nsdk.utils.googleIAButil.IabHelper;
import in.co.cc.nsdk.utils.googleIAButil.IabResult;
import in.co.cc.nsdk.utils.googleIAButil.Inventory;

public interface QueryInventoryFinishedListener extends IabHelper.QueryInventoryFinishedListener {
    /**
     * The inventory follows the result, and implementations fit wherever IabHelper's listener type
     * is expected.
     */
    void onQueryInventoryFinished(IabResult result, Inventory inv);
}
