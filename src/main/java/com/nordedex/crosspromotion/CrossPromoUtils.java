/*
 * Answers the checks the cross-promotion screen needs: whether a package is installed, whether
 * external storage is mounted, whether a permission is granted, and where a creative's file lives.
 * getFilePath calls isExternalStorageAvailable to pick its root folder, and showAlertDialog sends
 * the player to this app's system settings page.
 */
package com.nordedex.crosspromotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;

/**
 * Checks and paths the cross-promotion screen uses.
 */
public class CrossPromoUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws when the package is not installed; any exception, of any kind,
            // makes the method return false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Where a creative from this URL is saved: the "crosspromo" folder CrossPromotionActivity downloads into. */
    public static String getFilePath(Context context, String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String rootDir;
        if (isExternalStorageAvailable()) {
            rootDir = Environment.getExternalStorageDirectory() + File.separator + "crosspromo";
        } else {
            // Without mounted external storage, the folder sits beside the files directory, in the
            // parent of getFilesDir().
            rootDir = context.getFilesDir().getParent() + File.separator + "crosspromo";
        }
        return rootDir + "/" + fileName;
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Tells the player what is missing and offers the app's settings page; either answer closes the screen. */
    public static void showAlertDialog(final Activity activity, String message) {
        // setCancelable(false) keeps the back key and outside taps from dismissing the dialog, so
        // only one of the two buttons can close it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" URI names this app, so settings opens on its own details
                        // page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
