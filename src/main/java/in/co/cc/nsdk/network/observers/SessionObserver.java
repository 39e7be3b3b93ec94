/*
 * Declares two callbacks, for session creation and deletion, each taking a success flag and an
 * error message.
 */
package in.co.cc.nsdk.network.observers;

public interface SessionObserver extends BaseObserver {

    void onSessionCreated(boolean success, String errorMessage);
    void onSessionDeleted(boolean success, String errorMessage);
}
