package com.greedygame.android.sql.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of DungeonMaster's eventlog table, as deathstar sends it.
 */
public class EventObject {
    private final int mId;
    private final String mEvent;
    private final long mCreated;
    private final long mSynced;
    private final int mTries;
    private final String mExtras;
    private final boolean mOffline;

    public EventObject(int id, String event, long created, long synced, int tries, String extras, boolean offline) {
        mId = id;
        mEvent = event;
        mCreated = created;
        mSynced = synced;
        mTries = tries;
        mExtras = extras;
        mOffline = offline;
    }

    public int getId() {
        return mId;
    }

    public long getCreated() {
        return mCreated;
    }

    /**
     * Extras are stored as JSON text; they go out as an object when they parse, else as text.
     */
    public JSONObject getJSONObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", mId);
        object.put("event", mEvent);
        object.put("created_at", mCreated);
        object.put("synced_at", mSynced);
        object.put("tries", mTries);
        object.put("is_offline", mOffline);
        try {
            object.put("extras", new JSONObject(mExtras));
        } catch (JSONException | NullPointerException e) {
            object.put("extras", mExtras);
        }
        return object;
    }
}
