package in.co.cc.nsdk.model;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Base of the user, device and app models: built from their JSON as stored in preferences or
 * sent by the server, and written back with Gson (null fields are left out).
 */
public abstract class JsonModel {

	/** Free key/value attributes the game adds (User/App/Device.updateAdditionalParams). */
	public HashMap<String, String> additionalAttributes;

	protected JsonModel() {
	}

	/** Copies every String field and the additional attributes found in json. */
	protected JsonModel(JSONObject json) {
		for (Field field : getClass().getFields()) {
			if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
					&& json.has(field.getName()) && !json.isNull(field.getName())) {
				try {
					field.set(this, json.optString(field.getName()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		JSONObject attributes = json.optJSONObject("additionalAttributes");
		if (attributes != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, attributes.optString(key));
			}
			additionalAttributes = map;
		}
	}

	public void setAdditionalAttributesFromHashMap(HashMap<String, String> params) {
		if (additionalAttributes == null) {
			additionalAttributes = new HashMap<String, String>();
		}
		additionalAttributes.putAll(params);
	}

	public String toJsonString() {
		return new Gson().toJson(this);
	}
}
