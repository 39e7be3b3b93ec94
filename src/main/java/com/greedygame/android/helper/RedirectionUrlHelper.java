/*
 * Opens an ad's redirect location by choosing an intent from the URI scheme. The fb, twitter and
 * whatsapp schemes go to helpers that target those apps, and every other scheme opens with a plain
 * view intent. Each launch uses the agent's application context, so each intent carries
 * FLAG_ACTIVITY_NEW_TASK; Android needs that flag when an activity is started from outside an
 * activity.
 */
package com.greedygame.android.helper;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.logger.Logger;

public class RedirectionUrlHelper {

    /**
     * A location without a scheme falls through to the generic view branch, and market links get
     * the same view intent as any other scheme.
     */
    public static void redirect(final String location){
        Uri uri = Uri.parse(location);
        if("fb".equals(uri.getScheme())){
            newFacebookIntent(location);
        } else if("twitter".equals(uri.getScheme())){
            openTwitterIntent(location);
        } else if("whatsapp".equals(uri.getScheme())){
            openWhatsappIntent(location);
        } else if("market".equals(uri.getScheme())){
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GreedyGameAgent.getAppContext().startActivity(intent);
        } else{
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GreedyGameAgent.getAppContext().startActivity(intent);
        }
    }

    private static void newFacebookIntent(final String location) {
        PackageManager pm = GreedyGameAgent.getAppContext().getPackageManager();
        Intent fbIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(location);
        try {
            // getApplicationInfo throws NameNotFoundException when the app is absent, and the
            // catch below treats that like a disabled app.
            ApplicationInfo info = pm.getApplicationInfo("com.facebook.katana", 0);
            if (info.enabled) {
                fbIntent.setData(uri);
                fbIntent.setPackage("com.facebook.katana");
            } else {
                // Without the app the fb URI cannot be handled, so its href query parameter is
                // opened instead. With no href, nothing is launched at all.
                String href = uri.getQueryParameter("href");
                if (href == null) return;
                fbIntent.setData(Uri.parse(href));
                Logger.getLogger().i("[6.4.0]Facebook not installed");
            }
        } catch (PackageManager.NameNotFoundException e) {
            String href = uri.getQueryParameter("href");
            if (href == null) return;
            fbIntent.setData(Uri.parse(href));
            Logger.getLogger().i("[6.4.1]Facebook not installed");
        }
        fbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GreedyGameAgent.getAppContext().startActivity(fbIntent);
    }

    private static void openTwitterIntent(final String location){
        PackageManager pm = GreedyGameAgent.getAppContext().getPackageManager();
        try{
            // The package lookup acts as the install check: it throws when the app is missing, so
            // the launch below is skipped and the error is logged.
            PackageInfo twitterInfo = pm.getPackageInfo("com.twitter.android", 0);
            Intent twitterIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(location));
            twitterIntent.setPackage("com.twitter.android");
            twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GreedyGameAgent.getAppContext().startActivity(twitterIntent);
        }catch (Exception e) {
            Logger.getLogger().e("[6.4.2]Twitter not installed",e);
        }
    }

    private static void openWhatsappIntent(final String location) {
        if (!location.contains("send_text")) {
            Logger.getLogger().d("[6.4.3]Engagement whatsapp message not available");
            return;
        }
        PackageManager pm = GreedyGameAgent.getAppContext().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

            String marker = "send_text";
            int markerIndex = location.indexOf(marker);
            String message = location.substring(Math.min(markerIndex + marker.length() + 1, location.length()), location.length());

            // ACTION_SEND with a text/plain type and EXTRA_TEXT passes the message to the app's
            // share screen instead of opening a URI.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("text/plain");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GreedyGameAgent.getAppContext().startActivity(shareIntent);

        } catch (PackageManager.NameNotFoundException e) {
            Logger.getLogger().e("[6.4.5]Whatsapp not installed",e);
        }
    }

}
