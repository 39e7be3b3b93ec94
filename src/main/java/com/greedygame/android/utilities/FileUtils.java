/*
 * File helpers for a local file cache: recursive deletion, MD5 checksums of files, saving a byte
 * array to disk with a length check, checking whether a URL's file is cached, and resolving
 * app-private or external storage paths. download calls delete to clear a file whose size differs
 * before rewriting it, and isVideoDownloaded uses getFileName to turn a URL into the key it passes
 * to CampaignManager. Most failures are logged and reported as null or false, while download and
 * readTextFile let IOException reach the caller.
 */
package com.greedygame.android.utilities;

import android.content.Context;
import android.util.Log;

import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
	public static final Logger logger = Logger.getLogger();
	/**
	 * Removes depth-first, because File.delete fails on a directory that still has entries. A
	 * failure is only logged, so callers cannot tell whether the removal worked.
	 */
	public static void delete(File f) {
		if (f.isDirectory()) {
			Logger.getLogger().i("[12.2.0] Removing Directory" + f.getName());
			for (File c : f.listFiles())
				delete(c);
		}
		if (f.delete()) {
			logger.d("[12.2.1] Removed file : " + f.getName());
		} else {
			logger.e("[12.2.1] Failed to delete file : " + f.getName());
		}
	}

	/**
	 * Streams the file through MD5 in 1 KB chunks and returns a 32-character lowercase hex digest.
	 * It returns null for a missing file or after any caught exception, since digest is still null
	 * then.
	 */
	public static String getChecksum(String filepath) {
		String digest = null;
		try {
			File f = new File(filepath);
			if (f.exists() == false) {
				return null;
			}
			MessageDigest md = MessageDigest.getInstance("MD5");
			FileInputStream fis = new FileInputStream(filepath);
			try {
				byte[] dataBytes = new byte[1024];

				int nread = 0;
				while ((nread = fis.read(dataBytes)) != -1) {
					md.update(dataBytes, 0, nread);
				}
			} finally {
				// Closing in finally releases the file even when a read throws, and that exception
				// still reaches the outer catches.
				fis.close();
			}

			byte[] mdbytes = md.digest();

			// convert the byte to hex format
			StringBuffer sb = new StringBuffer("");
			// Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded pair: byte
			// 0x0A becomes 0x10A, giving "10a" and then "0a"; byte -1 masks to 255, giving 0x1FF,
			// "1ff" and then "ff".
			for (int i = 0; i < mdbytes.length; i++) {
				sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16)
						.substring(1));
			}

			digest = sb.toString();
		} catch (IOException e) {
			Logger.getLogger().e("[12.2.2] Checksum IOException", e);
		} catch (NoSuchAlgorithmException e) {
			Logger.getLogger().e("[12.2.2] Checksum No AlgoException", e);
		} catch (Exception e) {
			Logger.getLogger().e("[12.2.2] Checksum Exception", e);
		}
		return digest;

	}

	/**
	 * Returns the text after the last '/': "a/b/clip.mp4" gives "clip.mp4", a path with no slash
	 * is returned whole (-1 + 1 = 0), and a trailing slash gives "".
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1, path.length());
	}

	/**
	 * Returns true when the bytes are written or a file of the same length already exists. An
	 * empty array returns true without touching the disk.
	 */
	public static boolean download(byte[] byArray, final String filePath)
			throws IOException {

		Logger.getLogger().i("[12.2.3] AcceptedFileLength is : " + byArray.length);

		if (byArray.length == 0)
			return true;

		File file = new File(filePath);
		if (file.exists()) {
			// Only sizes are compared, so an existing file of equal length but different content
			// is kept as it is.
			if (byArray.length == file.length()) {
				Logger.getLogger().d(
						"[12.2.4] File " + filePath + " already getValue of length "
								+ byArray.length);
				return true;
			} else {
				Logger.getLogger().e(
						"[12.2.4] File " + filePath
								+ " getValue but failed length check. Deleting");
				delete(file);
			}
		}

		long length = byArray.length;
		// FileOutputStream creates or truncates the file; if the parent folder is missing it
		// throws FileNotFoundException to the caller.
		OutputStream bos = new FileOutputStream(file);
		InputStream bis = new ByteArrayInputStream(byArray);
		long fileDownoadLength = 0;
		int inByte;
		byte[] buffer = new byte[4096];
		Logger.getLogger().i(
				"[12.2.5] Saving file " + filePath + " with length "
						+ byArray.length);
		try {
			while ((inByte = bis.read(buffer)) != -1) {
				fileDownoadLength += inByte;
				bos.write(buffer, 0, inByte);
			}
		} catch (IOException e) {
			bos.close();
			throw e;
		}
		// A ByteArrayInputStream yields every byte, so the totals normally match; on a mismatch
		// the partial file is deleted and false is returned.
		if (length != fileDownoadLength) {
			Logger.getLogger()
					.e("[12.2.6] File write length does not match response byte"
							+ " length. Possible corruption. Deleting");
			bos.flush();
			delete(file);
			bos.close();
			bis.close();
			return false;
		}

		bos.close();
		bis.close();

		return true;

	}
	/**
	 * True only when CampaignManager gives a non-empty local path for the URL's file name and a
	 * file exists there.
	 */
	public static boolean isVideoDownloaded(String renderUrl) {
		String fileName = getFileName(renderUrl);

		String videoPath = CampaignManager.getInstance().getUnitLocalPath(
				fileName);

		Logger.getLogger().d("[4.12.1] New VideoView created for url " + renderUrl);

		if (!StringUtils.isNullOrEmpty(videoPath)) {
			File videoFile = new File(videoPath);
			if (videoFile.exists()) {
				Logger.getLogger().d("[4.12.2] Video cached for " + renderUrl);
				return true;
			}
		}
		Logger.getLogger().d("[4.12.3] Video not cached for " + renderUrl);
		return false;
	}
	/**
	 * Builds a path string but never creates the file itself. The external branch uses
	 * getExternalFilesDir, which gives null when that storage is unavailable. The internal branch
	 * creates the folder under getFilesDir, and a failed mkdirs yields null. For example, folder
	 * "logs" and file "a.log" give "<filesDir>/logs/a.log".
	 */
	public static String createFile(Context context, final String folderName,
			String fileName, boolean isExternalPublic) {
		String path = null;
		File file = null;
		try {
			if (isExternalPublic) {
				file = context.getExternalFilesDir(folderName);
				if (file != null) {
					path = file.getAbsolutePath();
					if (fileName != null) {
						path += File.separator + fileName;
					}
				}
			} else {
				File baseStorageDir = context.getFilesDir();
				file = new File(baseStorageDir, folderName);
				if (!file.exists()) {
					if (!file.mkdirs()) {
						throw new Exception("[12.2.7] Folder not created");
					}
				}
				path = file.getAbsolutePath();
				if (fileName != null) {
					path += File.separator + fileName;
				}

			}
		} catch (Exception e) {
			Log.e("GreedyGameAgent", "[12.2.8] Exception while creating file : "
					+ e.toString());
			return null;
		}
		return path;
	}

	/**
	 * Gives names of the form Log_<yyyy-MM-dd>_<epoch millis>.log, and the millisecond part keeps
	 * names from the same day apart.
	 */
	public static String getNewLogFile() {
		return "Log_" + StringUtils.getSimpleDate() + "_"
				+ StringUtils.getEpoch() + ".log";
	}

	/**
	 * Same storage rules as createFile, returning only the folder's absolute path, or null on
	 * failure.
	 */
	public static String createDirectory(Context context, String name,
			boolean isExternalPublic) {
		String path = null;
		File file = null;
		try {
			if (isExternalPublic) {
				file = context.getExternalFilesDir(name);
				if (file != null)
					path = file.getAbsolutePath();
			} else {
				File baseStorageDir = context.getFilesDir();
				file = new File(baseStorageDir, name);
				if (!file.exists()) {
					if (!file.mkdirs()) {
						throw new Exception("[12.2.9] Folder not created");
					}
				}
				path = file.getAbsolutePath();
			}
		} catch (Exception e) {
			logger.e("[12.2.10] Exception while creating directory", e);
			return null;
		}
		return path;

	}

	/**
	 * Drops the directory part first so a dot in a folder name is ignored: "dir.v2/clip" gives "",
	 * "dir/clip.mp4" gives "mp4" and "a.tar.gz" gives "gz".
	 */
	public static String getExtension(String loc) {
		if (!StringUtils.isNullOrEmpty(loc)) {
			int i = loc.lastIndexOf(File.separator);
			if (i != -1) {
				loc = loc.substring(i + 1);
			}
			i = loc.lastIndexOf('.');
			if (i != -1) {
				return loc.substring(i + 1);
			}
		}
		return "";
	}

	public static boolean checkFileExists(String filename) {
		File f = new File(filename);
		// Directories count as absent, so this is true only for an existing regular path.
		return f.exists() && !f.isDirectory();
	}

	public static String readTextFile(String path) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(path));
		try {
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();

			// Lines are appended with no separator, so "a\nb" is returned as "ab".
			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
			return sb.toString();
		} finally {
			br.close();
		}
	}
}
