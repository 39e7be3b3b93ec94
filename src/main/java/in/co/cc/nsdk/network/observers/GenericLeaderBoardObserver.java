package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.model.leaderboard.userleaderboard.GenericLeaderBoardModel;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface GenericLeaderBoardObserver extends BaseObserver {

    /**
     * On leader board fetched.
     *
     * @param isSuccess        the is Success
     * @param msg              the msg
     * @param genericLeaderBorad the generic leader board
     */
    public void onLeaderBoardFetched(boolean isSuccess, String msg, GenericLeaderBoardModel genericLeaderBorad);
}
