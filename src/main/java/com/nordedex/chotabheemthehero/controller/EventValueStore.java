/*
 * Holds one per-level repeat count and converts it to and from bytes with Serilize's static
 * helpers, writing it as a single boxed Integer.
 */
package com.nordedex.chotabheemthehero.controller;

import com.nordedex.util.Serilizable;
import com.nordedex.util.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class EventValueStore implements Serilizable {
    private int perLevelRepeatCount = 0;

    public byte[] serialize() throws Exception {
        ByteArrayOutputStream byteArrayOutPutStream = new ByteArrayOutputStream();

        // Boxed because Serilize.serialize is given an object rather than a primitive int.
        Integer levelRepeatCount = new Integer(perLevelRepeatCount);
        Serilize.serialize(levelRepeatCount, byteArrayOutPutStream);

        byte[] arrayByte = byteArrayOutPutStream.toByteArray();
        return arrayByte;
    }

    /**
     * Reads back the one Integer that serialize wrote and returns null instead of the input
     * stream.
     */
    public ByteArrayInputStream deserialize(ByteArrayInputStream inputStreamObj) throws Exception {
        Integer levelRepeatCount = (Integer) Serilize.deserialize(inputStreamObj, null);
        perLevelRepeatCount = levelRepeatCount.intValue();

        return null;
    }

    /**
     * EventValueSerialize.getClassObject recognises this code.
     */
    public int getClassCode() {
        return 0;
    }

    public int getPerLevelRepeatCount() {
        return perLevelRepeatCount;
    }

    public void setPerLevelRepeatCount(int perLevelRepeatCount) {
        this.perLevelRepeatCount = perLevelRepeatCount;
    }
}
