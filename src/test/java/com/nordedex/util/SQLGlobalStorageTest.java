/*
 * Checks that a value added to SQLGlobalStorage is read back after init runs again on the same
 * activity. It also checks that, after remove and one more init, the key reads as null.
 */
package com.nordedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SQLGlobalStorageTest {

    @Test
    public void storedValueSurvivesReopenAndRemoveForgetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SQLGlobalStorage.init(activity);
        SQLGlobalStorage.getInstance().addValue("gems", 120);

        // Calling init again before reading turns this into a check that the value survives a
        // reopen.
        SQLGlobalStorage.init(activity);
        assertEquals(120, SQLGlobalStorage.getInstance().getValue("gems"));

        SQLGlobalStorage.getInstance().remove("gems");
        SQLGlobalStorage.init(activity);
        assertNull(SQLGlobalStorage.getInstance().getValue("gems"));
    }
}
