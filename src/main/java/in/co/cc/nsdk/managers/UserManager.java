/*
 * Keeps one cached UserModel for the SDK user and persists it as a JSON string through
 * PreferenceUtils. The model is loaded lazily from preferences the first time it is needed and
 * then kept in memory, so preference changes made elsewhere are not reread. Profile setters change
 * one field and save the whole model; the social id setters change only the model and leave it to
 * the next saving call to write them. Getters load through the same cache and return null when no
 * user can be loaded.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import in.co.cc.nsdk.model.UserModel;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class UserManager {

    private static UserManager mInstance;

    private Context mContext;
    /**
     * Once non-null it stays non-null, since updateUser ignores null and getExistingUser returns a
     * cached model unchanged.
     */
    UserModel mUserModel;

    /**
     * The update methods need a loaded model, which getsInstance guarantees and this constructor
     * alone does not.
     */
    public UserManager(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        this.mContext = context.getApplicationContext();
    }

    /**
     * Each call replaces the context with the application context of the one passed in, as the
     * constructor does. It also makes sure mUserModel is non-null, so the update methods can use it
     * directly.
     */
    public static synchronized UserManager getsInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UserManager(context);
        }

        mInstance.setContext(context);
        mInstance.getValidUser();
        return mInstance;
    }

    public void setContext(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Reads preferences only while no model is cached; if the stored JSON is missing or fails to
     * parse, it returns null and the next call tries again.
     */
    private UserModel getExistingUser() {

        if (mUserModel == null) {
            String userString = PreferenceUtils.getUser(mContext);
            if (userString != null) {
                try {
                    mUserModel = new UserModel(new JSONObject(userString));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return mUserModel;
    }

    /**
     * Falls back to an empty UserModel that is kept in memory but not saved until an update method
     * writes it.
     */
    private UserModel getValidUser() {

        mUserModel = getExistingUser();

        if (mUserModel == null) {
            mUserModel = new UserModel();
        }

        return mUserModel;
    }

    /**
     * A null model is ignored and the current user stays in place.
     */
    public void updateUser(UserModel model) {

        if (model != null) {
            mUserModel = model;
            PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
        }
    }

    public void updateFirstName(String firstName) {
        mUserModel.firstName = firstName;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateLastName(String lastName) {
        mUserModel.lastName = lastName;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateEmail(String email) {
        mUserModel.email = email;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    /**
     * Sets this id and clears the other two so only one social id is held, but does not save; the
     * change reaches preferences with the next update that writes the model.
     */
    public void updateFBId(String fbid) {
        mUserModel.fbId = fbid;
        mUserModel.googleId = null;
        mUserModel.twitterId = null;
    }

    /**
     * Same one-id rule as updateFBId, keeping googleId.
     */
    public void updateGoogleId(String gId) {
        mUserModel.fbId = null;
        mUserModel.googleId = gId;
        mUserModel.twitterId = null;
    }

    /**
     * Same one-id rule as updateFBId, keeping twitterId.
     */
    public void updateTwitterId(String tId) {
        mUserModel.fbId = null;
        mUserModel.googleId = null;
        mUserModel.twitterId = tId;
    }

    /**
     * Saves the model even when the attributes were already null.
     */
    public void clearAdditionalParam() {
        mUserModel.additionalAttributes = null;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateAdditionalParams(HashMap<String, String> additionalParams) {

        // null or empty params leave the stored attributes unchanged
        if ((additionalParams != null) && !additionalParams.isEmpty()) {
            mUserModel.setAdditionalAttributesFromHashMap(additionalParams);
            PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
        }
    }

    /**
     * Clears all WebView cookies, not only those of one site, and then removes the Facebook data
     * from preferences.
     */
    public void logoutFromFB() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookie();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
        }
        PreferenceUtils.clearFBData(mContext);
    }

    public void updateAge(String age) {
        mUserModel.age = age;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateGender(String gender) {
        mUserModel.gender = gender;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateCity(String city) {
        mUserModel.city = city;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateAddress(String address) {
        mUserModel.address = address;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updatePhone(String phone) {
        mUserModel.phone = phone;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateProfilePic(String profilePic) {
        mUserModel.profilePic = profilePic;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }

    public void updateGameInterests(String gameInterests) {
        mUserModel.gameInterests = gameInterests;
        PreferenceUtils.updateUser(mContext, mUserModel.toJsonString());
    }


    /**
     * The null branch applies to an instance built with the constructor whose stored user is
     * missing or unreadable; through getsInstance the model is already set.
     */
    public String getFirstName() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.firstName;
    }

    public String getLastName() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.lastName;
    }

    public String getEmail() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.email;
    }

    public String getAge() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.age;
    }

    public String getGender() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.gender;
    }

    public String getCity() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.city;
    }

    public String getAddress() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.address;
    }

    public String getPhone() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.phone;
    }

    public String getProfilePic() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.profilePic;
    }

    public String getGameInterests() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.gameInterests;
    }

    public String getNordedexId() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.nordedexId;
    }

    public String getCreatedOnTime() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.createdOn;
    }

    public String getUpdatedOnTime() {
        mUserModel = getExistingUser();
        return mUserModel == null ? null : mUserModel.updatedOn;
    }

}
