/*
 * Converts server-sent JSON frame descriptions into FrameConfiguration objects and looks frames up
 * by id. getFrameConfigurationList walks a JSON array and hands each element to
 * getFrameConfiguration, which checks the mandatory fields and picks the video or web subclass.
 * getFrameOnlyProperties then fills the shared fields, using getStyle, getProperties and the
 * next-frame link, while getTrackerList fills video trackers. getNextConfiguration searches the
 * list FrameConfigurationManager keeps for a unit, and getEntryConfiguration picks the starting
 * frame from a given list. The only shared state is the static logger.
 */
package com.greedygame.android.adhead;

import android.text.TextUtils;

import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.model.LaunchMode;
import com.greedygame.android.engagement_window.model.Next;
import com.greedygame.android.engagement_window.model.Properties;
import com.greedygame.android.engagement_window.model.Style;
import com.greedygame.android.engagement_window.model.Tracker;
import com.greedygame.android.engagement_window.model.Video;
import com.greedygame.android.engagement_window.model.VideoFrameConfiguration;
import com.greedygame.android.engagement_window.model.VideoProperties;
import com.greedygame.android.engagement_window.model.WebFrameConfiguration;
import com.greedygame.android.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigurationHelper {

    private static Logger mLogger = Logger.getLogger();

    /**
     * Entries that fail validation are dropped, so the result can be shorter than the input; for
     * example, three entries where one lacks a url give a list of two. The list keeps the order of
     * the array.
     */
    public static List<FrameConfiguration> getFrameConfigurationList(JSONArray frameJsonArray){

        List<FrameConfiguration> frameConfigurations = new ArrayList<>(frameJsonArray.length());
        mLogger.i("[0.6.0] getFrameConfigurationsList frame JsonArray size " +frameJsonArray.length());
        for (int frameCounter=0; frameCounter<frameJsonArray.length(); frameCounter++){
            JSONObject frameConfiguration = frameJsonArray.optJSONObject(frameCounter);
            FrameConfiguration configuration = getFrameConfiguration(frameConfiguration);

            if (configuration != null)
                frameConfigurations.add(configuration);
        }

        mLogger.i("[0.6.0] getFrameConfigurationsList valid frame size "+frameConfigurations.size());
        return frameConfigurations;
    }

    /*
        Retrieves the frame configuration from JSON
     */
    private static FrameConfiguration getFrameConfiguration(JSONObject frameConfiguration){

        FrameConfiguration configuration = null;

        String type = frameConfiguration.optString("type");
        String id = frameConfiguration.optString("id");
        String url = frameConfiguration.optString("url");

        // Type, id and url must all be non-empty, otherwise null is returned. A type that is
        // neither the video nor the web constant string also leaves configuration null, so the
        // frame is skipped.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(url)){
            // The JSON type string has to equal the enum's toString exactly for a frame to be
            // recognised.
            if (type.equals(FrameConstants.FrameType.VIDEO.toString())){
                configuration = new VideoFrameConfiguration();
                ((VideoFrameConfiguration)configuration).
                        setTrackers(getTrackerList(frameConfiguration.optJSONArray("trackers")));
                ((VideoFrameConfiguration)configuration).setOnClick(frameConfiguration.optString("onclick"));
            }
            else if (type.equals(FrameConstants.FrameType.WEB.toString())) {
                configuration = new WebFrameConfiguration();
            }

            //Set Frame level properties
            if (configuration != null)
                configuration = getFrameOnlyProperties(configuration, frameConfiguration);
        } else {
            mLogger.e("[0.6.1] Mandatory values not received for the frame");
        }

        return configuration;
    }

    private static FrameConfiguration getFrameOnlyProperties(FrameConfiguration configuration,
                                                             JSONObject frameConfiguration){

        configuration.setId(frameConfiguration.optString("id"));

        // The type is read again and mapped through valueFor, with the web string as the default.
        // The earlier check already guarantees a non-empty type here.
        FrameConstants.FrameType frameType = FrameConstants.FrameType.
                valueFor(frameConfiguration.optString("type", FrameConstants.FrameType.WEB.toString()));
        configuration.setType(frameType);

        configuration.setUrl(frameConfiguration.optString("url"));
        configuration.setAction(frameConfiguration.optString("action"));

        // clear_history applies only to non-video frames and defaults to true when absent.
        if (frameType != FrameConstants.FrameType.VIDEO){
            configuration.setClearHistory(frameConfiguration.optBoolean("clear_history", true));
        }

        // getProperties branches on configuration.getType(), so setType must run before this call.
        configuration.setProperties(getProperties(configuration,
                frameConfiguration.optJSONObject("properties")));

        configuration.setStyle(getStyle(frameConfiguration.optJSONObject("style")));

        JSONObject nextJSON = frameConfiguration.optJSONObject("next");

        // A Next object is always attached, even when the JSON has no "next". In that case it
        // keeps its default fields and no LaunchMode is set on it.
        Next next = new Next();

        if (nextJSON != null){
            next.setId(nextJSON.optString("id"));
            JSONObject launchModeJSON = nextJSON.optJSONObject("launch_mode");

            LaunchMode launchMode = new LaunchMode();

            if (launchModeJSON != null){
                // The launch type defaults to COMPLETE when missing, and "after" defaults to 0
                // through optInt.
                launchMode.setType(FrameConstants.LaunchType
                        .valueFor(launchModeJSON.optString("type", FrameConstants.LaunchType.COMPLETE
                        .toString())));

                launchMode.setAfter(launchModeJSON.optInt("after"));
            }

            next.setLaunchMode(launchMode);
        }

        configuration.setNext(next);

        return configuration;
    }

    private static List<Tracker> getTrackerList(JSONArray trackerJSONArray){

        List<Tracker> trackers = new ArrayList<>();

        if (trackerJSONArray == null){
            mLogger.i("[0.6.2] Frame had no trackers");
            return trackers;
        }

        // A tracker is added only when its element is a JSON object and valueFor returns a
        // non-null type. Other entries are skipped without a log line.
        for (int trackerCounter = 0; trackerCounter < trackerJSONArray.length(); trackerCounter++){

            JSONObject trackerJSON = trackerJSONArray.optJSONObject(trackerCounter);
            Tracker tracker = new Tracker();

            if (trackerJSON != null){
                FrameConstants.TrackerType type = FrameConstants.TrackerType.
                        valueFor(trackerJSON.optString("type"));

                if (type != null){
                    tracker.setType(type);
                    // The offset is -1 when the tracker gives none.
                    tracker.setOffset(trackerJSON.optInt("offset", -1));

                    String url;
                    JSONArray urlJSONArray = trackerJSON.optJSONArray("urls");
                    List<String> urls = new ArrayList<>();
                    if (urlJSONArray != null){
                        for (int urlCounter = 0; urlCounter < urlJSONArray.length(); urlCounter++){
                            // Each url entry is turned into text with toString, so a numeric entry
                            // becomes its string form.
                            url = urlJSONArray.opt(urlCounter).toString();
                            urls.add(url);
                        }
                    }

                    tracker.setUrls(urls);
                    trackers.add(tracker);
                }
            }
        }

        mLogger.i("[0.6.2] Number of trackers for the frame "+trackers.size());
        return trackers;
    }

    private static Style getStyle(JSONObject styleJSON){

        // Without a style object, the Style keeps its constructor defaults. The fallbacks below
        // apply only to keys missing from a present object: 100 by 100, margins of 5, opacity
        // 0.51, outside close off, cross button on, orientation AUTO.
        Style style = new Style();

        if (styleJSON != null){
            style.setHeight(styleJSON.optInt("height", 100));
            style.setWidth(styleJSON.optInt("width", 100));
            style.setMarginBottom(styleJSON.optInt("margin_bottom", 5));
            style.setMarginTop(styleJSON.optInt("margin_top", 5));
            style.setMarginRight(styleJSON.optInt("margin_right", 5));
            style.setMarginLeft(styleJSON.optInt("margin_left", 5));
            style.setOpacity((float)styleJSON.optDouble("opacity", 0.51f));
            style.setOutsideClose(styleJSON.optBoolean("outside_close", false));
            style.setCrossButton(styleJSON.optBoolean("cross_button", true));

            FrameConstants.Orientation orientation = FrameConstants.Orientation.valueFor(
                    styleJSON.optString("orientation", FrameConstants.Orientation.AUTO.toString()));
            style.setOrientation(orientation);
        }

        return style;
    }

    private static Properties getProperties(FrameConfiguration configuration,
                                            JSONObject propertiesJSON){

        Properties properties;

        // Only video frames get a VideoProperties. When the properties JSON is absent it is
        // returned without a Video, while a present properties object always gets a Video,
        // defaulted if "video" is missing.
        if (configuration.getType() == FrameConstants.FrameType.VIDEO){
            properties = new VideoProperties();

            if (propertiesJSON == null){
                return properties;
            }

            JSONObject videoJSON = propertiesJSON.optJSONObject("video");
            Video video = new Video();

            if (videoJSON != null){
                video.setAuto_finish(videoJSON.optBoolean("auto_finish", true));
                video.setReplay(videoJSON.optBoolean("replay", false));
                video.setReset(videoJSON.optBoolean("reset", false));
                video.setSkip(videoJSON.optBoolean("skip", false));

                String progress = videoJSON.optString("progress");

                // "25%" gives progress 25 with percentage true; "10" gives progress 10 with
                // percentage false. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException, which is not caught in this method.
                if (!TextUtils.isEmpty(progress)){
                    if (progress.contains("%")){
                        video.setProgress(Integer.parseInt(progress.
                                substring(0, progress.indexOf("%"))));
                        video.setProgressPercentage(true);
                    }
                    else {
                        video.setProgress(Integer.parseInt(progress));
                        video.setProgressPercentage(false);
                    }
                }

                // Duration and progress bar default to shown (true) when the keys are absent.
                video.setDuration(videoJSON.optBoolean("duration", true));
                video.setProgressBar(videoJSON.optBoolean("progress_bar", true));
                video.setTitle(videoJSON.optString("title"));
            }

            ((VideoProperties)properties).setVideo(video);
        }
        else {
            properties = new Properties();
        }

        return properties;
    }

    /**
     * Linear search of the unit's frame list in which the first id match wins. Null is returned
     * when the list is null or no frame matches. nextConfigurationId must be non-null because
     * equals is called on it.
     */
    public static FrameConfiguration getNextConfiguration(String unitId, String nextConfigurationId){
        List<FrameConfiguration> frameConfigurations = FrameConfigurationManager.
                getFrameConfigurationList(unitId);

        if (frameConfigurations != null){
            for (int i=0; i<frameConfigurations.size(); i++){
                FrameConfiguration configuration = frameConfigurations.get(i);
                if (nextConfigurationId.equals(configuration.getId())){
                    mLogger.i("[0.6.3] "+unitId+" has nextConfiguration");
                    return configuration;
                }
            }
        }
        mLogger.i("[0.6.3] No nextConfiguration for "+unitId);
        return null;
    }

    /*package private*/ static FrameConfiguration getEntryConfiguration(List<FrameConfiguration>
                                                                                frameConfigurations,
                                                                        String entryConfigurationId){

        // The first frame whose id equals entryConfigurationId is returned. Ids are non-empty here
        // because getFrameConfiguration rejects frames without one.
        for (int i=0; i<frameConfigurations.size(); i++){
            FrameConfiguration configuration = frameConfigurations.get(i);
            if (configuration.getId().equals(entryConfigurationId)){
                mLogger.i("[0.6.4] Returning Entry frame with frame id "+entryConfigurationId);
                return configuration;
            }
        }

        //Return 0th configuration as entry configuration because entry was not found
        mLogger.i("[0.6.4] Entry frame not available in the list, returning 0th element");
        // When no id matches, the first frame is used as the entry, so an empty list would throw
        // IndexOutOfBoundsException. BannerContent calls this only after checking that the list
        // size is above zero.
        return frameConfigurations.get(0);
    }

}
