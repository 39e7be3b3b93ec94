/*
 * Describes one network request: url, request type, headers, query parameters, a JSON body and two
 * observers. It also keeps bookkeeping for persistence, priority, retries and whether the request
 * failed this session. Every field is set through plain setters and read back through getters, and
 * none of them checks or transforms its value except setJsonData(String), which parses text into a
 * JSONObject. Each new instance gets its own random id and a creation timestamp, so two requests
 * with identical contents still differ in mId and usually in mTimeStamp.
 */
package in.co.cc.nsdk.network;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.network.observers.BaseObserver;
import in.co.cc.nsdk.utils.NLog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonRequest {

    private String mApiIndex;
    private String mUrl = null;
    private int mRequestType;
    private Map<String, String> mHeaders = null;
    private Map<String, String> mParam = null;
    private JSONObject mJsonData;
    private BaseObserver mInternalObserver;
    private BaseObserver mExternalObserver;
    private boolean mIsPersist = false;
    /**
     * Captured once when the object is built, in epoch milliseconds; setTimeStamp can replace it.
     */
    private long mTimeStamp = Calendar.getInstance().getTimeInMillis();
    /**
     * A random UUID string per instance, so each request starts with a distinct id unless setId
     * overrides it.
     */
    private String mId = UUID.randomUUID().toString();
    private int mPriority = NordedexConstants.Priority.DEFAULT;
    /**
     * Starts at zero; only setRetries changes it.
     */
    private int mRetries = 0;
    private boolean isFailedThisSession = false;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getRequestType() {
        return mRequestType;
    }

    public void setRequestType(int requestType) {
        mRequestType = requestType;
    }

    /**
     * Returns the stored map itself, so changes made through this reference show up in the
     * request.
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    public Map<String, String> getParam() {
        return mParam;
    }

    /**
     * Accepts a HashMap, although the field and the getter use the wider Map type.
     */
    public void setParam(HashMap<String, String> param) {
        mParam = param;
    }

    public JSONObject getJsonData() {
        return mJsonData;
    }

    public void setJsonData(JSONObject jsonData) {
        mJsonData = jsonData;
    }

    /**
     * On malformed text the error is logged and mJsonData keeps its previous value, which is null
     * on a fresh request. For example, "{a:1" leaves it unchanged.
     */
    public void setJsonData(String jsonObject) {
        try {
            mJsonData = new JSONObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            NLog.e("Unable to parse json " + jsonObject);
        }
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getApiIndex() {
        return mApiIndex;
    }

    public void setApiIndex(String apiIndex) {
        mApiIndex = apiIndex;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Lists every field, printing "null" for an absent map or body, for use in logs.
     */
    @Override
    public String toString() {
        return "CommonRequest{" +
                " mId='" + mId + "'" +
                ", mUrl='" + mUrl + "'" +
                ", mRequestType=" + mRequestType + "'" +
                ", mHeaders=" + (mHeaders == null ? "null" : mHeaders.toString()) + "'" +
                ", mParam=" + (mParam == null ? "null" : mParam.toString()) + "'" +
                ", mJsonData=" + (mJsonData == null ? "null" : mJsonData.toString()) + "'" +
                ", mTimeStamp=" + mTimeStamp + "'" +
                ", mPriority=" + mPriority + "'" +
                ", mApiIndex='" + mApiIndex + "'" +
                ", mRetries='" + mRetries + "'" +
                ", isFailedThisSession='" + isFailedThisSession + "'" +
                ", observers= internal: " + mInternalObserver + " external: " + mExternalObserver +
                '}';
    }

    public BaseObserver getInternalObserver() {
        return mInternalObserver;
    }

    public void setInternalObserver(BaseObserver internalObserver) {
        mInternalObserver = internalObserver;
    }

    public BaseObserver getExternalObserver() {
        return mExternalObserver;
    }

    public void setExternalObserver(BaseObserver externalObserver) {
        mExternalObserver = externalObserver;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getRetries() {
        return mRetries;
    }

    public void setRetries(int retries) {
        mRetries = retries;
    }

    public boolean isFailedThisSession() {
        return isFailedThisSession;
    }

    public void setIsFailedThisSession(boolean isFailedThisSession) {
        this.isFailedThisSession = isFailedThisSession;
    }

    public boolean isPersist() {
        return mIsPersist;
    }

    public void setIsPersist(boolean isPersist) {
        mIsPersist = isPersist;
    }
}
