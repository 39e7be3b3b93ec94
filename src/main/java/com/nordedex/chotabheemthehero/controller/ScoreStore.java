/*
 * Keeps two per-level counters, stars collected and loss count, and writes them to bytes as two
 * boxed Integers in a fixed order through Serilize's static helpers; deserialize reads them back
 * in the same order.
 */
package com.nordedex.chotabheemthehero.controller;

import com.nordedex.util.Serilizable;
import com.nordedex.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ScoreStore implements Serilizable {
	private int perLevelStarsCollected = 0;
	private int perLevelLoseCount = 0;
	
	/**
	 * The stars count is written first and the loss count second, and deserialize depends on this
	 * order.
	 */
	public byte[] serialize() throws Exception {
		ByteArrayOutputStream byteArrayOutPutStream = new ByteArrayOutputStream();
		
		Integer score = new Integer(perLevelStarsCollected);
		Serilize.serialize(score, byteArrayOutPutStream);


		Integer loseCount = new Integer(perLevelLoseCount);
		Serilize.serialize(loseCount, byteArrayOutPutStream);

		byte[] arrayByte = byteArrayOutPutStream.toByteArray();
		return arrayByte;
	}

	/**
	 * Reads must follow the write order, stars then losses; reading them the other way round would
	 * swap the two counters. It returns null instead of the stream.
	 */
	public ByteArrayInputStream deserialize(ByteArrayInputStream inputStreamObj) throws Exception {
		Integer score = (Integer) Serilize.deserialize(inputStreamObj, null);
		perLevelStarsCollected = score.intValue();
		
		Integer loseCount = (Integer) Serilize.deserialize(inputStreamObj, null);
		perLevelLoseCount = loseCount.intValue();

        return null;
	}
	
	/**
	 * Code 0 is the one ScoreSerialize.getClassObject maps to ScoreStore.
	 */
	public int getClassCode() {
		return 0;
	}

	public int getPerLevelStarsCollected() {
		return perLevelStarsCollected;
	}

	/**
	 * Despite the parameter name, this sets the stars-collected counter.
	 */
	public void setPerLevelStarsCollected(int perLevelMoneyCollected) {
		this.perLevelStarsCollected = perLevelMoneyCollected;
	}

	public int getPerLevelLoseCount() {
		return perLevelLoseCount;
	}

	public void setPerLevelLoseCount(int perLevelLoseCount) {
		this.perLevelLoseCount = perLevelLoseCount;
	}
}
