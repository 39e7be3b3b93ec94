package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface InitApiObserver extends BaseObserver {

    /**
     * On api init.
     *
     * @param isSuccess the is success
     * @param msg       Message to be shown on UI
     */
    public void onApiInit(boolean isSuccess, String msg);
}
