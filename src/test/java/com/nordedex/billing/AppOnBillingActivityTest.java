package com.nordedex.billing;

import static org.junit.Assert.assertEquals;

import comman.services.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppOnBillingActivityTest {

    /** The game's catalog; a pack grants its gems, the ad-free item none. */
    public static class Shop extends AppOnBillingActivity {
        static final int[] GEMS = { 0, 1000, 3500, 7500 };
        int gems;
        int granted;
        int failed;

        @Override
        public CatalogEntry[] initCatalog() {
            return new CatalogEntry[] {
                    new CatalogEntry("com.nordedex.chotabheemthehero.adfree", "Go Ad Free", Managed.MANAGED),
                    new CatalogEntry("com.nordedex.chotabheemthehero.pack1", "1000 Gems", Managed.UNMANAGED),
                    new CatalogEntry("com.nordedex.chotabheemthehero.pack2", "3500 Gems", Managed.UNMANAGED),
                    new CatalogEntry("com.nordedex.chotabheemthehero.pack3", "7500 Gems", Managed.UNMANAGED) };
        }

        @Override
        public void itemPurchaseSuccess(String sku) {
            granted++;
            gems += GEMS[getSKUIndex(sku)];
        }

        @Override
        public void itemPurchaseFailed() {
            failed++;
        }

        @Override
        public void onSignInFailed() {
        }

        @Override
        public void onSignInSucceeded() {
        }
    }

    @Test
    public void unpaidPurchaseGrantsNothingWhilePaidPackIsGrantedOnce() {
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();

        shop.doPurchase(1);
        assertEquals(0, shop.gems);
        assertEquals(1, shop.failed);

        InAppBillingService.markPaid("com.nordedex.chotabheemthehero.pack2");
        shop.doPurchase(2);
        assertEquals(3500, shop.gems);

        // consumed: buying the pack again is not paid
        shop.doPurchase(2);
        assertEquals(3500, shop.gems);
        assertEquals(2, shop.failed);
    }

    @Test
    public void ownedItemWithoutAValidSignatureIsNotRestored() {
        ActivityController<Shop> controller = Robolectric.buildActivity(Shop.class).setup();
        Shop shop = controller.get();
        InAppBillingService.markPaid("com.nordedex.chotabheemthehero.adfree");
        shop.doPurchase(0);
        assertEquals(1, shop.granted);

        // restoring on resume checks the store's purchases against the app's key
        controller.pause().resume();
        assertEquals(1, shop.granted);
    }
}
