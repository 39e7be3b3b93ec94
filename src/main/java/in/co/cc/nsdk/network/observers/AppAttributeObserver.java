package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface AppAttributeObserver extends BaseObserver {

    /**
     * Will be called back in case new app attribute is fetched
     *
     * @param isSuccess Wheather the operation is succesful or not
     * @param msg       Message to be shown on UI
     */
    public void onAppAttributeFetched(boolean isSuccess, String msg);
}
