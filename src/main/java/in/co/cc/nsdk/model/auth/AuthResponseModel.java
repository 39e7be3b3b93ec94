/*
 * Gson target for the auth response. The JSON keys token, app, operatorConfig and appConfig fill
 * four private fields, which callers read and replace only through the paired getters and setters.
 * A key missing from the JSON leaves its field null, so each getter can return null and callers
 * should check before use.
 */
package in.co.cc.nsdk.model.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.TokenModel;
import in.co.cc.nsdk.model.app.AppModel;
import in.co.cc.nsdk.model.appconfig.SDKAppConfig;

public class AuthResponseModel {

    @SerializedName("token")
    @Expose
    private TokenModel tokenModel;
    @SerializedName("app")
    @Expose
    private AppModel appModel;
    @SerializedName("operatorConfig")
    @Expose
    private OperatorConfig operatorConfig;
    /**
     * The JSON key is appConfig, but the field and its getter and setter use the sdkAppConfig
     * name, so renaming one side must keep the annotation value.
     */
    @SerializedName("appConfig")
    @Expose
    private SDKAppConfig sdkAppConfig;

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }

    public AppModel getAppModel() {
        return appModel;
    }

    public void setAppModel(AppModel appModel) {
        this.appModel = appModel;
    }

    public OperatorConfig getOperatorConfig() {
        return operatorConfig;
    }

    public void setOperatorConfig(OperatorConfig operatorConfig) {
        this.operatorConfig = operatorConfig;
    }

    public SDKAppConfig getSdkAppConfig() {
        return sdkAppConfig;
    }

    public void setSdkAppConfig(SDKAppConfig sdkAppConfig) {
        this.sdkAppConfig = sdkAppConfig;
    }
}
