/*
 * Callback contract for the outcome of a session action, with a message.
 */
package in.co.cc.nsdk.network.observers;

public interface SessionActionObserver extends BaseObserver {
    public void onSessionAction(boolean isSuccess,String msg);
}
