package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.leaderboard.publicleaderboard.PublicLeaderBoardModel;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface PublicLeaderBoardObserver extends BaseObserver {

    /**
     * On public leader board fetched.
     *
     * @param isSuccess to check Success or Failure
     * @param massage   Result to be displayed in UI
     * @param leaderBorad the public leader borad
     */
    public void onPublicLeaderBoardFetched(boolean isSuccess, String massage,PublicLeaderBoardModel leaderBorad);
}
