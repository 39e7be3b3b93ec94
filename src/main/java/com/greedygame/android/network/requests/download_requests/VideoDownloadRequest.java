/*
 * Builds one low-priority Volley download for a url. The returned bytes are written to the path
 * CampaignManager gives for the url's file name. A file that fails to write is deleted. Failures
 * are only logged, so no caller learns the outcome.
 */
package com.greedygame.android.network.requests.download_requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.NetworkUtilities;

import java.io.File;
import java.io.IOException;

/**
 * Caches a frame's video in the theme's folder under the url's file name, where
 * FileUtils.isVideoDownloaded looks for it. A video already there is not fetched again.
 */
public class VideoDownloadRequest {
    private final String mUrl;
    private final Logger mLogger = Logger.getLogger();

    public VideoDownloadRequest(String url) {
        mUrl = url;
    }

    public void submit() {
        // This check runs before any request is built, so submitting a video that is already
        // cached makes no network call.
        if (FileUtils.isVideoDownloaded(mUrl)) {
            return;
        }
        DownloadRequest request = new DownloadRequest(mUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLogger.e("[9.9.1] Video download failed for " + mUrl, error);
            }
        });
        request.onDownload(new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                // The path is looked up when the bytes arrive, not at submit time. A null path
                // means the bytes are dropped and nothing is written.
                String path = CampaignManager.getInstance().getUnitLocalPath(FileUtils.getFileName(mUrl));
                if (path == null) {
                    return;
                }
                try {
                    // Both a false return and an IOException delete the file at that path, so no
                    // partly written video stays behind under the expected name.
                    if (!FileUtils.download(response, path)) {
                        FileUtils.delete(new File(path));
                    }
                } catch (IOException e) {
                    FileUtils.delete(new File(path));
                    mLogger.e("[9.9.2] Video not written for " + mUrl, e);
                }
            }
        });
        request.setPriority(Request.Priority.LOW);
        // Default headers are set before the request is queued, because Volley may send it as soon
        // as it is added.
        NetworkUtilities.setDefaultHeaders(request.headers());
        VolleyMan.getInstance().addToRequestQueue(request);
    }
}
