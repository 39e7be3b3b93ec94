package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface GetAllAchievementsObserver extends BaseObserver {
    /**
     * On all achievement fetched.
     *
     * @param isSuccess the is Success
     * @param msg       Message to be shown on UI
     */
    public void onAllAchievementsFetched(boolean isSuccess, String msg);


}
