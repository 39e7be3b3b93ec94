/*
 * Keeps strings as files in one directory, each named by URL-encoding its key after a "story_"
 * prefix, and remembers key-to-path pairs in memory. create checks that the directory exists and
 * is writable before it builds an instance. put writes a file only for keys not yet in the map.
 * getCachedPath answers from the map first and otherwise looks for the file the key would map to,
 * so files left by an earlier instance are still found.
 */
package com.dorvero.android.ads.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiskCache
{
	private final File directory;
	private int currentSize = 0;
	private final Map<String, String> entries;

	private DiskCache(File directory, long maxSize)
	{
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		// Access-ordered map (third argument true), wrapped so that each single call is
		// synchronized.
		entries = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));
		this.directory = directory;
	}

	public static DiskCache create(File directory, long maxSize)
	{
		// mkdir creates only the last level, so with a missing parent the check below fails and
		// null is returned.
		if (!directory.exists())
			directory.mkdir();

		if (!directory.isDirectory() || !directory.canWrite())
			return null;

		return new DiskCache(directory, maxSize);
	}

	private static String createFilePath(File cacheDirectory, String pathToStore)
	{
		String finalFile = null;

		try
		{
			finalFile = cacheDirectory.getAbsolutePath() + File.separator + "story_" + URLEncoder.encode(pathToStore.replace("*", ""), "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			Log.e("DiskLruCache", "createFilePath - "+e);
		}
		return finalFile;
	}

	public final String getCachedPath(String key)
	{
		String path = entries.get(key);
		if (path != null)
		{
			Log.d("DiskLruCache", "Disk cache hit");
		} else
		{
			path = createFilePath(directory, key);
			if (!new File(path).exists())
			{
				path = null;
			}
		}

		return path;
	}

	private static boolean writeFile(String jsonData, String fName) throws IOException, FileNotFoundException
	{
		boolean success = false;
		BufferedWriter writer = null;
		try
		{
			writer = new BufferedWriter(new FileWriter(fName));
			writer.write(jsonData);
			success = true;

		} finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
		return success;

	}

	// Public functions
	public final void put(String key, String jsonString)
	{
		if (entries.get(key) == null)
		{
			try
			{
				String path = createFilePath(directory, key);
				writeFile(jsonString, path);
				entries.put(key, path);
				entries.size();
				File file = new File(path);
				// Adds the written file's byte length, truncated to int.
				currentSize = (int) (currentSize + file.length());
			} catch (FileNotFoundException e)
			{
				Log.e("DiskLruCache", "Error in put: " + e.getMessage());
			} catch (IOException e)
			{
				Log.e("DiskLruCache", "Error in put: " + e.getMessage());
			}
		}
	}
}
