package com.greedygame.android.adhead;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.engagement_window.model.FloatResponse;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.model.VideoFrameConfiguration;
import com.greedygame.android.engagement_window.video.VideoWindowManager;
import com.greedygame.android.engagement_window.web.WebWindowManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.FileUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Pixel size and top-left screen position of one unit's float, plus its entry frame and whether
 * that frame opens outside the app.
 */
public final class BannerContent {

    private int width;
    private int height;

    private int unitX, unitY;

    private String mUnitId;
    private boolean isExternal;
    private String localPath;
    private List<FrameConfiguration> mFrameConfigurations;
    private FrameConfiguration mEntryFrameConfiguration;

    private Logger mLogger;

    /**
     * The default public constructor for a BannerContent.
     *
     * @param unitId The unitId object which stores the identifier of this
     * @param content The JSON object that holds all the information about the content that needs to
     *                be shown.
     */
    public BannerContent(String unitId, JSONObject content) {
        mUnitId = unitId;
        mLogger = Logger.getLogger();
        mLogger.d("[0.1.0] Banner Content overloaded constructor call ");
        this.localPath = content.optString("localpath", "");
        Context context = GreedyGameAgent.getAppContext();

        FloatResponse response = parseFloatResponse(content);

        // 0.0 One can not have a float having size height and width value as 0
        if (response.getWidth() == 0 || response.getHeight() == 0) {
            // If either dimension is 0, which is also what a missing key yields, the float becomes
            // a 100 dp square.
            this.width = Math.round(DisplayUtils.pxFromDp(context, 100));
            this.height = Math.round(DisplayUtils.pxFromDp(context, 100));
        }
        else {
            int contWidth = response.getWidth();
            int contHeight = response.getHeight();

            // 0.1.0 Calculating the actual width and height of the float
            this.width = Math.round(DisplayUtils.pxFromDp(context, contWidth));
            this.height = Math.round(DisplayUtils.pxFromDp(context, contHeight));
        }
        mLogger.d("[0.1.2] BannerContent initialized with height: " + height
                + ", width: " + this.width + " after computation");
        // 0.0 Generating position and setting the x and y coordinates
        double x = response.getX();
        double y = response.getY();

        mLogger.d("[0.1.3] Banner Context has retrieved a value of x: "
                + x + ", y : " + y + " from the json supplied");

        // 0.1.0 Multiplying by 0.01 because the x and y value received are percentages
        unitX = (int) (DisplayUtils.screenWidth * x * 0.01);
        unitY = (int) (DisplayUtils.screenHeight * y *0.01);

        //Performing Checks to avoid the Float view to go out of the view

        //Calculating maximum and minimum
        int maxX = DisplayUtils.screenWidth - (this.width / 2);
        int minX = this.width / 2;
        int maxY = DisplayUtils.screenHeight - (this.height / 2);
        int minY = this.height / 2;

        //adjusting the unitX of Float so as to not go out of screen
        this.unitX = unitX <= maxX ? unitX : maxX;
        this.unitX = unitX < minX ? minX : unitX;
        this.unitY = unitY <= maxY ? unitY : maxY;
        this.unitY = unitY < minY ? minY : unitY;

        //calculating the top left corner coordinates
        this.unitX -= (this.width / 2);
        this.unitY -= (this.height / 2);
        mLogger.d("[0.1.4] Banner content unitX: " + unitX + ", unitY: " + unitY);

        mFrameConfigurations = FrameConfigurationManager.getFrameConfigurationList(mUnitId);
        mLogger.i("[0.1.9] List of configurations for unit id "+mFrameConfigurations.size());
        // With an empty list the entry frame stays null, so callers of getEntryFrameConfiguration
        // must handle null.
        if (mFrameConfigurations.size() > 0){
            mEntryFrameConfiguration = ConfigurationHelper.getEntryConfiguration(mFrameConfigurations,
                    content.optString("entry_frame"));

            // Only a WEB entry frame sets this flag. It is true when the URL carries external=1 or
            // does not start with "http". A VIDEO entry, or no frames at all, leaves it false.
            if (mEntryFrameConfiguration.getType() == FrameConstants.FrameType.WEB){
                String url = mEntryFrameConfiguration.getUrl();
                String externalOpen = Uri.parse(url).getQueryParameter("external");
                // Ignoring case when string is mailto:
                if ((externalOpen != null && externalOpen.equals("1")) ||
                        !url.startsWith("http") && !url.startsWith("https")){
                    isExternal = true;
                }
                else {
                    isExternal = false;
                }
            }

        }
        else {
            mLogger.i("[0.1.8] No valid Frame Configurations from the server");
        }

        mLogger.d("[0.1.8] Banner content external status : " + isExternal);
    }

