/*
 * Keeps the SDK's local SQLite store behind one shared helper instance: an event log that works as
 * a sync queue, cached themes, and float-ad JSON stored per theme. Events come in through enqueue
 * and are fetched in pages by getEventsList, which flags each returned row as queued and remembers
 * the last id so the next page starts after it. Rows become fetchable again through dequeue,
 * dequeueAll or the sync-update methods, which clear that flag. Themes and float ads are linked by
 * a "theme_id-random_id" key stored in floatads.theme_id, so deleteExpiredThemes and both
 * deleteTheme overloads remove the matching float ads first. All SQL text comes from
 * DungeonQueryHelper.
 */
package com.greedygame.android.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.greedygame.android.adhead.BannerContent;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.ThemesObject;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.sql.model.EventObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DungeonMaster extends SQLiteOpenHelper
{

    /**
     * Static _id of the last row returned by getEventsList; the next fetch only asks for rows with
     * a larger _id, so pages don't repeat. resetLastFetched sets it back to 0 so fetching starts
     * again from the lowest id.
     */
    private static int mLastFetchedValue = 0;
    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes onUpgrade drop and rebuild every
     * table.
     */
    private static final int GGCORE_VERSION = 20;
    private static final String GGCORE_DB = "ggcore.db";
    private static DungeonMaster mDungeonMaster;

    private DungeonMaster()
    {
        super(GreedyGameAgent.getAppContext(), GGCORE_DB, null, GGCORE_VERSION);
    }

    /**
     * Lazily builds the single helper on first call from the agent's application context, so that
     * context must already be set; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized DungeonMaster getInstance()
    {
        if (mDungeonMaster == null)
            mDungeonMaster = new DungeonMaster();
        return mDungeonMaster;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        sqLiteDatabase.execSQL(DungeonQueryHelper.EVENT_LOG_CREATE_QUERY);
        sqLiteDatabase.execSQL(DungeonQueryHelper.THEMES_CREATE_QUERY);
        sqLiteDatabase.execSQL(DungeonQueryHelper.FLOATADS_CREATE_QUERY);
    }

    /**
     * Handles any version change by dropping all three tables and calling onCreate, so stored
     * events, themes and float ads are discarded rather than migrated. The transaction keeps the
     * drop and rebuild together, and endTransaction in finally rolls it back if a statement
     * throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {
        try
        {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS eventlog");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS themes");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS floatads");
            onCreate(sqLiteDatabase);
            sqLiteDatabase.setTransactionSuccessful();
        }
        finally
        {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Copies the event's name, time, extras and offline flag into a new eventlog row and returns
     * the row id from the private overload.
     */
    public long enqueue(DungeonInterface event)
    {
        return enqueue(event.getEventName(), event.getEventTime(), event.getExtras(), event.getOffline());
    }

    void resetLastFetched() {
        mLastFetchedValue = 0;
    }

    /**
     * Inserts with queued set to 1, so getEventsList, which only selects queued 0, does not pick
     * up the new row until it is dequeued. SQLiteDatabase.insert returns -1 instead of throwing
     * when the row is rejected, for example when an event with the same name and created_at
     * already exists under UNIQUE(event, created_at).
     */
    private long enqueue(String event, long eventTime, String extras, int isOffline)
    {
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("created_at", eventTime);
        values.put("extras", extras);
        values.put("queued", 1);
        values.put("is_offline", isOffline);

        long row = getWritableDatabase().insert("eventlog", null, values);
        Logger.getLogger().d("[11.4.1] DeathStar inserting event : " + event + " created : " + eventTime);
        return row;
    }

    /**
     * Sets queued to 0 on every eventlog row, making all events available to the next
     * getEventsList call.
     */
    void dequeueAll()
    {

        SQLiteDatabase liteDatabase = getWritableDatabase();
        try
        {
            liteDatabase.beginTransaction();
            liteDatabase.execSQL(DungeonQueryHelper.DEQUEUE_ALL_QUERY);
            liteDatabase.setTransactionSuccessful();
            Logger.getLogger().d("[11.4.2] DeathStar dequeue all entries ");
        }
        finally
        {
            liteDatabase.endTransaction();
        }
    }

    /**
     * Clears queued on one row so that it can be fetched again.
     */
    public void dequeue(long id)
    {
        getWritableDatabase().execSQL(DungeonQueryHelper.getDequeueQuery(id));
        Logger.getLogger().d("[11.4.3] DeathStar dequeued entry with id: " + id);
    }

    /**
     * Records the sync time only if synced_at is still 0, so a row keeps its first sync time. It
     * then clears queued through dequeue whether or not the update matched a row.
     */
    public void updateSyncedAndDequeue(long id, long syncedAt)
    {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("synced_at", syncedAt);
        database.update("eventlog", values, "_id" + "=" + id + " AND " + "synced_at" + "='" + "0" + "'", null);
        dequeue(id);
        Logger.getLogger().i("[11.4.4] DeathStar syncing ID: " + id + " syncedAt: " + syncedAt);

    }


    /**
     * Batch form: one UPDATE sets synced_at and clears queued for every listed id. Unlike the
     * single-id overload, it overwrites any earlier synced_at.
     */
    public void updateSyncedAndDequeue(List<Integer> ids, long syncedAt)
    {

        SQLiteDatabase db = getWritableDatabase();
        try
        {
            db.beginTransaction();
            db.execSQL(DungeonQueryHelper.getSyncingAndDequeueQuery(ids, syncedAt));
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }


    }

    /**
     * Adds one to the row's tries counter without touching queued or synced_at.
     */
    public void updateTries(long id)
    {
        getWritableDatabase().execSQL(DungeonQueryHelper.incrementTriesCount(id));
        Logger.getLogger().d("[11.4.5] DeathStar incrementing tries with ID: " + id);

    }

    /**
     * Reads the eventlog row at the cursor's current position; is_offline becomes a boolean by
     * comparing it with 1.
     */
    private EventObject getEvent(Cursor c)
    {

        int id = c.getInt(c.getColumnIndex("_id"));
        long createdAt = c.getLong(c.getColumnIndex("created_at"));
        long syncedAT = c.getLong(c.getColumnIndex("synced_at"));
        int tries = c.getInt(c.getColumnIndex("tries"));
        String event = c.getString(c.getColumnIndex("event"));
        String extras = c.getString(c.getColumnIndex("extras"));
        int isOffline = c.getInt(c.getColumnIndex("is_offline"));
        return new EventObject(id, event, createdAt, syncedAT, tries, extras,isOffline==1);
    }

    /**
     * Returns up to MAX_LEN events created strictly between sessionLength and sessionCreate that
     * have queued 0 and an _id above mLastFetchedValue; syncType decides whether already-synced
     * rows are included. The select and the per-row queued=1 updates run in one transaction.
     * Afterwards mLastFetchedValue holds the _id of the last row in the result, so the next call
     * continues after it; with no match the list is empty and the value is left unchanged.
     */
    ArrayList<EventObject> getEventsList(int syncType, long sessionLength, long sessionCreate, int MAX_LEN)
    {
        String query = DungeonQueryHelper.getEventsListQuery(syncType, sessionLength, sessionCreate, MAX_LEN, mLastFetchedValue);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        Cursor c = db.rawQuery(query, null);
        // On an empty cursor getCount() is 0, so the loop reads no row.
        c.moveToFirst();
        ArrayList<EventObject> result = new ArrayList<>();
        for (int i = 0; i < c.getCount(); i++)
        {
            // Fetch the events list and lock the row
            EventObject eventObject = getEvent(c);
            ContentValues values = new ContentValues();
            values.put("queued", 1);
            db.update("eventlog", values, "_id" + "=" + eventObject.getId(), null);
            result.add(eventObject);
            c.moveToNext();
        }
        if(result.size() > 0) {
            mLastFetchedValue = result.get(result.size() - 1).getId();
        }
        c.close();

        db.setTransactionSuccessful();
        db.endTransaction();
        Logger.getLogger().i("[11.4.6] DeathStar creating events for syncing: ");
        return result;

    }

    /**
     * Inserts a theme only when its theme id is non-empty; extras is not set, so the column
     * default '{}' applies. A row repeating theme_id, random_id and path breaks the UNIQUE
     * constraint, and the -1 that insert then returns is ignored.
     */
    public void addTheme(ThemesObject object)
    {

        if (!TextUtils.isEmpty(object.getThemeID()))
        {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("theme_id", object.getThemeID());
            cv.put("random_id", object.getRandomID());
            cv.put("expiry", object.getExpiryAt());
            cv.put("priority", object.getPriority());
            cv.put("offline", object.getOffline());
            cv.put("path", object.getPath());
            db.insert("themes", null, cv);
            Logger.getLogger().i("[11.4.7] Inserting theme : " + object.getThemeID() + " randomID " + object.getRandomID() + " expiry " + object
                    .getExpiryAt() + "priority" + object.getPriority() + " Offline" + object.getOffline());
        }
    }

    /**
     * The EXISTS query always yields one row holding 1 or 0, so isCached is true only when a
     * themes row matches all three values exactly.
     */
    public boolean isThemeCached(String themeID, String randomID, String path)
    {
        Logger.getLogger().i("[11.4.8] ThemesDB : Checking if already cached");
        String query = DungeonQueryHelper.getThemeCachedQuery(themeID, randomID, path);
        Cursor cursor = getWritableDatabase().rawQuery(query, null);
        boolean isCached = cursor.moveToFirst() && cursor.getInt(0) == 1;
        cursor.close();
        return isCached;
    }

    /**
     * First finds the themes with expiry below now and deletes the float ads stored under each
     * one's key; for example theme t1 with random id r7 clears the floatads rows whose theme_id is
     * t1-r7. The theme rows are removed only afterwards, because deleting them first would lose
     * the values needed to build those keys.
     */
    public void deleteExpiredThemes(long now)
    {
        Logger.getLogger().i("[11.4.9] Deleting expired themes");
        String query = DungeonQueryHelper.getExpiredThemesQuery(now);
        Cursor cursor = getWritableDatabase().rawQuery(query, null);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++)
        {
            String deleteQuery = DungeonQueryHelper.getExpiredFloats(cursor.getString(cursor.getColumnIndex("theme_id")) + "-" + cursor.getString(cursor.getColumnIndex("random_id")));
            getWritableDatabase().execSQL(deleteQuery);
            cursor.moveToNext();
        }
        cursor.close();
        String deleteQuery = DungeonQueryHelper.getDeleteExpiredThemesQuery(now);
        getWritableDatabase().execSQL(deleteQuery);
        Logger.getLogger().d("[11.4.10] Expired themes deleted");

    }

    /**
     * Deletes the themes whose _id is in the list, inside one transaction; their float ads are
     * left in place.
     */
    public void deleteThemes(List<String> randomIDs)
    {
        String query = DungeonQueryHelper.getDeleteThemeQuery(randomIDs);
        executeQuery(query);

    }

    /**
     * Looks up the theme by _id to build its float-ad key, deletes those float ads, then deletes
     * the theme row.
     */
    public void deleteTheme(int id)
    {
        String themeQuery = DungeonQueryHelper.getThemeQuery(id);
        Cursor cursor = getWritableDatabase().rawQuery(themeQuery, null);
        cursor.moveToFirst();
        String deleteQuery = DungeonQueryHelper.getExpiredFloats(cursor.getString(cursor.getColumnIndex("theme_id")) + "-" + cursor.getString(cursor.getColumnIndex("random_id")));
        getWritableDatabase().execSQL(deleteQuery);
        String query = DungeonQueryHelper.getDeleteThemeQuery(id);
        executeQuery(query);
        cursor.close();

    }

    /**
     * Finds themes with the same theme_id and random_id but a different path. If there are any, it
     * removes the float ads under that key and deletes only the first matching theme row. A theme
     * whose path equals the given one is left alone.
     */
    public void deleteTheme(String themeID, String randomID, String path)
    {
        String themeQuery = DungeonQueryHelper.getThemeQuery(themeID, randomID, path);
        Cursor cursor = getWritableDatabase().rawQuery(themeQuery, null);
        if (cursor.getCount() != 0)
        {
            cursor.moveToFirst();
            String deleteQuery = DungeonQueryHelper.getExpiredFloats(cursor.getString(cursor.getColumnIndex("theme_id")) + "-" + cursor.getString(cursor.getColumnIndex("random_id")));
            getWritableDatabase().execSQL(deleteQuery);
            String query = DungeonQueryHelper.getDeleteThemeQuery(cursor.getInt(cursor.getColumnIndex("_id")));
            executeQuery(query);
        }
        cursor.close();

    }

    /**
     * Runs a single statement inside its own transaction.
     */
    private void executeQuery(String query)
    {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.execSQL(query);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Maps the current themes row; offline and priority are not read into the object.
     */
    private ThemesObject getTheme(Cursor c)
    {
        int id = c.getInt(c.getColumnIndex("_id"));
        String themeID = c.getString(c.getColumnIndex("theme_id"));
        String randomID = c.getString(c.getColumnIndex("random_id"));
        long expiry = c.getLong(c.getColumnIndex("expiry"));
        String extras = c.getString(c.getColumnIndex("extras"));
        String path = c.getString(c.getColumnIndex("path"));
        ThemesObject object =new ThemesObject(id,themeID,randomID,expiry,extras,path);
        return object;
    }

    /**
     * Reads every row from the start and then closes the cursor, so callers must not use the
     * cursor afterwards.
     */
    private ArrayList<ThemesObject> getThemeList(Cursor cursor)
    {
        ArrayList<ThemesObject> result = new ArrayList<>(cursor.getCount());
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++)
        {
            result.add(getTheme(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Uses the same rule as deleteExpiredThemes: themes whose expiry is strictly below now.
     */
    public ArrayList<ThemesObject> getExpiredThemes(long now)
    {
        String query = DungeonQueryHelper.getExpiredThemesQuery(now);
        Cursor c = getWritableDatabase().rawQuery(query,null);
        ArrayList<ThemesObject> result = getThemeList(c);
        return result;
    }

    public ArrayList<ThemesObject> getAllThemes()
    {
        String query = DungeonQueryHelper.getAllThemesQuery();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor1 = db.rawQuery(query,null);
        ArrayList<ThemesObject> list =  getThemeList(cursor1);
        db.setTransactionSuccessful();
        db.endTransaction();
        return  list;
    }

    /**
     * Returns the first stored theme that has themeID but a different randomID, or null when there
     * is none.
     */
    public ThemesObject getThemeUpdated(String themeID, String randomID)
    {
        String query = DungeonQueryHelper.getThemesUpdateQuery(themeID, randomID);
        Cursor c = getWritableDatabase().rawQuery(query,null);
        ArrayList<ThemesObject> list = getThemeList(c);
        return (!list.isEmpty()) ? list.get(0) : null;

    }

    /**
     * Stores a float unit's JSON under a theme key. A second insert with the same theme_id and
     * unit_id breaks the UNIQUE constraint and is not stored.
     */
    public void insertFloatAd(String themeID, String unitID, String response)
    {
        ContentValues cv = new ContentValues();
        cv.put("theme_id", themeID);
        cv.put("unit_id", unitID);
        cv.put("json", response);
        getWritableDatabase().insert("floatads", null, cv);
        Logger.getLogger().d("[11.4.11] FloatAdDB inserting float unit:" + unitID);
    }

    /**
     * Works like insertFloatAd but sets ispreview to 1, so deletePreviewFloats can remove the row.
     */
    public void insertPreviewFloatAd(String themeID, String unitID, String response)
    {
        ContentValues cv = new ContentValues();
        cv.put("theme_id", themeID);
        cv.put("unit_id", unitID);
        cv.put("json", response);
        cv.put("ispreview", 1);
        getWritableDatabase().insert("floatads", null, cv);
        Logger.getLogger().d("[11.4.11] FloatAdDB inserting float unit:" + unitID);
    }

    /**
     * Looks up the unit's JSON under CampaignManager's active theme. Returns null when no row
     * exists. When a row exists but its JSON fails to parse, the error is logged and a
     * BannerContent is still built, with a null object.
     */
    public BannerContent getBannerContent(String unitID)
    {
        BannerContent content;
        Logger.getLogger().d("[11.4.12]retrieving Banner content for float unit:" + unitID);
        String query = DungeonQueryHelper.getBannerContentQuery(unitID, CampaignManager.getInstance().getActiveTheme());
        Cursor c = getWritableDatabase().rawQuery(query, null);
        if (c.getCount() != 0)
        {
            JSONObject object = null;
            try
            {
                c.moveToFirst();
                object = new JSONObject(c.getString(c.getColumnIndex("json")));
            } catch (JSONException e)
            {
                Logger.getLogger().e("[11.4.12] exception Retrieving float unit:" + unitID, e);

            }
            c.close();
            content = new BannerContent(unitID, object);
            return content;
        }
        c.close();
        return null;

    }

    /**
     * Does the same lookup as getBannerContent but returns only the parsed JSON: null both when no
     * row exists and when parsing fails.
     */
    public JSONObject getFloatJson(String unitID)
    {
        JSONObject object = null;
        Logger.getLogger().d("[11.4.12]retrieving float json for float unit:" + unitID);
        String query = DungeonQueryHelper.getBannerContentQuery(unitID, CampaignManager.getInstance().getActiveTheme());
        Cursor c = getWritableDatabase().rawQuery(query, null);
        if (c.getCount() != 0)
        {
            try
            {
                c.moveToFirst();
                object = new JSONObject(c.getString(c.getColumnIndex("json")));
            } catch (JSONException e)
            {
                Logger.getLogger().e("[11.4.12] exception Retrieving float unit:" + unitID, e);
            }
            c.close();
            return object;
        }
        c.close();
        return object;
    }

    /**
     * @param ids - Events to be dequeued
     */
    void dequeueEvents(ArrayList<EventObject> ids)
    {
        // A null or empty list does nothing; otherwise each event gets its own dequeue update
        // rather than one batch statement.
        if (ids != null && ids.size() != 0)
        {
            for (int i = 0; i < ids.size(); i++)
            {
                dequeue(ids.get(i).getId());
            }
        }
    }



    public void deletePreviewFloats()
    {
        String query = DungeonQueryHelper.getDeletePreviewFloats();
        getWritableDatabase().execSQL(query);
    }

    /**
     * True when at least one theme row has offline set to 1.
     */
    public boolean isOfflineCampaignAvailable()
    {
        String availableQuery = DungeonQueryHelper.isOfflineCampaignAvailable();
        Cursor cursor = getWritableDatabase().rawQuery(availableQuery, null);
        boolean isOfflineAvailable = cursor.getCount() != 0;
        cursor.close();
        return isOfflineAvailable;
    }

    /**
     * Returns the key in the same "theme_id-random_id" form that floatads uses. It takes the
     * highest-priority offline themes; among those, the earliest expiry comes first.
     */
    public String getOfflineTheme()
    {
        String themeQuery = DungeonQueryHelper.getOfflineTheme();
        Cursor cursor = getWritableDatabase().rawQuery(themeQuery, null);
        if (cursor.getCount() != 0)
        {
            Logger.getLogger().d("[11.4.12]retrieving offline theme");
            cursor.moveToFirst();
            String themeKey = cursor.getString(cursor.getColumnIndex("theme_id")) + "-" +
                    cursor.getString(cursor.getColumnIndex("random_id"));
            cursor.close();
            return themeKey;
        }
        cursor.close();
        return null;
    }
}
