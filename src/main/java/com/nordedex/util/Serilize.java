package com.nordedex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Stream codec for stored records. Every value is written behind a one-byte type tag, so
 * deserialize reads the values back in the order they were written, each as the type it was.
 * A Vector holds Serilizable objects: each is written as its class code followed by its own
 * serialize() bytes, and read back through the getClassObject of the Serilize passed in.
 */
public class Serilize {

	private static final int TYPE_INTEGER = 1;
	private static final int TYPE_BOOLEAN = 2;
	private static final int TYPE_INT_ARRAY = 3;
	private static final int TYPE_BOOLEAN_ARRAY = 4;
	private static final int TYPE_VECTOR = 5;

	/**
	 * Gives an empty object for a stored class code, for deserialize to fill. Subclasses map their
	 * codes; this base knows none and gives null.
	 */
	public Serilizable getClassObject(int classCode, int reserved1, int reserved2) {
		return null;
	}

	/**
	 * Writes an Integer, Boolean, int[], boolean[] or Vector of Serilizable. Any other value throws.
	 */
	public static void serialize(Object object, ByteArrayOutputStream bos) throws Exception {
		DataOutputStream dos = new DataOutputStream(bos);
		if (object instanceof Integer) {
			dos.writeByte(TYPE_INTEGER);
			dos.writeInt(((Integer) object).intValue());
		} else if (object instanceof Boolean) {
			dos.writeByte(TYPE_BOOLEAN);
			dos.writeBoolean(((Boolean) object).booleanValue());
		} else if (object instanceof int[]) {
			int[] array = (int[]) object;
			dos.writeByte(TYPE_INT_ARRAY);
			dos.writeInt(array.length);
			for (int i = 0; i < array.length; i++) {
				dos.writeInt(array[i]);
			}
		} else if (object instanceof boolean[]) {
			boolean[] array = (boolean[]) object;
			dos.writeByte(TYPE_BOOLEAN_ARRAY);
			dos.writeInt(array.length);
			for (int i = 0; i < array.length; i++) {
				dos.writeBoolean(array[i]);
			}
		} else if (object instanceof Vector) {
			Vector vector = (Vector) object;
			dos.writeByte(TYPE_VECTOR);
			dos.writeInt(vector.size());
			for (int i = 0; i < vector.size(); i++) {
				Serilizable element = (Serilizable) vector.elementAt(i);
				dos.writeInt(element.getClassCode());
				dos.write(element.serialize());
			}
		} else {
			throw new IllegalArgumentException("Serilize: cannot write " + object);
		}
		dos.flush();
	}

	/**
	 * Reads the next value. For a Vector, factory makes each element from its class code and the
	 * element reads its own fields from the same stream; plain values need no factory. A stream
	 * that ends early, an unknown tag or a class code the factory does not know throws.
	 */
	public static Object deserialize(ByteArrayInputStream bis, Serilize factory) throws Exception {
		DataInputStream dis = new DataInputStream(bis);
		int type = dis.readByte();
		switch (type) {
		case TYPE_INTEGER:
			return Integer.valueOf(dis.readInt());
		case TYPE_BOOLEAN:
			return Boolean.valueOf(dis.readBoolean());
		case TYPE_INT_ARRAY: {
			int[] array = new int[dis.readInt()];
			for (int i = 0; i < array.length; i++) {
				array[i] = dis.readInt();
			}
			return array;
		}
		case TYPE_BOOLEAN_ARRAY: {
			boolean[] array = new boolean[dis.readInt()];
			for (int i = 0; i < array.length; i++) {
				array[i] = dis.readBoolean();
			}
			return array;
		}
		case TYPE_VECTOR: {
			int size = dis.readInt();
			Vector vector = new Vector();
			for (int i = 0; i < size; i++) {
				int classCode = dis.readInt();
				Serilizable element = factory.getClassObject(classCode, 0, 0);
				element.deserialize(bis);
				vector.addElement(element);
			}
			return vector;
		}
		default:
			throw new IllegalStateException("Serilize: unknown type tag " + type);
		}
	}
}
