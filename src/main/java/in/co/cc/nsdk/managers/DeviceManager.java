/*
 * Keeps one DeviceModel per process. On first use it loads the saved JSON; failing that, it builds
 * the model from Build and the MCC/MNC pair from NetworkUtil and saves it at once. Setters change
 * single fields and persist the whole model. Getters read the in-memory copy, which getsInstance
 * guarantees is set.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;
import android.os.Build;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.model.DeviceModel;
import in.co.cc.nsdk.utils.NetworkUtil;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The device the SDK registers: read from Build and the telephony service on first use, kept in
 * preferences with whatever the game or the server added.
 */
public class DeviceManager {

	private static DeviceManager mInstance;

	private Context mContext;
	private DeviceModel mDeviceModel;

	private DeviceManager(Context context) {
		this.mContext = context.getApplicationContext();
	}

	public static synchronized DeviceManager getsInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DeviceManager(context);
		}
		mInstance.mContext = context.getApplicationContext();
		mInstance.getValidDevice();
		return mInstance;
	}

	private DeviceModel getValidDevice() {
		if (mDeviceModel == null) {
			String device = PreferenceUtils.getDevice(mContext);
			if (device != null) {
				try {
					mDeviceModel = new DeviceModel(new JSONObject(device));
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		if (mDeviceModel == null) {
			mDeviceModel = new DeviceModel();
			// os joins the platform name and the Android release with a single space.
			mDeviceModel.os = NordedexConstants.PLATFORM_NAME + " " + Build.VERSION.RELEASE;
			mDeviceModel.model = Build.MODEL;
			mDeviceModel.manufacturer = Build.MANUFACTURER;
			int[] mccMnc = NetworkUtil.getMCCMNC(mContext);
			// mcc and mnc stay null when NetworkUtil returns no pair. Index 0 is the MCC and index
			// 1 the MNC.
			if (mccMnc != null) {
				mDeviceModel.mcc = String.valueOf(mccMnc[0]);
				mDeviceModel.mnc = String.valueOf(mccMnc[1]);
			}
			// Saving the freshly built model means the next load takes the preferences path above
			// instead of reading Build again.
			save();
		}
		return mDeviceModel;
	}

	private void save() {
		PreferenceUtils.updateDevice(mContext, mDeviceModel.toJsonString());
	}

	public void setAdvertisingId(String advertisingId) {
		mDeviceModel.advertisingId = advertisingId;
		save();
	}

	public void setIMSI(String imsi) {
		mDeviceModel.imsi = imsi;
		save();
	}

	public void clearAdditionalParam() {
		mDeviceModel.additionalAttributes = null;
		save();
	}

	public void updateAdditionalParams(HashMap<String, String> additionalParams) {
		// Null or empty maps leave the model and the preferences untouched; otherwise the pairs
		// are merged over existing keys.
		if (additionalParams != null && !additionalParams.isEmpty()) {
			mDeviceModel.setAdditionalAttributesFromHashMap(additionalParams);
			save();
		}
	}

	public String getModel() {
		return mDeviceModel.model;
	}

	public String getManufacturer() {
		return mDeviceModel.manufacturer;
	}

	public String getOs() {
		return mDeviceModel.os;
	}

	public String getMcc() {
		return mDeviceModel.mcc;
	}

	public String getMnc() {
		return mDeviceModel.mnc;
	}

	public String getCreatedOnTime() {
		return mDeviceModel.createdOn;
	}

	public String getUpdatedOnTime() {
		return mDeviceModel.updatedOn;
	}
}
