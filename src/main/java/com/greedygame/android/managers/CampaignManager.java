/*
 * Tracks which ad theme is active and maps it to folders under "greedygame/units". The theme is
 * either a local preview, taken from the "greedygame/units/debug" directory, or an id pushed from
 * the server. Building the single instance removes expired themes from the DungeonMaster database
 * and from disk. For a server theme, incomingThemeFromServer records the id and its metadata and
 * drops stale copies; setActiveTheme then stores a database row unless the theme was already
 * cached. Most theme state sits in static fields, so every caller of getInstance shares it.
 */
package com.greedygame.android.managers;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.engagement_window.model.Asset;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.helper.ThemesObject;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CampaignManager {


    /**
     * True only when the write-external-storage permission is held and external storage is
     * mounted. It decides whether every path built here uses external or internal app storage.
     */
    private boolean isExternal = false;
    private Context mContext = null;
    private static CampaignManager mInstance;
    private static long incomingExpiry = 7889238000L;
    private static int priority = 0;
    private static String previewThemeId;
    /**
     * Set by the database check in incomingThemeFromServer and forced true by
     * setActiveOfflineTheme. While it is true, setActiveTheme writes nothing.
     */
    private static boolean isAlreadyCached =false;

    private List<Asset>mCampaignAssets = new ArrayList<>();

    private static boolean isOfflineThemeActive = false;

    private static boolean offlineFlagForThemeFromServer = false;

    /**
     * Expected in the form "id-randomid". It is split at the first '-', so "12-ab-c" gives id "12"
     * and random id "ab-c".
     */
    private String themeIdFromServer;

    private String mRandomId;


    // internal usage
    private final DungeonMaster dungeonMaster;
    private final SharedPrefHelper prefHelper;


    public synchronized static CampaignManager getInstance() {
        if (mInstance == null) {
            mInstance = new CampaignManager();
        }
        return mInstance;
    }

    private CampaignManager() {
        mContext = GreedyGameAgent.getAppContext();
        dungeonMaster = DungeonMaster.getInstance();
        prefHelper = SharedPrefHelper.getSharedPrefHelper();
        // Must be set before getPreviewTheme and clearThemeData run below, because both pick a
        // storage root from it.
        isExternal = PermissionManager.getInstance().has("android.permission.WRITE_EXTERNAL_STORAGE")
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        previewThemeId = getPreviewTheme();
        // Themes whose expiry is before now lose their files first, then their database rows are
        // deleted in one batch by row id.
        ArrayList<ThemesObject> themesObjects = dungeonMaster.getExpiredThemes(System.currentTimeMillis());
        final ArrayList<String> expiredIds = new ArrayList<String>();
        for(ThemesObject themesObject: themesObjects){
            clearThemeData(themesObject.getThemeID(),themesObject.getRandomID());
            expiredIds.add(String.valueOf(themesObject.getID()));
        }
        dungeonMaster.deleteThemes(expiredIds);
    }

    /**
     * Stores the id, expiry, priority and offline flag for a later setActiveTheme, even when the
     * id is empty. For a non-empty id it asks the database whether that id and random id are
     * cached at getActivePath, which points at the preview folder when a preview exists. If not
     * cached, it deletes the row for that path. When getThemeUpdated then returns a row, it also
     * clears that theme's files and deletes that row.
     */
    public void incomingThemeFromServer(String themeIdFromServer, long expiryTs, int themePriority,boolean fromServerFlag) {
        this.themeIdFromServer = themeIdFromServer;
        incomingExpiry = expiryTs;
        priority = themePriority;
        offlineFlagForThemeFromServer = fromServerFlag;

        if(!StringUtils.isNullOrEmpty(themeIdFromServer)){
            int index = themeIdFromServer.indexOf('-');
            String id = themeIdFromServer.substring(0,index);
            String randomid = themeIdFromServer.substring(index + 1, themeIdFromServer.length());
            isAlreadyCached = dungeonMaster.isThemeCached(id,randomid,getActivePath());
            if(!isAlreadyCached){
                dungeonMaster.deleteTheme(id,randomid, getActivePath());
                ThemesObject themesObject = dungeonMaster.getThemeUpdated(id,randomid);
                if (themesObject != null) {
                    clearThemeData(themesObject.getThemeID(), themesObject.getRandomID());
                    dungeonMaster.deleteTheme(themesObject.getID());
                }
            }

        }
    }

    public boolean isPreview() {
        return !StringUtils.isNullOrEmpty(previewThemeId);
    }

    public void setRandomId(String id) {
        mRandomId = id;
    }

    public String getRandomId() {
        return mRandomId;
    }

    /**
     * Creates "greedygame/units/debug" if needed and returns the first name File.list reports.
     * File.list gives no set order, so with several entries the choice is not fixed. Returns null
     * when the directory can't be made or is empty.
     */
    private String getPreviewTheme() {
        String previewTheme = "greedygame/units/" + "debug";
        String path = FileUtils.createDirectory(mContext, previewTheme, isExternal);
        if (!StringUtils.isNullOrEmpty(path)) {
            File file = new File(path);
            String[] files = file.list();
            if ((files != null) && (files.length > 0)) {
                previewThemeId = files[0];
                return files[0];
            }
        }
        return null;
    }


    /**
     * Gives
     * 1) the theme id if the preview variable is set
     * 2) The theme id given from server
     * 3) Null, if none of the above
     *
     * @return Theme id, if valid or null if not.
     */
    public String getActiveTheme() {
        if (isPreview()) {
            return previewThemeId;
        } else if (!StringUtils.isNullOrEmpty(themeIdFromServer)) {
            return themeIdFromServer;
        }
        return null;
    }

    /**
     * Takes the theme the database reports as offline. Marking it cached stops setActiveTheme from
     * inserting it again, and the offline flag makes each request's getOffline return 1.
     */
    public void setActiveOfflineTheme(){
        isAlreadyCached = true;
        themeIdFromServer = dungeonMaster.getOfflineTheme();
        isOfflineThemeActive =true;
    }

    public boolean getOfflineThemeActive(){
        return isOfflineThemeActive;
    }



    /**
     * Expects incomingThemeFromServer to have stored an id containing '-'. Builds a row from the
     * stored id, random id, expiry, offline flag, priority and the current active path, and adds
     * it to the database.
     */
    public void setActiveTheme() {
        if(!isAlreadyCached) {
            int index = themeIdFromServer.indexOf('-');
            String id = themeIdFromServer.substring(0,index);
            String randomid = themeIdFromServer.substring(index + 1, themeIdFromServer.length());
            ThemesObject themesObject = new ThemesObject();
            themesObject.setThemeID(id);
            themesObject.setRandomID(randomid);
            themesObject.setExpiryAt(incomingExpiry);
            themesObject.setOffline(offlineFlagForThemeFromServer);
            themesObject.setPriority(priority);
            themesObject.setPath(getActivePath());
            dungeonMaster.addTheme(themesObject);
        }
    }

    public String getActiveThemeID() {
        if(!TextUtils.isEmpty(themeIdFromServer)){
            int index = themeIdFromServer.indexOf('-');
            String id = themeIdFromServer.substring(0,index);
            return id;
        }
        return null;
    }

    /**
     * Maps a unit-relative url to a file in the active theme folder, where a preview theme takes
     * precedence over the server id. Returns null when no theme is active, when url is null, or
     * when the theme id or url fails isWithinBase. Example: server id "12-ab" with url "img/a.png"
     * gives directory "greedygame/units/12-ab/img" and file name "a.png".
     */
    public String getUnitLocalPath(String url) {
        String dir = null;
        if (isPreview()) {
            dir = "greedygame/units/debug" + File.separator + previewThemeId;
        } else if (!StringUtils.isNullOrEmpty(themeIdFromServer)) {
            dir = "greedygame/units" + File.separator + themeIdFromServer;
        } else {
            return null;
        }
        if (url == null || !isWithinBase(getIncomingTheme()) || !isWithinBase(url)) {
            return null;
        }
        File file = new File(url);
        if (!StringUtils.isNullOrEmpty(file.getParent())) {
            dir += File.separator + file.getParent();
        }
        return FileUtils.createFile(mContext, dir, file.getName(), isExternal);
    }

    public String getActivePath() {
        String dir = null;
        if (isPreview()) {
            dir = "greedygame/units/debug/" + previewThemeId;
        } else if (!StringUtils.isNullOrEmpty(themeIdFromServer)) {
            dir = "greedygame/units/" + themeIdFromServer;
        }
        if (dir != null && !isWithinBase(getIncomingTheme())) {
            return null;
        }
        return (dir != null) ? FileUtils.createDirectory(mContext, dir, isExternal) : null;
    }

    /**
     * Splits on runs of '/' or '\' and tracks depth: each real name adds one, '.' and empty
     * segments add nothing, and '..' subtracts one. It fails as soon as depth drops below zero and
     * passes only if depth ends above zero. "a/../b" ends at 1 and passes, "../x" fails at once,
     * "a/.." ends at 0 and fails.
     */
    private static boolean isWithinBase(String relativePath) {
        if (relativePath == null) {
            return false;
        }
        int depth = 0;
        for (String segment : relativePath.split("[/\\\\]+")) {
            if ("..".equals(segment)) {
                if (--depth < 0) {
                    return false;
                }
            } else if (!segment.isEmpty() && !".".equals(segment)) {
                depth++;
            }
        }
        return depth > 0;
    }

    public String getIncomingTheme() {
        if (!StringUtils.isNullOrEmpty(previewThemeId)) {
            return previewThemeId;
        } else if (!StringUtils.isNullOrEmpty(themeIdFromServer)) {
            return themeIdFromServer;
        }
        return null;
    }

    public boolean isThemeCached(){
        return isAlreadyCached;
    }

    /**
     * Deletes "greedygame/units/<themeID>-<randomId>" from the chosen storage, skipping it when
     * that name fails isWithinBase. Errors are logged, not thrown, and the "theme_id" preference
     * is removed in every case.
     */
    private synchronized void clearThemeData(final String themeID,final String randomId) {
        try {
            File file;
            String filepath = "greedygame/units/" + themeID+"-"+randomId;
            if (!isWithinBase(themeID + "-" + randomId)) {
                file = null;
            } else if (isExternal) {
                file = mContext.getExternalFilesDir(filepath);
            } else {
                file = mContext.getFilesDir();
                file = new File(file, filepath);
            }
            if (file != null && file.exists()) {
                FileUtils.delete(file);
            }

        } catch (Exception e) {
            Logger.getLogger().e("[6.1.0] Exception in reading file storage", e);
        }
        prefHelper.remove("theme_id");


    }

    public boolean isOfflineCampaignAvailable(){
        return dungeonMaster.isOfflineCampaignAvailable();
    }


    public void setCampaignAssets(List<Asset> assets){
        mCampaignAssets = assets;
    }


    public List<Asset> getCampaignAssets(){
        return mCampaignAssets;
    }
}
