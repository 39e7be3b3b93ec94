/*
 * Keeps one shared static Vector of YPositionar objects in ascending Y order. Each object is
 * inserted at a position found by binary search. addTOSortedPosition first removes the object if
 * present, so calling it after an object moves re-sorts that object. binaryInsertion does not
 * remove, so the same object can be inserted twice.
 */
package com.nordedex.util;

import com.nordedex.chotabheemthehero.ui.listeners.YPositionar;

import java.util.Vector;

public class BinaryInsertionSort {

	public static Vector vSortedEmoticons = new Vector();
	public static int[] noOFTiles;
	private static int MAX_COMBAT_TILE_ID = -1;

	public static void binaryInsertion(YPositionar emoticon) {
		if(emoticon !=null){
			int insertpos = findInsertLocation(emoticon.getObjectPositionY());
			addTOPosition(insertpos, emoticon);
		}
	}

	public static void seeSortedArray() {
		for (int i = 0; i < vSortedEmoticons.size(); i++) {

			YPositionar moveable = (YPositionar) vSortedEmoticons.elementAt(i);

			System.out.print("     ," + moveable.getObjectPositionY());
		}

	}

	// add TO position find using binary find sub routine
	private static void addTOPosition(int insertPosition, YPositionar moveable) {
		// An index equal to the size appends; any other index inserts before the current occupant.
		if (vSortedEmoticons.size() <= insertPosition)
			vSortedEmoticons.addElement(moveable);
		else
			vSortedEmoticons.insertElementAt(moveable, insertPosition);
	}

	public static void addTOSortedPosition(YPositionar moveable) {
		if(vSortedEmoticons.contains(moveable)){
			int removeIndex = vSortedEmoticons.indexOf(moveable);
			vSortedEmoticons.removeElementAt(removeIndex);
		}
		int insertPosition = findInsertLocation(moveable.getObjectPositionY());
		vSortedEmoticons.insertElementAt(moveable, insertPosition);
		
	}

	// Binary search sub routine, returns insert location for next object

	private static int findInsertLocation(int height) {
		int low = 0;
		int high = vSortedEmoticons.size();
		while (low < high) {
			int mid = (low + high) >> 1;
			int lowHeight = ((YPositionar) vSortedEmoticons.elementAt(mid)).getObjectPositionY();
			if (height == lowHeight)
				return mid;

			// With one candidate left, the result is before it if its Y is larger, else after it.
			if (high - low <= 1) {
				if (((YPositionar) vSortedEmoticons.elementAt(low)).getObjectPositionY() > height)
					return low;
				else
					return high;
			}

			if (height > lowHeight)
				low = mid + 1;
			else
				high = mid;
		}
		return high;

	}

	public static Vector getvSortedEmoticons() {
		return vSortedEmoticons;
	}

	
}
