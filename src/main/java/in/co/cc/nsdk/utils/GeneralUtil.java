/*
 * Stateless helpers shared by the SDK: converting between string maps and JSON text, checking
 * running services, reading the app's version code, checking installed packages, reading an
 * Android system property by reflection, and normalising blank strings. Most failures are caught
 * and turned into fallback values (an empty map, Integer.MIN_VALUE, an empty string or false)
 * rather than thrown.
 */
package in.co.cc.nsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import in.co.cc.nsdk.constants.NordedexConstants;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GeneralUtil {

	/**
	 * An entry that JSONObject.put rejects is logged and skipped, and the remaining entries are
	 * still added. A null map throws.
	 */
	public static String mapToJson(Map<String, String> map) {
		JSONObject j = new JSONObject();
		for (Map.Entry<String, String> v : map.entrySet()) {
			try {
				j.put(v.getKey(), v.getValue());
			} catch (Throwable e) {
				e.printStackTrace();
				NLog.e("map to json failed " + map);
			}
		}
		return j.toString();
	}

	/**
	 * Each key's value is read with getString; an exception on any single key discards the partial
	 * map. Empty input, an empty object and invalid JSON all return the same
	 * NordedexConstants.EMPTY_HASHMAP instance.
	 */
	public static HashMap<String, String> jsonToMap(String jString) {
		if (TextUtils.isEmpty(jString)) {
			return NordedexConstants.EMPTY_HASHMAP;
		}
		
		try {
			JSONObject j = new JSONObject(jString);
			Iterator<String> iter = j.keys();
			if(iter != null && iter.hasNext()) {
				HashMap<String, String> map = new HashMap<>();
				do {
					String item = iter.next();
					map.put(item, j.getString(item));
				} while (iter.hasNext());
				
				return map;
			} else {
				return NordedexConstants.EMPTY_HASHMAP;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return NordedexConstants.EMPTY_HASHMAP;
		}
	}

	/**
	 * Serialises the object and reparses it through the string overload.
	 */
	public static HashMap<String, String> jsonToMap(JSONObject jObject) {
		if (jObject != null) {
			return jsonToMap(jObject.toString());
		} else {
			return NordedexConstants.EMPTY_HASHMAP;
		}
	}

	/**
	 * To check whether service running or not
	 * 
	 * @param applicationContext
	 * @param serviceClassName
	 * 
	 */
	public static boolean isServiceRunning(Context applicationContext,
			String serviceClassName) {

		// Integer.MAX_VALUE asks for every running service; a match needs the exact fully
		// qualified class name.
		ActivityManager manager = (ActivityManager) applicationContext
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> services = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo service : services) {
			if (service.service.getClassName().equals(serviceClassName)) {
				return true;
			}
		}

		return false;
	}
	
	public static int getAppVersion(Context c) {
		// Stays Integer.MIN_VALUE if the package lookup throws.
		int versionCode = Integer.MIN_VALUE;
		try {
			PackageInfo packageInfo = c.getPackageManager().getPackageInfo(
					c.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Throwable wtf) {
		}
		return versionCode;
	}
	
	/** True when the package is installed on the device. */
	public static boolean isAppInstalled(Context c, String packageName) {
		// Only NameNotFoundException means not installed; other exceptions propagate.
		try {
			c.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Reflectively calls the static android.os.SystemProperties.get(String); invoke ignores the
	 * receiver argument for a static method. Any failure yields an empty string.
	 */
	public static String getSystemProperty(Context context, String key) {
		String ret = "";
		try{
		Class SystemProperties = 
				context.getClassLoader().loadClass("android.os.SystemProperties");
			//Parameters Types
			Class[] paramTypes= new Class[1];
			paramTypes[0]= String.class;
			Method get =SystemProperties.getMethod("get", paramTypes);
 
			//Parameters
			Object[] params = new Object[1];
			params[0]=new String(key);
			ret = (String) get.invoke(SystemProperties, params);
		}catch(Throwable e){
			ret = "";
			e.printStackTrace();
		}

		return ret;
	}
	
	/**
	 * Trims the input; null or whitespace-only input gives null. Example: "  ab " returns "ab",
	 * while "   " returns null.
	 */
	public static String getNonEmptyOrNullString(String s) {
		if(s ==null || TextUtils.isEmpty(s.trim())) {
			return null;
		} else {
			return s.trim();
		}
	}
	

}
