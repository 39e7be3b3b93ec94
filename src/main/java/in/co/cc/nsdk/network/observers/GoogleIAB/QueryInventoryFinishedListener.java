/*
 * Extends IabHelper's inventory-query listener and redeclares its callback, which receives an
 * IabResult followed by the Inventory object.
 */
package in.co.cc.nsdk.network.observers.GoogleIAB;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Inventory;

public interface QueryInventoryFinishedListener extends IabHelper.QueryInventoryFinishedListener {
    void onQueryInventoryFinished(IabResult result, Inventory inv);
}
