package in.co.cc.nsdk.network.observers;

/**
 * Declares one callback for a phone contact upload, taking a success flag and a string named
 * contactUploadResponse.
 */
public interface UploadPhoneContactsObserver extends BaseObserver {

    void onPhoneContactsUploaded(boolean success, String contactUploadResponse);
}
