package com.dorvero.android.ads.util;

import java.io.File;

public final class FileNameUtil
{
    /**
     * The extension separator character.
     */
    private static final char EXTENSION_SEPARATOR = '.';

    /** The Unix separator character. */
    private static final char	UNIX_SEPARATOR	= '/';

    /** The Windows separator character. */
    private static final char	WINDOWS_SEPARATOR	= '\\';

    /** The system separator character. */
    private static final char	SYSTEM_SEPARATOR	= File.separatorChar;

    static {
    	Character.toString(EXTENSION_SEPARATOR);
    }

    /**
     * Instances should NOT be constructed in standard programming.
     */
    public FileNameUtil() {
        super();
    }

    /**
     * Returns the name of the file without path and extension.
     * 
     * @param filename  the filename to query, null returns null
     * 
     * @return the name of the file without extension, null if null String input
     */
    public static String getBaseName(String filename) {
        // Strips directories first, then the last extension. For example, "/a/b.tar.gz" gives
        // "b.tar" and "C:\x\y.txt" gives "y". A dot-file such as ".profile" gives an empty string.
        return removeExtension(getName(filename));
    }

    /**
     * Returns the part of the filename after the last directory separator.
     *
     * @param filename  the filename to query, null returns null
     * @return the name of the file without the path, null if null String input
     */
    private static String getName(String filename) {
        if (filename == null) {
            return null;
        }
        // With no separator the index is -1, and substring(0) returns the whole name.
        int index = lastSeparatorIndex(filename);
        return filename.substring(index + 1);
    }

    /**
     * Removes the extension from a filename.
     * 
     * <pre>
     *  input         output
     *  file.txt  --> file
     *  file      --> file
     * </pre>
     *
     * @param filename  the filename to query, null returns null
     * @return the filename minus the extension
     */
    private static String removeExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        // A name without a dot is returned unchanged.
        if (index == -1) {
            return filename;
        } else {
            return filename.substring(0, index);
        }
    }

	/**
     * Returns the index of the last extension separator character, which is a
     * dot.
     * <p>
     * This method also checks that there is no directory separator after the
     * last dot. To do this it uses {@link #lastSeparatorIndex(String)} which will handle
     * a file in either Unix or Windows format.
     * </p>
     *
     * @param filename  the filename to find the last path separator in, null returns -1
     * @return the index of the last extension separator character, or -1 if there 
	 *         is no such character
     */
    private static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
        int lastSeparator = lastSeparatorIndex(filename);
        // A dot before the last separator belongs to a directory. In "dir.d/file" the dot at 3
        // precedes the separator at 5, so there is no extension.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

	/**
     * Returns the index of the last directory separator character.
	 * This method will handle a file in either Unix or Windows format.
	 * The position of the last forward or backslash is returned.
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     *
     * @param filename  the filename to find the last path separator in, null returns -1
     * @return the index of the last separator character, or -1 if there 
	 *         is no such character
     */
    private static int lastSeparatorIndex(String filename) {
        if (filename == null) {
            return -1;
        }
        // Both separators are checked on every platform, so results never depend on
        // File.separatorChar.
        int lastUnixPos = filename.lastIndexOf(UNIX_SEPARATOR);
        int lastWindowsPos = filename.lastIndexOf(WINDOWS_SEPARATOR);
        return Math.max(lastUnixPos, lastWindowsPos);
    }
}
