/*
 * Stores offline requests as rows of one SQLite table keyed by request id. insertCommonRequest
 * flattens a CommonRequest, with headers and params as JSON object strings and the body as its
 * JSON text. getPendingRequests rebuilds every row into a new CommonRequest, and deleteRequest
 * drops a single row by id. One helper per process, built on the application context, owns the
 * database file.
 */
package in.co.cc.nsdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.co.cc.nsdk.network.CommonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests made with allowCaching wait here until SyncService sends them (highest priority,
 * then oldest, first). Observers are not stored: a sent request answers to ApiManager.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final String TABLE = "requests";
	private static MySQLiteHelper sInstance;

	private MySQLiteHelper(Context context) {
		super(context, "nordedex_requests.db", null, 1);
	}

	public static synchronized MySQLiteHelper getInstance(Context context) {
		if (sInstance == null) {
			// The application context is kept, so the singleton holds no activity alive.
			sInstance = new MySQLiteHelper(context.getApplicationContext());
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, api_index TEXT, url TEXT, "
				+ "request_type INTEGER, headers TEXT, params TEXT, body TEXT, priority INTEGER, "
				+ "time_stamp INTEGER, retries INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertCommonRequest(CommonRequest cr) {
		ContentValues values = new ContentValues();
		values.put("id", cr.getId());
		values.put("api_index", cr.getApiIndex());
		values.put("url", cr.getUrl());
		values.put("request_type", cr.getRequestType());
		values.put("headers", toJson(cr.getHeaders()));
		values.put("params", toJson(cr.getParam()));
		values.put("body", cr.getJsonData() == null ? null : cr.getJsonData().toString());
		values.put("priority", cr.getPriority());
		values.put("time_stamp", cr.getTimeStamp());
		values.put("retries", cr.getRetries());
		// CONFLICT_REPLACE makes a second insert with the same id overwrite the row, so storing a
		// request again, for example with a higher retry count, updates it instead of failing.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public List<CommonRequest> getPendingRequests() {
		List<CommonRequest> requests = new ArrayList<CommonRequest>();
		// Rows come back sorted by priority and then time_stamp, both ascending: rows with
		// priorities 2 and 1 yield the priority 1 row first, and rows with equal priority come
		// back oldest time_stamp first.
		Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "priority, time_stamp");
		try {
			while (c.moveToNext()) {
				CommonRequest cr = new CommonRequest();
				cr.setId(c.getString(c.getColumnIndexOrThrow("id")));
				cr.setApiIndex(c.getString(c.getColumnIndexOrThrow("api_index")));
				cr.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
				cr.setRequestType(c.getInt(c.getColumnIndexOrThrow("request_type")));
				cr.setHeaders(fromJson(c.getString(c.getColumnIndexOrThrow("headers"))));
				cr.setParam(fromJson(c.getString(c.getColumnIndexOrThrow("params"))));
				String body = c.getString(c.getColumnIndexOrThrow("body"));
				// A null body column means the request had no JSON data, so setJsonData is skipped
				// and the body stays unset.
				if (body != null) {
					cr.setJsonData(body);
				}
				cr.setPriority(c.getInt(c.getColumnIndexOrThrow("priority")));
				cr.setTimeStamp(c.getLong(c.getColumnIndexOrThrow("time_stamp")));
				cr.setRetries(c.getInt(c.getColumnIndexOrThrow("retries")));
				requests.add(cr);
			}
		} finally {
			// Closed in finally, so the cursor is released even if a column lookup throws.
			c.close();
		}
		return requests;
	}

	public void deleteRequest(String id) {
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { id });
	}

	private static String toJson(Map<String, String> map) {
		// A null map is stored as SQL NULL rather than as an empty object, and fromJson turns it
		// back into null.
		return map == null ? null : new JSONObject(map).toString();
	}

	private static HashMap<String, String> fromJson(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			HashMap<String, String> map = new HashMap<String, String>();
			for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, object.getString(key));
			}
			return map;
		} catch (JSONException e) {
			// Unparsable text yields null, the same as a missing column, so one bad row's headers
			// don't abort the read of the other rows.
			return null;
		}
	}
}
