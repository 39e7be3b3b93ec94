package in.co.cc.nsdk.model.app;

import org.json.JSONObject;

import in.co.cc.nsdk.model.JsonModel;

/**
 * The game as registered with the server: its name, version and attributes.
 */
public class AppModel extends JsonModel {
	public String name;
	public String version;
	public String createdOn;
	public String updatedOn;

	public AppModel() {
	}

	public AppModel(JSONObject json) {
		super(json);
	}
}
