/*
 * Keeps a key-to-object map in memory and persists the whole map as one Java-serialized blob in
 * the single row 'keys' of the gamedata table. init must run first, with an Activity, to build the
 * helper, create the database file if it is absent, open it and load the saved map, or start an
 * empty one. Reads come from memory only; every addValue, clear or remove rewrites the whole row.
 * Each database read or write closes the connection afterwards, and the next one reopens it. All
 * database work locks on one static object.
 */
package com.nordedex.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

class SQLGlobalStorage extends SQLiteOpenHelper {

	private static String DATA_BASE_PATH;
	private static final String DATA_BASE_NAME = "gamedata";
	private SQLiteDatabase myDataBase;
	private Context context;
	private static SQLGlobalStorage instance = null;
	private Hashtable<String , Object> sqlHashTable;
	private static Object sync = new Object();
	private SQLGlobalStorage(Context context) {
		super(context, DATA_BASE_NAME, null, 1);
		// Static path shared with checkDataBase and openDataBase, taken from the app's database
		// directory.
		DATA_BASE_PATH = context.getDatabasePath(DATA_BASE_NAME).getParent() + "/";
		this.context = context;
	}

	public void createDataBase() throws Exception {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			System.out.println();
		} else {
			// Makes the helper create the file and run onCreate, so the table exists before
			// openDataBase opens it by path.
			getReadableDatabase();
		}
	}

	private boolean checkDataBase() {
		File dbFile = new File(DATA_BASE_PATH + DATA_BASE_NAME);
		return dbFile.exists();
	}

	public void openDataBase() throws Exception {
		String myPath = DATA_BASE_PATH + DATA_BASE_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	public Object getValue(String key) {
		Object obj = null;
		if (sqlHashTable.containsKey(key)) {
			obj = sqlHashTable.get(key);
		}
		return obj;
	}
	
	/**
	 * A null object makes Hashtable.put throw NullPointerException before anything is written; put
	 * replaces an existing key's value.
	 */
	public void addValue(String key, Object object){
		if(sqlHashTable.contains(key)){
			sqlHashTable.remove(key);
		}
		
		sqlHashTable.put(key, object);
		updateInternalTable();
	}
	
	public boolean isContains(String key){
		return sqlHashTable.containsKey(key);
	}

	public void clear(){
		sqlHashTable.clear();
		updateInternalTable();
	}

	public void remove(String key){
		if(sqlHashTable.containsKey(key)){
			sqlHashTable.remove(key);
			updateInternalTable();
		}
	}

	public static void init(Context context) {
		try {
			// A non-Activity context fails this cast; the exception is printed and instance keeps
			// its previous value.
			Activity act = (Activity) context;
			Context con = act.getApplicationContext();
			instance = new SQLGlobalStorage(con);
			instance.createDataBase();
			instance.openDataBase();
			Hashtable<String , Object> table = instance.getInternalTable();
			if(table != null){
				instance.sqlHashTable = table;				
			}
			else{
				instance.sqlHashTable = new Hashtable<String , Object>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static SQLGlobalStorage getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		synchronized (sync) {
			try {
				db
				.execSQL("CREATE TABLE gamedata (colkey TEXT PRIMARY KEY , colvalues BLOB)");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		synchronized (sync) {
			db.execSQL("DROP TABLE IF EXISTS gamedata");
			onCreate(db);
		}		
	}
	
	/**
	 * Upserts the single 'keys' row: it inserts when the table is empty and updates otherwise.
	 * Values that cannot be serialized make the write fail with a printed stack trace, leaving the
	 * stored row unchanged.
	 */
	private void updateInternalTable(){
		synchronized (sync) {
			Cursor c = null;
			try{
				
				if(myDataBase == null || !myDataBase.isOpen()){
					openDataBase();
				}
				c = myDataBase.rawQuery("SELECT * FROM gamedata", null);
				if(!c.moveToFirst()){
					ContentValues cv = new ContentValues();
					cv.put("colkey", "keys");
					cv.put("colvalues", seralizeSQL(sqlHashTable));
					myDataBase.insert("gamedata", "colkey", cv);
				}else{
					ContentValues cv = new ContentValues();
					cv.put("colkey", "keys");
					cv.put("colvalues", seralizeSQL(sqlHashTable));
					myDataBase.update("gamedata", cv, "colkey=?", new String[]{"keys"});
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				try{
					if(c != null){
						c.close();
					}
					close();
				}catch(Exception e){}
			}
		}
	}
	
	/**
	 * Returns null both for an empty table and for any read or deserialization error, so init then
	 * starts an empty map and the next write overwrites the stored row.
	 */
	@SuppressWarnings("unchecked")
	private Hashtable<String , Object> getInternalTable(){
		synchronized (sync) {
			Cursor c = null;
			try{
				if(myDataBase == null|| !myDataBase.isOpen()){
					openDataBase();
				}
				c = myDataBase.rawQuery("SELECT * FROM gamedata", null);
				if(!c.moveToFirst()){
					return null;
				}
				else {
					return (Hashtable)deseralizeSQL(c.getBlob(1));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				try{
					if(c != null){
						c.close();
					}
					close();
				}catch(Exception e){}
			}
			return null;
		}
		
	}
	
	
	
	 /** 
	   * deseralizeSQL: converts the bytes to object.
	   * @param	bytes serialized data
	   * @return	Object
	   * @exception	 Exception
	   */
	  private Object deseralizeSQL(byte[] bytes) throws Exception{
		  ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		  ObjectInputStream  ois = new ObjectInputStream(bis);
		  Object temp = ois.readObject();
		  bis.close();
		  ois.close();
		  return temp;
	  }
	  
	  /**
	   * seralize object into byte array
	   */
	  private byte[] seralizeSQL(Object o)throws Exception{
		  ByteArrayOutputStream bos = new ByteArrayOutputStream();
		  ObjectOutputStream os = new ObjectOutputStream(bos);
		  os.writeObject(o);
		  // Flush before toByteArray, since ObjectOutputStream buffers its output.
		  os.flush();
		  byte[] array = bos.toByteArray();
		  os.close();
		  bos.close();
		  return array;
	  }
}
