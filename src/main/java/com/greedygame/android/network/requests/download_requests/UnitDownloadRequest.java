package com.greedygame.android.network.requests.download_requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.AdDownloader;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Downloads one unit. The body is written to the unit's local path, and exactly one boolean is
 * reported to unitDInterface per response or error.
 */
public class UnitDownloadRequest {

    private AdDownloader.UDInterfaceJob unitDInterface = null;
    private String unitId = null;
    private String mUrl;
    private Response.Listener<byte[]> reportSuccess;
    private DownloadRequest downloadRequest;
    private Logger logger;
    private Response.ErrorListener reportError;

    /**
     * Constructs a UnitDownloadRequest with specified parameters
     * @param unitId unique ID of the unit that is to be downloaded
     * @param mUrl URL where the unit is downloaded from
     * @param unitDInterface Instance of {@link AdDownloader.UDInterfaceJob} that is used to return the status of the download
     */
    public UnitDownloadRequest(String unitId, String mUrl, AdDownloader.UDInterfaceJob unitDInterface) {
        this.unitId = unitId;
        this.mUrl = mUrl;
        this.unitDInterface = unitDInterface;
        init();
    }

    /**
     * Interface to get the result of a {@link UnitDownloadRequest}
     */
    public interface UnitDownloadListenerInterface
    {
        /**
         * Callback that returns the status of the {@link UnitDownloadRequest}
         * @param downloadSuccess Marks the Request is either successful or not
         */
        void onDone(boolean downloadSuccess);
    }

    /**
     * Initializes the required parameters for the request
     */
    private void init ()
    {
        logger = Logger.getLogger();
        reportSuccess = new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {

                // The path is looked up when the response arrives, not when the request is built.
                String path = CampaignManager.getInstance().getUnitLocalPath(unitId);

                boolean result = false;

                try
                {
                    // A false return from FileUtils.download is passed on to onDone unchanged.
                    result = FileUtils.download(response,path);
                }
                catch (IOException e)
                {
                    // Removes whatever was written before the failure, so no file stays at the
                    // unit's path.
                    FileUtils.delete(new File(path));
                    logger.d("[9.7.1] IOException while downloading native unit :"+unitId);
                    unitDInterface.onDone(false);
                    // Return here so onDone is not called a second time below.
                    return;
                }
                logger.d("[9.7.1] Unit DownloadRequest Success : unitid: " + unitId);

                unitDInterface.onDone(result);
            }
        };

        reportError = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                logger.d("[9.7.2] Unit DownloadRequest Error : unitid: " + unitId);
                // Every Volley error, timeouts included, ends as onDone(false). Nothing is written
                // to disk.
                unitDInterface.onDone(false);
            }
        };
    }

    /**
     * Submits the {@link UnitDownloadRequest} to the {@link VolleyMan}
     */
    public void submit ()
    {
        String url = getURL();
        // Each submit builds a new DownloadRequest and replaces the stored one.
        downloadRequest = new DownloadRequest(url,reportError);
        downloadRequest.onDownload(reportSuccess);
        // IMMEDIATE is dispatched ahead of NORMAL requests already in the queue.
        downloadRequest.setPriority(Request.Priority.IMMEDIATE);
        NetworkUtilities.setDefaultHeaders(downloadRequest.headers());
        VolleyMan.getInstance().addToRequestQueue(downloadRequest);
    }

    /**
     * Generates the URL that is made to fetch the Unit AKA Native Unit
     * @return URL that is used to download native unit
     */
    public String getURL()
    {
        // Builds the query from "d", "screen" and "ct". An encoded string s gives mUrl + "?" + s.
        // If encoding fails or s is empty, mUrl is returned unchanged.
        RequestParams urlParams = new RequestParams();

        urlParams.set("d",NetworkUtilities.getParams("d"));

        urlParams.set("screen",NetworkUtilities.getParams("screen"));

        urlParams.set("ct",NetworkUtilities.getParams("ct"));


        String params = null;
        try
        {
            params = urlParams.urlGETFormat();
        }
        catch (UnsupportedEncodingException e)
        {
            logger.e("[9.7.3] UnsupportedEncException URL creation FloatAd ", e);
        }

        if(!StringUtils.isNullOrEmpty(params))
        {
            params = "?" + params;
        }
        else
        {
            params = "";
        }

        return mUrl + params;
    }
}
