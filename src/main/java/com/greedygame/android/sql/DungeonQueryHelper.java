/*
 * Builds the SQL strings that DungeonMaster runs: the three table schemas and the statements for
 * the event queue, themes and float ads. Each string argument goes inside a single-quoted literal
 * after escape doubles its single quotes, while numbers and id lists are joined into the text
 * directly. Nothing here touches the database itself.
 */
package com.greedygame.android.sql;

import android.text.TextUtils;

import com.greedygame.android.constants.DeathStarConstants;
import com.greedygame.android.logger.Logger;

import java.util.List;

class DungeonQueryHelper
{


    /**
     * Clears queued on every row; DungeonMaster runs this in dequeueAll.
     */
    public static final String DEQUEUE_ALL_QUERY = "UPDATE eventlog SET queued = 0";


    /**
     * priority is declared TEXT, and extras defaults to '{}'. Uniqueness covers theme_id,
     * random_id and path together, so one theme id can have many rows.
     */
    public static final String THEMES_CREATE_QUERY = "CREATE TABLE " +
            "themes" + '(' + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            "theme_id" + " TEXT NOT NULL," +
            "random_id" + " TEXT NOT NULL," +
            "expiry" + " INTEGER , " +
            "extras" + " TEXT DEFAULT '{}'," +
            "offline" + " INTEGER DEFAULT 0," +
            "priority" + " TEXT DEFAULT 0," +
            "path" + " TEXT NOT NULL , UNIQUE(" + "theme_id" + ',' + "random_id" + ',' + "path" + "))";


    /**
     * queued defaults to 0, but DungeonMaster's enqueue writes 1. UNIQUE(event, created_at)
     * rejects a second event with the same name and timestamp.
     */
    public static final String EVENT_LOG_CREATE_QUERY = "CREATE TABLE " + "eventlog" + '(' +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            "event" + " TEXT NOT NULL," +
            "created_at" + " INTEGER NOT NULL," +
            "synced_at" + " integer DEFAULT 0, " +
            "tries" + " integer DEFAULT 0," +
            "queued" + " integer DEFAULT 0," +
            "extras" + " TEXT DEFAULT '{}'," +
            "is_offline" + " INTEGER DEFAULT 0," +
            " UNIQUE(" + "event" + ',' + "created_at" + " ))";


    /**
     * theme_id holds the combined theme_id-random_id key that DungeonMaster builds, and each unit
     * appears at most once per key.
     */
    public static final String FLOATADS_CREATE_QUERY = "CREATE TABLE " + "floatads" + '(' +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            "theme_id" + " TEXT NOT NULL," +
            "unit_id" + " TEXT NOT NULL," +
            "json" + " TEXT NOT NULL," +
            "ispreview" + " INTEGER DEFAULT 0," +
            " UNIQUE(" + "theme_id" + ',' + "unit_id" + " ))";



    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal.
     */
    private static String escape(String value)
    {
        // null passes through unchanged; for example it's becomes it''s, which SQL reads back as
        // one quote.
        return value == null ? null : value.replace("'", "''");
    }

    public static String getDequeueQuery(long event)
    {
        return "UPDATE " + "eventlog" + " SET " + "queued" + "=0 WHERE " + "_id" + "=" + event;
    }

    public static String incrementTriesCount(long event)
    {
        return "UPDATE " + "eventlog" + " SET " + "tries" + "=" + "tries" + "+1 WHERE " + "_id" + "=" + event;
    }


    /**
     * Builds the page query for getEventsList, with created_at strictly between sessionLength and
     * sessionCreate. For example, 1000, 5000, lastValue 40 and MAX_LEN 20 select at most 20 rows
     * with created_at from 1001 to 4999, queued 0 and _id above 40. NOT_SYNCED also requires
     * synced_at to be 0, and any other mode returns an empty string.
     */
    public static String getEventsListQuery(int mode, long sessionLength, long sessionCreate, int MAX_LEN, int lastValue)
    {
        String query = "";
        if (mode == DeathStarConstants.Type.ALL.getValue())
            query = "SELECT * FROM " + "eventlog" + " WHERE ((" + "created_at" + ">"
                    + sessionLength + ") AND (" + "created_at" + " < " + sessionCreate
                    + ") AND (" + "queued" + "=" + "'0'" + ") AND (" + "_id" + " > " +
                    lastValue + ")) LIMIT " + MAX_LEN;
        else if (mode == DeathStarConstants.Type.NOT_SYNCED.getValue())
            query = "SELECT * FROM " + "eventlog" + " WHERE ((" + "created_at" + ">"
                    + sessionLength + ") AND (" + "created_at" + " < " + sessionCreate
                    + ") AND " + "synced_at" + "=" + "'0'" + " AND " + "queued" + "=" + "'0'" +
                    " AND " + "_id" + " > " + lastValue + ") LIMIT " + MAX_LEN;
        return query;
    }

