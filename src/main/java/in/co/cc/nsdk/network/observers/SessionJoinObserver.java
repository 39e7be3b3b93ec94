package in.co.cc.nsdk.network.observers;

/**
 * This will be initated to get callback for the session join
 */
public interface SessionJoinObserver extends BaseObserver {
    /**
     * isSuccess tells whether joining worked; msg carries the accompanying message.
     */
    public void onJoinedSession(boolean isSuccess, String msg);
}
