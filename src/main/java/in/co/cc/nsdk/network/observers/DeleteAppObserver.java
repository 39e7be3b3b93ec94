package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface DeleteAppObserver extends BaseObserver {
    /**
     * On app deleted.
     *
     * @param isSuccess the is deleted
     * @param msg       Message to be shown on UI
     */
    public void onAppDeleted(boolean isSuccess, String msg);


}
