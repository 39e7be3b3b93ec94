package com.nordedex.crosspromotion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionActivityTest {

    private static final String IMAGE = "http://127.0.0.1/creatives/jungle_run.png";
    private Application app;

    @Before
    public void storeCampaign() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CROSS_PROMO_MAIN_LIST",
                "[{\"campaignName\":\"Jungle Run\",\"campaignFormat\":\"Image\",\"autoShuffle\":\"Yes\","
                + "\"spotItems\":[{\"gameSpotName\":\"exit\"},{\"gameSpotName\":\"cross_promotion\"}],"
                + "\"imagesItems\":[{\"packageName\":\"com.example.junglerun\",\"adImagePath\":\"" + IMAGE + "\","
                + "\"adVideoUrl\":\"null\",\"priority\":\"1\"}]}]").commit();
        File creative = new File(CrossPromoUtils.getFilePath(app, IMAGE));
        creative.getParentFile().mkdirs();
        Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(creative)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private CrossPromotionActivity open() {
        Intent intent = new Intent(app, CrossPromotionActivity.class).putExtra("AdSpotId", "cross_promotion");
        return Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get();
    }

    @Test
    public void promotionOfAnInstalledGameCloses() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.junglerun";
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertTrue(open().isFinishing());
    }
}
