package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.social.model.FaceBookUser;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface FacebookLoginObserver extends BaseObserver {

    /**
     * Will be called back in case new facebook user is fetched
     *
     * @param faceBookUser The user object
     */
    public void onUserFetched(FaceBookUser faceBookUser);
}
