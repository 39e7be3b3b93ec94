/*
 * Reads one slice of a packed integer table from a binary stream and closes the stream afterwards.
 * The stream holds a 3-byte count, a 1-byte element width, the 2-byte lengths, then all elements.
 * Only the slice at the requested index is decoded; earlier slices are skipped and later ones are
 * never read. readSignedInt, read and byteToint turn little-endian bytes into ints. All of them
 * share the static scratch buffers.
 */
package com.nordedex.util;

import java.io.InputStream;

public class ArrayUtil {

	/**
	 * One scratch buffer per width, reused by read, so each read overwrites the bytes of the
	 * previous one of the same width.
	 */
	private static byte[] bytes3 = new byte[3];
	private static byte[] bytes4 = new byte[4];
	private static byte[] bytes2 = new byte[2];
	private static byte[] bytes1 = new byte[1];

	/**
	 * Example: count 3, width 1, lengths [2,3,1], index 1. Two bytes are skipped for row 0, three
	 * values are read into row, and the loop stops.
	 */
	public static int[] readTwoDimentionArray(InputStream reader, int index) throws Exception {
		try {
		int arraySize = readSignedInt(reader, 3);
		int bytesCount = readSignedInt(reader, 1);
		int[] arrayRow = new int[arraySize];
		for (int i = 0; i < arrayRow.length; i++) {
			arrayRow[i] = readSignedInt(reader, 2);
		}
		// Sized from arrayRow[index], so index must be below arraySize or this line throws.
		int row[] = new int[arrayRow[index]];
		loop: for (int i = 0; i < arrayRow.length; i++) {
			for (int j = 0; j < arrayRow[i]; j++) {
				if (i == index)
					row[j] = readSignedInt(reader, bytesCount);
				else
					reader.skip(bytesCount);

			}
			// Stopping after the target row means trailing rows are never consumed.
			if (i == index)
				break loop;
		}
		return index > arrayRow.length ? null : row;
		} finally {
			// The stream is always closed, even on success, so callers cannot read further from
			// it.
			reader.close();
		}
	}

	/**
	 * Layout is count, width, a 2-byte row count per group, a 2-byte length for every row of every
	 * group, then the elements group by group. It returns the jagged rows of group index.
	 */
	public static int[][] readThreeDimentionArray(InputStream reader, int index) throws Exception {
		try {
		int arraySize = readSignedInt(reader, 3);
		int bytesCount = readSignedInt(reader, 1);
		int arrayColumn[][] = new int[arraySize][], arrayRow[][];
		for (int i = 0; i < arrayColumn.length; i++) {
			arrayColumn[i] = new int[readSignedInt(reader, 2)];
		}
		for (int i = 0; i < arrayColumn.length; i++) {
			for (int j = 0; j < arrayColumn[i].length; j++) {
				arrayColumn[i][j] = readSignedInt(reader, 2);
			}
		}
		// Each row of the result is sized from the lengths read for the chosen group.
		int row[][] = new int[arrayColumn[index].length][];
		for (int i = 0; i < arrayColumn[index].length; i++) {
			row[i] = new int[arrayColumn[index][i]];
		}

		loop1: for (int i = 0; i < arrayColumn.length; i++) {
			for (int j = 0; j < arrayColumn[i].length; j++) {
				for (int k = 0; k < arrayColumn[i][j]; k++) {
					if (i == index)
						row[j][k] = readSignedInt(reader, bytesCount);
					else
						reader.skip(bytesCount);

				}
			}
			if (i == index)
				break loop1;
		}
		return index > arrayColumn.length ? null : row;
		} finally {
			reader.close();
		}
	}

	/**
	 * Sign-magnitude, not two's complement: the top bit marks negative, e.g. 2 bytes 0x8005 give
	 * -5 and 1 byte 0x85 gives -5. Width 4 tests bit 23; width 3 takes its sign from byteToint.
	 */
	public static int readSignedInt(InputStream reader, int bytes) throws Exception {
		int result = read(reader, bytes);
		int t = 0;

		if (bytes == 1) {
			t = result & 0x80;
			result = result & 0x7f;
		} else if (bytes == 2) {
			t = result & 0x8000;
			result = result & 0x7fff;
		} else if (bytes == 4) {
			t = result & 0x800000;
			result = result & 0x7fffff;
		}
		result = t > 0 ? -result : result;

		return result;
	}

	/**
	 * Picks the buffer matching the width. Any other width falls back to the 1-byte buffer, and
	 * byteToint then returns 0.
	 */
	public static int read(InputStream reader, int bytesToRead) throws Exception {
		byte[] b = bytes1;
		switch (bytesToRead) {
		case 1:
			b = bytes1;
			break;
		case 2:
			b = bytes2;
			break;
		case 3:
			b = bytes3;
			break;
		case 4:
			b = bytes4;
			break;
		default:
			break;
		}
		reader.read(b);

		return byteToint(b, bytesToRead);
	}

	/**
	 * Bytes are little-endian: width 2 with {0x34,0x12} gives 0x1234 = 4660. Width 3 uses only the
	 * low two bytes, so {5,0,1} gives -5.
	 */
	public static int byteToint(byte[] b, int bytesToRead) {
		int value = 0;
		switch (bytesToRead) {
		case 1:
			value = ((int) b[0] & 0xFF);
			break;
		case 2:
			value = ((int) b[0] & 0xFF) + (((int) b[1] & 0xFF) << 8);
			break;
		case 3:
			value = ((int) b[0] & 0xFF) + (((int) b[1] & 0xFF) << 8);
			// 1 for negative and 0 for positive
			value = b[2] == 1 ? value * -1 : value;
			break;
		case 4:
			value = ((int) b[0] & 0xFF) + (((int) b[1] & 0xFF) << 8) + (((int) b[2] & 0xFF) << 16)
					+ (((int) b[3] & 0xFF) << 24);
			break;
		default:
			break;
		}
		return value;
	}
}
