package com.nordedex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Process-wide key/value store. Values are Java-serialized, Base64-encoded and kept as strings in
 * the private "GlobalStorage" SharedPreferences. When SQL is enabled they are also mirrored in
 * SQLGlobalStorage.
 */
public class GlobalStorage {

	private static GlobalStorage instance = null;

	private static final String base64codes = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private static int[] aux = new int[4];

	private SharedPreferences sharedPreferences = null;

	private Context context = null;

	private boolean useSql = false;

	private boolean init = false;

	/**
	 * Initialises the store and, if requested, the SQL backed store as well
	 */
	public void init(Context context, boolean useSql) {
		// The flag is set before the SQL store starts, so isInit reports true even if
		// SQLGlobalStorage.init throws.
		init = true;
		this.useSql = useSql;
		this.context = context;
		if (useSql) {
			try {
				SQLGlobalStorage.init(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	private GlobalStorage() {

	}

	/**
	 * Adds the object under the given key, if the key is already in the store
	 * the latest value replaces it. The value is written to the
	 * SharedPreferences first and then, if enabled, to the SQL store.
	 * 
	 * @param key
	 * @param value
	 */

	public void addValue(String key, Object value) {
		// Each backend has its own try block, so a failed preferences write does not stop the SQL
		// write, and the reverse.
		try {
			addValueSharedPref(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (useSql) {
				SQLGlobalStorage.getInstance().addValue(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * removes all keys and values from the store
	 */
	public void clear() {
		try {
			clearSharedPref();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (useSql) {
				SQLGlobalStorage.getInstance().clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * store clears the givent key part from the store, we will not able to find
	 * the gievn key in the store
	 */
	public void remove(String key) {
		try {
			removeSharedPref(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (useSql) {
				SQLGlobalStorage.getInstance().remove(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * chekcs that the given key is dound in the Store or not
	 */
	public boolean hasKey(String key) {
		if (useSql && SQLGlobalStorage.getInstance().isContains(key)) {
			return true;
		}
		return validate() && sharedPreferences.contains(key);
	}

	/**
	 * Levarage the Object that is related to the Given Key if no object rfounf
	 * user should check the contains wherther the key is persist in the
	 * Globalstore or not
	 */
	public Object getValue(String key) {
		// When enabled, the SQL store is read first. On a miss, a value found in the preferences
		// is copied into SQL so the next read finds it there. A missing key, a failed read and a
		// stored null all return null.
		Object value = null;
		if (useSql) {
			try {
				value = SQLGlobalStorage.getInstance().getValue(key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (value == null) {
			try {
				value = getValueSharedPref(key);
				if (value != null && useSql) {
					SQLGlobalStorage.getInstance().addValue(key, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	public void addValueSharedPref(String key, Object value) {
		if (!validate()) {
			return;
		}
		// remove is the store-level removal, so with SQL enabled an existing key is also deleted
		// from the SQL store before the new value is written here.
		if (sharedPreferences.contains(key)) {
			remove(key);
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The value must be Serializable, otherwise seralize returns null.
		editor.putString(key, seralize(value));
		// commit writes synchronously and blocks until the preferences are saved.
		editor.commit();
	}

	/**
	 * clears the values from the given
	 */
	public void clearSharedPref() {
		if (!validate()) {
			return;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

	public void removeSharedPref(String key) {
		if (!validate()) {
			return;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public Object getValueSharedPref(String key) {
		if (validate()) {
			if (sharedPreferences.contains(key)) {
				// The "NULL" default is never used, because contains was checked just before.
				return deseralize(sharedPreferences.getString(key, "NULL"));
			}
		}
		return null;
	}

	/**
	 * validates that the store is initlize or not
	 * 
	 * @return
	 */
	private boolean validate() {
		// Preferences are opened lazily and need the Context from init. Until init, writes here do
		// nothing and reads return null.
		if (context != null && sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("GlobalStorage",
					Context.MODE_PRIVATE);
		}
		if (sharedPreferences == null) {
			System.out.print("GloabalStorage: initilize the GloabalStorage");
			return false;
		}
		return true;
	}

	/**
	 * converts the given object into bytes and encodes them into a base 64
	 * String
	 * 
	 * @param object
	 * @return
	 */
	private String seralize(Object object) {
		String seralizedString = null;
		try {
			ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(byteArrayOS);
			oos.writeObject(object);
			oos.flush();
			byte[] objectBytes = byteArrayOS.toByteArray();
			oos.close();
			byteArrayOS.close();
			// encode output is ASCII only, so the platform charset does not change it.
			seralizedString = new String(encode(objectBytes));

		} catch (Exception e) {
			System.out.print("GlobalStorage:error while seralizing the object");
		}
		return seralizedString;

	}

	/**
	 * converts the given base 64 String into Object
	 * 
	 * @param byteString
	 * @return
	 */
	private Object deseralize(String byteString) {
		Object deseralizeOject = null;
		try {
			byte[] objectBytes = decode(byteString);
			ByteArrayInputStream byteArrayIP = new ByteArrayInputStream(
					objectBytes);
			ObjectInputStream ois = new ObjectInputStream(byteArrayIP);
			deseralizeOject = ois.readObject();
			byteArrayIP.close();
			ois.close();
		} catch (Exception e) {
			System.out
					.print("GlobalStorage:error while deseralizing the object");
		}
		return deseralizeOject;
	}

	/**
	 * encode byte[] to BAse-64 map
	 * */
	public static String encode(byte[] data) {
		// Base64 with "=" padding and no line breaks: every 3 bytes become 4 characters. Example:
		// 0x4D 0x61 0x6E splits into 6-bit values 19, 22, 5, 46, which gives "TWFu".
		int tmp1;
		int tmp2;
		byte[] newdata = new byte[3];
		// cantidad counts the full 3-byte groups. resto (0 to 2) counts the trailing bytes, which
		// are padded with "==" or "=".
		int cantidad = data.length / 3; // calculamos el numero de operaciones a
		// realizar
		int resto = data.length % 3; // verificamos si hay UN ultimo conjunto (3
		// bytes)
		String datos = "";
		int i;
		for (i = 0; i < cantidad; i++) {
			newdata[0] = data[i * 3];
			newdata[1] = data[i * 3 + 1];
			newdata[2] = data[i * 3 + 2];
			// >>> on a byte works on the sign-extended int, so the 0x3f and 0x0f masks are what
			// keep bytes of 0x80 and above correct.
			aux[0] = (newdata[0] >>> 2) & 0x3f;
			tmp1 = newdata[0] & 0x03;
			tmp2 = (newdata[1] >>> 4) & 0x0f;
			aux[1] = tmp1 << 4;
			aux[1] += tmp2;
			tmp1 = newdata[1] & 0x0f;
			tmp2 = (newdata[2] >>> 6) & 0x03;
			aux[2] = tmp1 << 2;
			aux[2] += tmp2;
			tmp1 = newdata[2] & 0x3f;
			aux[3] = tmp1;
			datos += (base64codes.charAt(aux[0]) + "" + base64codes
					.charAt(aux[1]) + "" + base64codes.charAt(aux[2]) + ""
					+ base64codes.charAt(aux[3]));
		}
		if ((i == cantidad) && (resto != 0)) {
			if (resto == 1) {
				aux[0] = (data[cantidad * 3] >>> 2) & 0x3f;
				tmp1 = data[cantidad * 3] & 0x03;
				tmp1 = tmp1 << 4;
				aux[1] = tmp1;
				datos += (base64codes.charAt(aux[0]) + ""
						+ base64codes.charAt(aux[1]) + "==");
			} else if (resto == 2) {
				aux[0] = (data[cantidad * 3] >>> 2) & 0x3f;
				tmp1 = data[cantidad * 3] & 0x03;
				tmp1 = tmp1 << 4;
				tmp2 = (data[cantidad * 3 + 1] >>> 4) & 0x0f;
				aux[1] = tmp1 + tmp2;
				tmp1 = data[cantidad * 3 + 1] & 0x0f;
				tmp1 = tmp1 << 2;
				aux[2] = tmp1;
				datos += (base64codes.charAt(aux[0]) + ""
						+ base64codes.charAt(aux[1]) + ""
						+ base64codes.charAt(aux[2]) + "=");
			}
		}
		return datos;
	}

	/**
	 * Decodes an String in using onf Base-64 map to byte[]
	 * */
	public static byte[] decode(String data) {
		int tmp1 = 0;
		int tmp2 = 0;
		int[] newdata = new int[3];
		byte[] bytes = null;
		// Everything from the first "=" on is dropped. The leftover length mod 4 then tells the
		// tail: 2 characters give 1 byte, 3 give 2. Example: 7 characters give 1*3 + 2 = 5 bytes.
		int iFinal = data.indexOf("=");
		if (iFinal != -1) {
			data = data.substring(0, iFinal);
		}
		int cantidad = data.length() / 4;
		int resto = data.length() % 4;
		int outputlength = cantidad * 3 + (resto != 0 ? resto - 1 : 0);
		bytes = new byte[outputlength];
		int i;
		for (i = 0; i < cantidad; i++) {
			aux[0] = base64codes.indexOf(data.charAt(i * 4));
			aux[1] = base64codes.indexOf(data.charAt(i * 4 + 1));
			aux[2] = base64codes.indexOf(data.charAt(i * 4 + 2));
			aux[3] = base64codes.indexOf(data.charAt(i * 4 + 3));
			tmp1 = aux[0];
			tmp1 = tmp1 << 2;
			tmp2 = aux[1] >>> 4;
			newdata[0] = tmp1 + tmp2;
			// Indices are 0..63, so % 16 and % 4 keep just the low 4 and 2 bits.
			tmp1 = aux[1] % 16;
			tmp1 = tmp1 << 4;
			tmp2 = aux[2] >>> 2;
			newdata[1] = tmp1 + tmp2;
			tmp1 = aux[2] % 4;
			tmp1 = tmp1 << 6;
			tmp2 = aux[3];
			newdata[2] = tmp1 + tmp2;
			bytes[3 * i] = (byte) newdata[0];
			bytes[3 * i + 1] = (byte) newdata[1];
			bytes[3 * i + 2] = (byte) newdata[2];
		}
		if (i == cantidad) {
			if (resto == 2) {
				aux[0] = base64codes.indexOf(data.charAt(i * 4));
				aux[1] = base64codes.indexOf(data.charAt(i * 4 + 1));
				tmp1 = aux[0];
				tmp1 = tmp1 << 2;
				tmp2 = aux[1];
				tmp2 = tmp2 >>> 4;
				newdata[0] = tmp1 + tmp2;
				bytes[3 * i] = (byte) newdata[0];
			}
			if (resto == 3) {
				aux[0] = base64codes.indexOf(data.charAt(i * 4));
				aux[1] = base64codes.indexOf(data.charAt(i * 4 + 1));
				aux[2] = base64codes.indexOf(data.charAt(i * 4 + 2));
				tmp1 = aux[0];
				tmp1 = tmp1 << 2;
				tmp2 = aux[1];
				tmp2 = tmp2 >>> 4;
				newdata[0] = tmp1 + tmp2;
				tmp1 = aux[1] % 16;
				tmp1 = tmp1 << 4;
				tmp2 = aux[2] >>> 2;
				newdata[1] = tmp1 + tmp2;
				bytes[3 * i] = (byte) newdata[0];
				bytes[3 * i + 1] = (byte) newdata[1];
			}
		}
		return bytes;
	}

	/**
	 * Round-trips the first argument through encode and decode. Needs at least one argument.
	 */
	public static void main(String srg[]) {
		String value = srg[0];
		byte[] bytes = value.getBytes();
		String s = encode(bytes);
		bytes = decode(s);
		try {
			s = new String(bytes, "ISO-8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isInit() {
		return init;
	}

}
