/*
 * Lazily created single instance of a Serilize subclass that maps class code 0 to a new
 * ScoreStore; every other code gives null.
 */
package com.nordedex.chotabheemthehero.controller;

import com.nordedex.util.Serilizable;
import com.nordedex.util.Serilize;

public class ScoreSerialize extends Serilize {
	private static ScoreSerialize obj = null;
	
	private ScoreSerialize() {
		
	}

	public static ScoreSerialize getInstance() {
		if(obj == null) {
			obj = new ScoreSerialize();
		}
		return obj;
	}

	public Serilizable getClassObject(int classCode, int reserved1, int reserved2) {
		if(classCode == 0) {
			return new ScoreStore();
		}
		return null;
	}

}
