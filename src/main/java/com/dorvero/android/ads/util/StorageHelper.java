/*
 * Groups static helpers for external and internal storage and for runtime permissions.
 * getStorageDir picks the app's external files directory when storage is mounted and falls back to
 * the internal cache directory; createCache uses it to build a DiskCache holding one entry.
 * saveVmaxFile and readVmaxConfig write and read one text file under a "vmax" folder at the
 * external storage root, and both refuse unless getStorageState reports read-write.
 * requestPermissions reaches the support library through reflection and draws on the static
 * permission arrays below.
 */
package com.dorvero.android.ads.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Class to help with external/internal storage functions
 */
public final class StorageHelper {
    // External storage states
    private static final int STATE_NONE = 0;
    /**
     * Ranks of external storage access; only STATE_WRITE lets the file helpers proceed.
     */
    private static final int STATE_READ = 1;
    private static final int STATE_WRITE = 2;

	private static String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};
	private static String[] phonePermissions = {
			Manifest.permission.READ_PHONE_STATE
	};
	/**
	 * The union of the three group arrays, sent whole when the release is not "6.0".
	 */
	private static String[] allPermissions = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

    private static int getStorageState() {
        String state = Environment.getExternalStorageState();

        // MEDIA_MOUNTED means read-write and MEDIA_MOUNTED_READ_ONLY means read only; every other
        // state, such as removed or shared, maps to STATE_NONE.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return STATE_WRITE;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return STATE_READ;
        } else {
            return STATE_NONE;
        }

    }

    /**
     * Create the cache directory, if needed, and the DiskCache
     * @param cacheData
     * @return DiskCache
     */
    public static DiskCache createCache(String cacheData, String cacheKey, Context ctx) {
        // Any exception from directory lookup or cache creation makes the result null, but a
        // failed write inside put is only logged there, so a non-null cache may still lack the
        // entry.
        DiskCache cache = null;
        try {
            // Get the directory where we store the cache.
            File cacheDir = getStorageDir(ctx, "cache");

            // Set up a DiskCache if we have a directory to cache into.
            cache = DiskCache.create(cacheDir, 5 * 1024 * 1024);

            if (cache != null) {
                cache.put(cacheKey, cacheData);
            }
        } catch (Exception e) {
            cache = null;
        }
        return cache;
    }

    /**
     * Get a usable cache directory (external if available, internal otherwise)
     * @param appContext
     * @param path
     * @return the directory for the given path
     */
    public static File getStorageDir(Context appContext, String path) {

        String cacheDir;

        String state = Environment.getExternalStorageState();

        // Both checks must pass, or the internal cache directory is used. For path "cache" the
        // result is <external files dir>/cache or <internal cache dir>/cache, and the directory
        // itself is not created here; DiskCache.create does that.
        if (Environment.MEDIA_MOUNTED.equals(state) &&
            appContext.getExternalFilesDir(null) != null) {

            cacheDir = appContext.getExternalFilesDir(null).getAbsolutePath();

            return new File(cacheDir + File.separator + path);
        } else {
            cacheDir = appContext.getCacheDir().getPath();

            return new File(cacheDir + File.separator + path);
        }

    }
    /**
     * Returns "" when storage is not mounted read-write or the file can't be opened; otherwise
     * returns the whole file with its line breaks removed.
     */
    public static String readVmaxConfig(Context ctx)
    {
        String value= "";
        int storage = getStorageState();
        if ((storage == STATE_READ) || (storage == STATE_NONE))
            return value;
        else
        {
            try {
                // openVmaxFile returns null rather than throwing when the file is missing, so that
                // case leaves value empty.
                InputStream inputStream = openVmaxFile();

                if ( inputStream != null ) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString = "";
                    StringBuilder stringBuilder = new StringBuilder();

                    // readLine strips terminators and nothing adds them back, so lines "a" and "b"
                    // are joined as "ab".
                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append(receiveString);
                    }

                    inputStream.close();
                    value = stringBuilder.toString();

                }
            }
            catch (FileNotFoundException e) {
                Log.e("login activity", "File not found: " + e.toString());
            } catch (IOException e) {
                Log.e("login activity", "Can not read file: " + e.toString());
            }

        }
        return value;
    }

    /**
     * Looks up ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions by name. If
     * the support library classes or methods are absent, the reflective lookup throws and the
     * catch only logs, so no request is made. The answer arrives in the Activity's permission
     * callback with the request code chosen here.
     */
    public static void requestPermissions(Activity ctx)
	{
		try {
			String versionRelease = Build.VERSION.RELEASE;
			Log.i ("vmax", "versionRelease : "+versionRelease);
			Context context = ctx.getBaseContext();
			Class c = Class.forName("android.support.v4.content.ContextCompat");
			if (c!=null) {
				Method m = c.getDeclaredMethod("checkSelfPermission", Context.class, String.class);
				int permissionStorage = (int) m.invoke (null, context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				int permissionLocation = (int) m.invoke (null, context, Manifest.permission.ACCESS_FINE_LOCATION);
				int permissionPhone = (int) m.invoke (null, context, Manifest.permission.READ_PHONE_STATE);

				Class httpClient = Class.forName("android.support.v4.app.ActivityCompat");
				Method methodSet = httpClient.getDeclaredMethod ("requestPermissions", Activity.class, String[].class, int.class);

				// Only a release string exactly equal to "6.0" asks just for the groups not yet
				// granted, in one request (code 1, 2 or 3 for a single group, 4 for several). Every
				// other release asks for all five permissions at once with code 4.
				if(versionRelease.equalsIgnoreCase("6.0")) {
					ArrayList<String> needed = new ArrayList<String>();
					int requestCode = 0;
					if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
						Collections.addAll(needed, storagePermissions);
						requestCode = 1;
						Log.i ("vmax", "Storage Permission granted: ");
					}
					if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
						Collections.addAll(needed, locationPermissions);
						// Trace: with storage granted and location and phone denied, needed holds
						// coarse location, fine location and phone state, and the code becomes 2,
						// then 4 once phone is added.
						requestCode = (requestCode == 0) ? 2 : 4;
						Log.i ("vmax", "Location Permission granted: ");
					}
					if (permissionPhone != PackageManager.PERMISSION_GRANTED) {
						Collections.addAll(needed, phonePermissions);
						requestCode = (requestCode == 0) ? 3 : 4;
						Log.i ("vmax", "Phone state Permission granted: ");
					}
					if (!needed.isEmpty()) {
						methodSet.invoke (null, ctx, needed.toArray(new String[needed.size()]), requestCode);
					}
				}
				else {
					methodSet.invoke (null, ctx, allPermissions, 4);
					Log.i ("vmax", "Permissions granted: ");
				}
			}
		} catch (Exception e) {
			Log.i("vmax", "Exception android support function is missing: " + e);
		}
	}

    /**
     * Returns false without writing unless storage is mounted read-write. Otherwise writes _value
     * as the whole content of <external root>/vmax/VmaxUniversal.txt, replacing any earlier
     * content, and returns false on an I/O failure.
     */
    public static boolean saveVmaxFile(String _value)
    {
        FileOutputStream fileOutput = null;
        boolean status =  true;
        int state= getStorageState();
        if ((state == STATE_READ) ||(state == STATE_NONE))
            return false;
        else {

            try {
                File folder = null;
                File file = null;
                StringBuilder sb = new StringBuilder();
                File sdCardDirectory = Environment.getExternalStorageDirectory();

                // Create the vmax folder on external storage
                if (sdCardDirectory != null) {
                    String path;
                    path = sdCardDirectory.getPath() + "/vmax/";
                    folder = new File(path);
                    // mkdirs also creates missing parents. Its result is not checked, so a failure
                    // shows up when the stream is opened and is caught as FileNotFoundException.
                    if (!folder.exists())
                        folder.mkdirs();
                }
                String filePath = sb.append(folder.getPath()).append("/VmaxUniversal.txt").toString();
                file = new File(filePath);
                if(!file.exists())
                    file.createNewFile();
                fileOutput = new FileOutputStream(file);
                // getBytes uses the platform default charset, as does the InputStreamReader in
                // readVmaxConfig, so both sides match on the same device.
                fileOutput.write(_value.getBytes());
                fileOutput.close();

            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        }
                    }
                status = false;
            }
            catch (IOException e) {
                e.printStackTrace();
                // Reached when write or close fails after the stream opened, so the stream is
                // closed here before false is returned.
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                        }
                        catch (IOException ioe) {
                        ioe.printStackTrace();
                        }
                }
                status = false;
            }

        }
        return  status;

    }

    /**
     * Opens the file saveVmaxFile writes; java.io.File path normalization collapses the doubled
     * slash from joining "/vmax/" and "/VmaxUniversal.txt". Returns null when the file can't be
     * opened, and the caller must close the stream.
     */
    private static InputStream openVmaxFile()
    {
        FileInputStream target = null;
        String path = Environment.getExternalStorageDirectory().getPath() + "/vmax/";
        try {
            Log.i("vmax","path: "+path);
            File file = new File(path+"/VmaxUniversal.txt");
            Log.i("vmax","path file: "+file.getPath());
            target = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Log.i("vmax","path FileNotFoundException: "+e);
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return  target;

    }

}
