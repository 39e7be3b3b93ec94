/*
 * Holds an auth init payload for Gson: the operator and device id as strings, plus nested device,
 * user and app models, each under the JSON key named in its @SerializedName.
 */
package in.co.cc.nsdk.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.DeviceModel;
import in.co.cc.nsdk.model.UserModel;
import in.co.cc.nsdk.model.app.AppModel;

public class AuthInitModel {

    @SerializedName("operator")
    @Expose
    public String operator;
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("device")
    @Expose
    public DeviceModel deviceModel;
    @SerializedName("user")
    @Expose
    public UserModel userModel;
    @SerializedName("app")
    @Expose
    public AppModel appModel;

}
