/*
 * Shows an interstitial as a single image in a dialog, using a drawable that other code caches
 * through setCachedDrawable. showAd checks readiness and moves to the UI thread.
 * showInDialoguePopup pauses the game, shows the image once and clears the cache. Any dismissal
 * calls onAdClosed, which resumes the game.
 */
package com.nordedex.adssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.nordedex.chotabheemthehero.R;
import com.nordedex.util.GameActivity;

public class MobVistaAdHelper
{
    private int test = 0;
    private static Drawable cachedDrawable;
    private static boolean isAdReadyToShow;
    static Activity activity;
    static String unit_id = "1363";

    public static Drawable getCachedDrawable() {
        return cachedDrawable;
    }
    public static void setCachedDrawable(Drawable val) {
        cachedDrawable = val;
    }

    public static void MYLOG(String message) {
        System.out.println("===== MobVistaAdHelper "+message);
    }

    /**
     * Needs both the flag and a cached drawable. After a popup clears the drawable, this stays
     * false until setCachedDrawable is called again.
     */
    public static boolean isAdReady() {
        return isAdReadyToShow && getCachedDrawable() != null;
    }

    private static String location = "unknown";
    public static void showAd(final String location) {
        if (isAdReady()) {
            // The dialog must be built on the UI thread, so the work is posted there.
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInDialoguePopup(location);
                }
            });
        }
    }

    public static void init(Activity activity) {
    }

    public static void loadNative() {
    }

    private static void preloadNative() {
    }

    public static void onDestroy() {
    }

    public static void onAdClosed() {
        GameActivity.getInstance().onResume();

        MYLOG("onAdClosed");
    }

    /**
     * Precondition: a cached drawable must exist, because getConstantState() is called on it.
     * showAd checks this before calling.
     */
    public static void showInDialoguePopup(final String location) {
        // Paired with the onResume in onAdClosed, which the dismiss listener calls on every way of
        // closing the dialog.
        GameActivity.getInstance().onPause();
        MobVistaAdHelper.location = location;
// Create custom dialog object
        final Dialog MyDialog = new Dialog(GameActivity.getInstance());
        // Hide Dialog Title
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.mobvista_mul_template_ad_content2);
        MyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Sized to 90% of each screen dimension, so a 1080x1920 screen gives 972x1728.
        MyDialog.getWindow().setLayout((int) (0.9*GameActivity.getInstance().getResources().getDisplayMetrics().widthPixels),
                (int) (0.9*GameActivity.getInstance().getResources().getDisplayMetrics().heightPixels));

        ImageView dialogImg = (ImageView) MyDialog.findViewById(R.id.imageView_campaign);

        // Shows a new drawable made from the constant state, then clears the cache so the same
        // image cannot be shown twice.
        dialogImg.setImageDrawable(getCachedDrawable().getConstantState().newDrawable());
        setCachedDrawable(null);

        ((ImageView) MyDialog.findViewById(com.nordedex.admobnsdk.R.id.button_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() leads to dismissal, which fires the dismiss listener below.
                MyDialog.cancel();
            }
        });

        // Touches outside do not close it. The close button and the Back key still do, since the
        // dialog stays cancelable.
        MyDialog.setCanceledOnTouchOutside(false);
        MyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onAdClosed();
            }
        });

        Button button_install = (Button) MyDialog.findViewById(R.id.button_install);
        ((ImageView) MyDialog.findViewById(R.id.iv_icon)).setVisibility(View.GONE);
        MyDialog.show();
    }

}
