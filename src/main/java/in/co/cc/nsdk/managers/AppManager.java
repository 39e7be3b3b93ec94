/*
 * Keeps one AppModel in memory for the process. getsInstance loads it from the saved JSON on first
 * use, and the getters read it through getValidApp. The update methods change the model and write
 * the whole of it back as JSON through PreferenceUtils.updateApp.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;

import in.co.cc.nsdk.model.app.AppModel;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Caches the game's AppModel, which is loaded from the saved JSON string; each change is saved
 * back. The same pattern as UserManager.
 */
public class AppManager {

	private static AppManager mInstance;

	private Context mContext;
	private AppModel mAppModel;

	private AppManager(Context context) {
		this.mContext = context.getApplicationContext();
	}

	public static synchronized AppManager getsInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AppManager(context);
		}
		// The context is replaced on every call. Loading the model here guarantees mAppModel is
		// set before the setters dereference it.
		mInstance.mContext = context.getApplicationContext();
		mInstance.getValidApp();
		return mInstance;
	}

	/** The cached or saved app; an empty one when neither exists. */
	public AppModel getValidApp() {
		if (mAppModel == null) {
			String app = PreferenceUtils.getApp(mContext);
			if (app != null) {
				try {
					mAppModel = new AppModel(new JSONObject(app));
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		if (mAppModel == null) {
			mAppModel = new AppModel();
		}
		return mAppModel;
	}

	private void save() {
		PreferenceUtils.updateApp(mContext, mAppModel.toJsonString());
	}

	public void updateApp(AppModel model) {
		if (model != null) {
			mAppModel = model;
			save();
		}
	}

	public void updateAppName(String appName) {
		mAppModel.name = appName;
		save();
	}

	public void updateVersion(String version) {
		mAppModel.version = version;
		save();
	}

	public void clearAdditionalParam() {
		mAppModel.additionalAttributes = null;
		save();
	}

	public void updateAdditionalParams(HashMap<String, String> additionalParams) {
		// Null or empty maps are ignored. Otherwise the keys merge into the existing attributes,
		// so {a=1} updated with {a=2, b=3} becomes {a=2, b=3}.
		if (additionalParams != null && !additionalParams.isEmpty()) {
			mAppModel.setAdditionalAttributesFromHashMap(additionalParams);
			save();
		}
	}

	public String getAppName() {
		return getValidApp().name;
	}

	public String getAppVersion() {
		return getValidApp().version;
	}

	public String getCreatedOnTime() {
		return getValidApp().createdOn;
	}

	public String getUpdatedOnTime() {
		return getValidApp().updatedOn;
	}
}
