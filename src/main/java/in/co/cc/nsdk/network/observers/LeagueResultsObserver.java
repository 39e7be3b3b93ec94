package in.co.cc.nsdk.network.observers;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface LeagueResultsObserver extends BaseObserver {

    /**
     * On league results fetched.
     *
     * @param isSuccess to check Success or Failure
     * @param massage   Result to be displayed in UI
     */
    public void onLeagueResultsFetched(boolean isSuccess, String massage);
}
