/*
 * Holds the registered device as String fields, which JsonModel's constructor fills by matching
 * JSON keys; DeviceManager sets the fields and saves the model.
 */
package in.co.cc.nsdk.model;

import org.json.JSONObject;

/**
 * The device as registered with the server.
 */
public class DeviceModel extends JsonModel {
	public String os;
	public String model;
	public String manufacturer;
	public String mcc;
	public String mnc;
	public String imsi;
	public String advertisingId;
	public String createdOn;
	public String updatedOn;

	public DeviceModel() {
	}

	public DeviceModel(JSONObject json) {
		super(json);
	}
}