    public static String getThemeCachedQuery(String themeID, String randomID, String path)
    {
        return "SELECT EXISTS ( SELECT * FROM " + "themes" + " WHERE " + "theme_id" + "='" + escape(themeID) + "' AND "
                + "random_id" + "='" + escape(randomID) + "' AND " + "path" + "='" + escape(path) + "')";
    }

    /**
     * The listed values are matched against _id and joined with ", " without quoting.
     */
    public static String getDeleteThemeQuery(List<String> randomIDs)
    {
        return "DELETE FROM " + "themes" + " WHERE " + "_id" + " IN (" + TextUtils.join(", ", randomIDs) + ")";
    }

    public static String getDeleteExpiredThemesQuery(long now)
    {
        return "DELETE FROM " + "themes" + " WHERE " + "expiry" + " < " + now;
    }

    public static String getDeleteThemeQuery(int id)
    {
        return "DELETE FROM " + "themes" + " WHERE " + "_id" + "=" + id;
    }

    public static String getExpiredThemesQuery(long now)
    {
        return "SELECT * FROM " + "themes" + " WHERE " + "expiry" + " < " + now;
    }

    public static String getThemeQuery(long id)
    {
        return "SELECT * FROM " + "themes" + " WHERE " + "_id" + " =" + id;
    }

    /**
     * Matches theme_id and random_id but requires the path to differ from the given one.
     */
    public static String getThemeQuery(String themeID, String randomID, String path)
    {
        return "SELECT * FROM " + "themes" + " WHERE " + "theme_id" + " ='" + escape(themeID) + "' AND " + "random_id" + " ='" + escape(randomID) + "' AND " + "path" + "!='" + escape(path) + "'";
    }

    /**
     * Selects themes that share theme_id but have a different random_id.
     */
    public static String getThemesUpdateQuery(String themeID, String randomID)
    {
        return "SELECT * FROM " + "themes" + " WHERE " + "theme_id" + " = '" + escape(themeID) + "' AND " + "random_id" + " !='" + escape(randomID) + "'";
    }

    /**
     * themeID here is the floatads key, matched together with the unit id.
     */
    public static String getBannerContentQuery(String unitID, String themeID)
    {
        return "SELECT * FROM " + "floatads" + " WHERE " + "unit_id" + " = '" + escape(unitID) + "' AND " + "theme_id" + "='" + escape(themeID) + "'";

    }

    /**
     * Builds an insert like DungeonMaster's enqueue but without is_offline, so that column gets
     * its default 0.
     */
    public static String getEnqueueQuery(String event, long now, String extras)
    {
        String insertQuery = "INSERT INTO " + "eventlog" + "( " + "event" +
                " , " + "created_at" + " , " + "extras" + " , " + "queued" + ")" +
                " VALUES (" + "'" + escape(event) + "'" + " , " + now + " , " + "'" + escape(extras) + "'" + " , " + 1 + ")";
        return insertQuery;
    }

    /**
     * Sets synced_at and clears queued in one statement; for example ids 3, 5, 9 with syncedAt
     * 1700 give UPDATE eventlog SET synced_at = 1700, queued = 0 WHERE _id IN  (3,5,9).
     */
    public static String getSyncingAndDequeueQuery(List<Integer> ids, long syncedAt)
    {
        StringBuilder sql = new StringBuilder(
                "UPDATE " + "eventlog");
        sql.append(" SET " + "synced_at");
        sql.append(" = " + syncedAt + ", " + "queued" + " = 0 WHERE " + "_id");
        sql.append(" IN  (");
        int numIds = ids.size();
        for (int i = 0; i < numIds; i++)
        {
            if (i != 0)
            {
                sql.append(",");
            }
            sql.append(ids.get(i));
        }
        sql.append(")");
        Logger.getLogger().d(sql.toString());
        return sql.toString();
    }

    /**
     * Deletes the float ads stored under one theme key.
     */
    public static String getExpiredFloats(String themeID)
    {
        return "DELETE FROM " + "floatads" + " WHERE " + "theme_id" + " ='" + escape(themeID) + "'";
    }

    public static String getAllThemesQuery()
    {
        return "SELECT * FROM " + "themes";
    }

    /**
     * Removes only the rows that insertPreviewFloatAd flagged.
     */
    public static String getDeletePreviewFloats()
    {
        return "DELETE FROM " + "floatads" + " WHERE " + "ispreview" + "=1";
    }

    public static String getOfflineTheme()
    {
        // The inner MAX applies the same offline filter, so the top-priority offline themes are
        // returned.
        return "SELECT * FROM " + "themes" + " WHERE " + "offline" + " =1" +
                " AND " + "priority" + "=( SELECT MAX(" + "priority" +
                ") FROM " + "themes" + " WHERE " + "offline" + " =1" + ") ORDER BY " + "expiry" + " ASC";
    }

    /**
     * DungeonMaster only checks whether this returns any row.
     */
    public static String isOfflineCampaignAvailable()
    {
        return "SELECT * FROM " + "themes" + " WHERE " + "offline" + " =1";
    }
}
