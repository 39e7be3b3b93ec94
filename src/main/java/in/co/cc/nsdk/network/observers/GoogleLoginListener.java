package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.social.GoogleUser;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface GoogleLoginListener extends BaseObserver {

    /**
     * On token fetched.
     *
     * @param isSuccess the is success
     * @param googleUser the google User
     * @param massage   Message to be shown on UI
     */
    public void onTokenFetched(boolean isSuccess, GoogleUser googleUser, String massage);

    /**
     * Called when the account selection is dismissed.
     */
    public void accountSelectionDismissed();
}
