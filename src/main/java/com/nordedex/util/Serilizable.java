/*
 * Contract for objects that serialize to bytes, read themselves back from a stream, and report a
 * code.
 */
package com.nordedex.util;

import java.io.ByteArrayInputStream;

public interface Serilizable {
	public byte[] serialize() throws Exception;
	public ByteArrayInputStream deserialize(ByteArrayInputStream bis) throws Exception;
	public int getClassCode();
}
