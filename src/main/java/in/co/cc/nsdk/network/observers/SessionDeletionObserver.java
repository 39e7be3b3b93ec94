package in.co.cc.nsdk.network.observers;

/**
 * This will be initated to get callback for the session deletion
 */
public interface SessionDeletionObserver extends BaseObserver {
    /**
     * isSuccess tells whether deletion worked; msg carries the accompanying message.
     */
    public void onSessionDeleted(boolean isSuccess,String msg);
}
