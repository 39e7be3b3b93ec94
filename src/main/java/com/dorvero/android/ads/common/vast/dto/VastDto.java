package com.dorvero.android.ads.common.vast.dto;

import android.content.Context;
import android.util.Log;

import com.dorvero.android.ads.util.NetworkUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @exclude
 * This class will store all properties directly saved from XML.
 */

@Root(name = "VAST", strict = false)
public class VastDto {

    /**
     * @ElementList Ads of the VAST document.
     */
    @ElementList(inline = true)
    public List<VastAd> vastAds;

    /**
     * Empty by default. The controller uses it as the second error URL fallback.
     */
    @Element(name = "Error", required = false)
    public String errorUrl = "";

    /**
     * Returns the url of the highest bitrate mp4 on wifi, else of the lowest bitrate mp4.
     */
    public String getAdUrl(Context context) {
        // Any exception below is swallowed and leaves this empty, for example a non-numeric
        // bitrate or a null type or url.
        String adUrl = "";

        try {
            NetworkUtils.prepareNetwork(context);
            NetworkUtils.checkConnectivity(context);

            if (vastAds != null && vastAds.get(0) != null && vastAds.get(0).inline != null &&
                    vastAds.get(0).inline.creatieves != null && vastAds.get(0).inline.creatieves.get(0) != null &&
                    vastAds.get(0).inline.creatieves.get(0).linear != null &&
                    vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles != null) {


                MediaFiles mediaFiles = null;

                // Starts from the first file, moves to the first mp4 if that file is not mp4, then
                // to any mp4 with a strictly higher bitrate. For example, a first file at 500 and
                // mp4s at 800 and 300 gives 800.
                mediaFiles = vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles.get(0);
                for (MediaFiles t : vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles) {
                    if (t.url.contains(".mp4")) {
                        if (!mediaFiles.url.contains(".mp4") || Integer.parseInt(mediaFiles.bitrate) < Integer.parseInt(t.bitrate)) {
                            mediaFiles = t;
                        }
                    }

                }
                Log.d("FIRST", "" + mediaFiles.bitrate);


                // A chosen file whose type lacks video is replaced by an entry with an empty URL,
                // so the result is empty.
                if (mediaFiles.type.contains("video") || mediaFiles.type.contains("Video")) {

                } else {
                    mediaFiles = new MediaFiles();
                    mediaFiles.url = "";
                }
                MediaFiles mediaFiles2 = pickBestMediaFile(mediaFiles);
                Log.e("LOG VIDEO", "FIRST:" + mediaFiles.bitrate + " Second:" + mediaFiles2.bitrate);
                String cType = NetworkUtils.getConnectionType(context);
                // Type 1 is treated as Wifi and gets the highest-bitrate file. Any other type gets
                // the lowest.
                if (Integer.parseInt(cType) == 1) {
                    Log.e("AdSdk", "Connection:" + (Integer.parseInt(cType) == 1 ? "Wifi" : "2G") + " URL:" + mediaFiles.url);
                    adUrl = mediaFiles.url;
                } else {
                    Log.e("AdSdk", "Connection:" + (Integer.parseInt(cType) == 1 ? "Wifi" : "2G") + " URL:" + mediaFiles2.url);
                    adUrl = mediaFiles2.url;
                }
            } else {
                adUrl = "";
            }
        } catch (Exception e) {

        }


        return adUrl;

    }

    /**
     * Returns the mp4 media file with the lowest bitrate, starting from the given one.
     */
    private MediaFiles pickBestMediaFile(MediaFiles t) {

        // Keeps any mp4 whose bitrate is strictly lower. For example, starting from 800 with mp4s
        // at 300 and 500, it returns 300.
        MediaFiles mediaFiles = t;
        for (MediaFiles t2 : vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles) {
            if (t2.url.contains(".mp4")) {
                if (Integer.parseInt(mediaFiles.bitrate) > Integer.parseInt(t2.bitrate)) {
                    mediaFiles = t2;
                }
            }

        }

        Log.d("FIRST", "" + mediaFiles.bitrate);

        return mediaFiles;
    }
}