    /**
     * Places the float so that its center lies at the given screen coordinates
     * @param x The x coordinate of the center
     * @param y The y coordinate of the center
     */
    /*package private*/ void setPosition(int x, int y){
        // Takes the center and stores the top-left corner, like the constructor, but without
        // clamping to the screen.
        unitX = x - (width / 2);
        unitY = y - (height / 2);
    }

    /*package private*/ boolean isExternal(){
        return this.isExternal;
    }

    /**
     * Gets the starting's x coordinate on the screen of the float
     * @return the x coordinate of the float
     */
    public int getX(){
        return this.unitX;
    }

    /**
     * Gets the starting's y coordinate on the screen of the float
     * @return the y coordinate of the float
     */
    /*package private*/ int getY(){
        return this.unitY;
    }

    /**
     * Gets the width of the overlay
     * @return the width of the overlay in pixels
     */
    public int getWidth(){
        return this.width;
    }

    /**
     * Gets the height of the overlay
     * @return the height of the overlay in pixels
     */
    public int getHeight(){
        return this.height;
    }

    /**
     * The unique Id of the Unit
     * @return the unique ID under which the creative resides
     */
    public String getUnitId(){
        return mUnitId;
    }

    /*package private*/ String getLocalPath() {
        return localPath;
    }

    /*package private*/ FrameConfiguration getEntryFrameConfiguration(){
        return mEntryFrameConfiguration;
    }

    /**
     * Caches all the Web/Video engagement frames, except web frames that open externally
     */
    /*package private*/ void cacheAllFrames(){

        // Web frames are skipped under the exact inverse of the constructor's external rule, so
        // only frames shown in-app are prepared through WebWindowManager. Every video frame is
        // requested once here.
        if (mFrameConfigurations == null){
            return;
        }

        mLogger.i("[0.1.7] Caching all the frames for " + mUnitId);

        for (FrameConfiguration frameConfiguration : mFrameConfigurations){
            if (frameConfiguration.getType() == FrameConstants.FrameType.VIDEO){
                VideoWindowManager.getInstance().
                        getVideoFrameInstance((VideoFrameConfiguration) frameConfiguration, mUnitId);
            }
            else if (frameConfiguration.getType() == FrameConstants.FrameType.WEB){
                String url = frameConfiguration.getUrl();
                String launchExternalBrowser = Uri.parse(url).getQueryParameter("external");
                // Ignoring case when string is mailto:
                if ((launchExternalBrowser == null || !launchExternalBrowser.equals("1")) &&
                        (url.startsWith("http") || url.startsWith("https"))){
                    WebWindowManager.getInstance().
                            getEngagementWebview(frameConfiguration, mUnitId);
                }
            }
        }
    }

    /* package private */ static String getMimeType(String path) {
        String extension = FileUtils.getExtension(path);
        Logger.getLogger().i("[0.1.6] Mime type extension : " + extension);
        // MimeTypeMap matches lowercase extensions, hence the lowercasing. It returns null for an
        // extension it does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    private FloatResponse parseFloatResponse(JSONObject content) {
        FloatResponse floatResponse = new FloatResponse();
        floatResponse.setWidth(content.optInt("width"));
        floatResponse.setHeight(content.optInt("height"));
        floatResponse.setX(content.optDouble("x"));
        floatResponse.setY(content.optDouble("y"));
        return floatResponse;
    }
}
