/*
 * Callback contract for the outcome of creating a session, with a message.
 */
package in.co.cc.nsdk.network.observers;

public interface SessionCreationObserver extends BaseObserver {
    public void onSessionCreated(boolean isSuccess,String msg);
}
