/*
 * Runs the cross-promotion screen under Robolectric against campaign lists stored as JSON in the
 * default shared preferences, and checks which creative it shows and when it closes. Before each
 * test a one-image campaign is stored, and a small PNG is written at the path
 * CrossPromoUtils.getFilePath gives for that image's URL, so that creative is already on disk. A
 * test may overwrite the stored list, install packages through the shadow package manager, or
 * serve an image from a local backend, and then opens the activity for the "cross_promotion" spot.
 */
package com.nordedex.crosspromotion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.nordedex.backend.ServicesBackend;
import com.nordedex.chotabheemthehero.R;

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

    /**
     * The same string is the image URL in the stored JSON and the key for the file path, so the
     * two stay matched.
     */
    private static final String IMAGE = "http://127.0.0.1/creatives/jungle_run.png";
    private Application app;

    @Before
    public void storeCampaign() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the list is stored before any activity reads it; the
        // campaign is tied to both an exit spot and the cross_promotion spot.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CROSS_PROMO_MAIN_LIST",
                "[{\"campaignName\":\"Jungle Run\",\"campaignFormat\":\"Image\",\"autoShuffle\":\"Yes\","
                + "\"spotItems\":[{\"gameSpotName\":\"exit\"},{\"gameSpotName\":\"cross_promotion\"}],"
                + "\"imagesItems\":[{\"packageName\":\"com.example.junglerun\",\"adImagePath\":\"" + IMAGE + "\","
                + "\"adVideoUrl\":\"null\",\"priority\":\"1\"}]}]").commit();
        File creative = new File(CrossPromoUtils.getFilePath(app, IMAGE));
        // The parent directory is created first, because the output stream below cannot create
        // missing directories.
        creative.getParentFile().mkdirs();
        // A 4x4 bitmap encoded as PNG gives a file that decodes as a real image.
        Bitmap green = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(creative)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private CrossPromotionActivity open() {
        // The "AdSpotId" extra must equal a gameSpotName in the stored list.
        Intent intent = new Intent(app, CrossPromotionActivity.class).putExtra("AdSpotId", "cross_promotion");
        return Robolectric.buildActivity(CrossPromotionActivity.class, intent).setup().get();
    }

    /**
     * The varargs are read in triples of package, image URL and priority; six arguments give two
     * items with a comma before the second, and a count that is not a multiple of three throws
     * ArrayIndexOutOfBoundsException.
     */
    private void storeImageCampaign(String autoShuffle, String... packageImagePriority) {
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < packageImagePriority.length; i += 3) {
            images.append(i == 0 ? "" : ",").append("{\"packageName\":\"").append(packageImagePriority[i])
                    .append("\",\"adImagePath\":\"").append(packageImagePriority[i + 1])
                    .append("\",\"adVideoUrl\":\"null\",\"priority\":\"").append(packageImagePriority[i + 2]).append("\"}");
        }
        // This replaces the list from setup with one campaign tied only to the cross_promotion
        // spot.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CROSS_PROMO_MAIN_LIST",
                "[{\"campaignName\":\"Jungle Run\",\"campaignFormat\":\"Image\",\"autoShuffle\":\"" + autoShuffle
                + "\",\"spotItems\":[{\"gameSpotName\":\"cross_promotion\"}],\"imagesItems\":[" + images + "]}]").commit();
    }

    /**
     * The drawable stays null until the activity has put an image into the view.
     */
    private static Drawable image(CrossPromotionActivity promotion) {
        return ((ImageView) promotion.findViewById(R.id.cross_promo_main_imageView1)).getDrawable();
    }

    @Test
    public void withoutShuffleTheGameNotInstalledIsPickedByItsOwnPriority() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        storeImageCampaign("No", "com.example.installed", "http://127.0.0.1/creatives/installed.png", "2",
                "com.example.junglerun", IMAGE, "1");
        assertNotNull(image(open()));
    }

    @Test
    public void anImageNotYetDownloadedShowsOnceItArrives() throws Exception {
        ServicesBackend server = new ServicesBackend();
        try {
            // The storage permission is granted because this image has to be downloaded before it
            // can be shown.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The image path on the local backend has no file on disk, so the activity must fetch
            // it.
            storeImageCampaign("Yes", "com.example.junglerun", server.host() + "/media/jungle_run_new.png", "1");
            CrossPromotionActivity promotion = open();
            // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time
            // so that callbacks posted by the download run.
            for (int i = 0; i < 100 && image(promotion) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(image(promotion));
        } finally {
            // The backend is stopped in finally so a failed assertion does not leave it running.
            server.stop();
        }
    }

    @Test
    public void promotionOfAnInstalledGameCloses() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.junglerun";
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertTrue(open().isFinishing());
    }
}
