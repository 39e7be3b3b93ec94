/*
 * Wraps Google single sign-on around the SDK's score posting and public leaderboard fetching, with
 * a recovery path when a request fails. On a failure it checks the stored Google access token. If
 * the token is valid, it pushes the tokens to the server, updates the user's Google id and
 * profile, then retries once. If not, it disconnects Google, waits one second and starts a new
 * sign-in. The sign-in callback registered in onCreate picks up the pending request through the
 * isComingFromLogout flags and the saved builder and listener, then reissues it or reports an
 * unrecoverable error. onCreate must run first, because it creates the Handler the fallback paths
 * post to.
 */
package in.co.cc.nsdk.playservice;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.model.leaderboard.LeaderBoardBuilder;
import in.co.cc.nsdk.model.leaderboard.publicleaderboard.PublicLeaderBoardModel;
import in.co.cc.nsdk.model.scores.ProfileScoreBuilder;
import in.co.cc.nsdk.network.observers.GoogleTokenValidObserver;
import in.co.cc.nsdk.network.observers.PublicLeaderBoardObserver;
import in.co.cc.nsdk.network.observers.UpdateScoreObserver;
import in.co.cc.nsdk.network.observers.UpdateSocialTokenObserver;
import in.co.cc.nsdk.network.observers.UpdateUserProfileObserver;
import in.co.cc.nsdk.social.GoogleUser;
import in.co.cc.nsdk.social.google2.NativeGoogleLoginManagerSSO;
import in.co.cc.nsdk.utils.NLog;

public class PlayServiceManagerSSO {

    /**
     * Typed and created as PlayServiceManager, so getInstance hands out that class's shared
     * instance.
     */
    private static PlayServiceManager mInstance;
    /**
     * Only the listener from the latest initiateScorePosting call is kept, so a newer request
     * takes over the callbacks of an older one still in flight.
     */
    private AutoScorePostListener mScoreListener;
    private AutoLeaderboardListener mLeaderboardListener;
    /**
     * Set only just before a fallback sign-in, so the sign-in callback can repost the same score.
     */
    private ProfileScoreBuilder mScoreToPost;
    private LeaderBoardBuilder mLeaderBoardBuilder;
    /**
     * Stays null until onCreate runs with a non-null activity, and both fallback paths post their
     * delayed sign-in through it.
     */
    private Handler mHandler;
    /**
     * Set inside the delayed fallback runnable and cleared by the sign-in callback before it acts,
     * so a later unrelated sign-in does not replay the request.
     */
    private boolean isComingFromLogoutScorePost = false;
    private boolean isComingFromLogoutLeaderboard = false;
    /**
     * Overwritten by every sign-in result, including failed ones, and read by both token-refresh
     * paths.
     */
    private GoogleUser mGUser;


    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized PlayServiceManager getInstance() {
        if (mInstance == null) {
            mInstance = new PlayServiceManager();
        }
        return mInstance;
    }

    /**
     * A null activity returns before the Handler is created, which leaves the fallback paths
     * without it.
     */
    public void onCreate(FragmentActivity activity, String clientId, String clientSecret, String redirectUri, final NativeGoogleLoginManagerSSO.SingleSignOnListener listener) {
        if (activity == null) {
            NLog.e("Activity null");
            return;
        }
        mHandler = new Handler();

        NAZARASDK.Social.Native.GoogleSSO.onCreate(activity, clientId, clientSecret, redirectUri, new NativeGoogleLoginManagerSSO.SingleSignOnListener() {
            @Override
            public void onSignIn(boolean ret, GoogleUser gUser, String errMsg) {
                // Stored before anything else so a retry started below reads this user's tokens.
                mGUser = gUser;
                if (listener != null) {
                    listener.onSignIn(ret, gUser, errMsg);
                }
                // The two pending flags are checked independently, so if both are set the score is
                // reposted first and the leaderboard fetched second.
                if (isComingFromLogoutScorePost) {
                    isComingFromLogoutScorePost = false;
                    if (ret) {
                        // Passing mScoreListener back in keeps the caller's original listener for
                        // the retried post.
                        initiateScorePosting(mScoreToPost, mScoreListener);
                    } else {
                        notRecoverableErrorScore("UNABLE TO POST SCORE login faled");
                    }
                }

                if (isComingFromLogoutLeaderboard) {
                    isComingFromLogoutLeaderboard = false;
                    if (ret) {
                        initiateFetchLeaderbaord(mLeaderBoardBuilder, mLeaderboardListener);
                    } else {
                        notRecoverableErrorLeaderBoard("UNABLE TO FETCH LEADERBOARD login faled");
                    }
                }
            }
        });
    }

    /**
     * A failed first attempt does not reach the listener; it goes to the token path, and only that
     * path's outcome is reported. The score builder must be non-null, since build() is called on
     * it here and again on every retry.
     */
    public void initiateScorePosting(final ProfileScoreBuilder score, AutoScorePostListener scoreListener) {
        mScoreListener = scoreListener;
        NAZARASDK.Score.putProfileScore(score.build(), new UpdateScoreObserver() {
            @Override
            public void onScoreUpdated(boolean b, final String error) {
                if (!b) {
                    // Retry once with refreshed social tokens
                    initiateScorePostingWithNewToken(score);
                } else {
                    if (mScoreListener != null) {
                        mScoreListener.onScorePost(b, error);
                    } else {
                        NLog.e("mScoreListener null");
                    }
                }

            }
        });
    }

    /**
     * Reports an unrecoverable error if no Google user has been recorded yet, for example when
     * sign-in has never completed.
     */
    private void initiateScorePostingWithNewToken(final ProfileScoreBuilder score) {
        if (mGUser == null) {
            notRecoverableErrorScore("gUsers null");
            return;
        }
        // Token validity picks the branch: a valid token is re-sent to the server and the post
        // retried, while an invalid one leads to a full re-sign-in.
        NAZARASDK.Social.Native.GoogleSSO.isAccessTokenValid(mGUser.mAccessToken, new GoogleTokenValidObserver() {
            @Override
            public void onTokenVerified(boolean ret, String errMsg) {
                if (ret) {
                    NAZARASDK.Social.updateSocialTokens(mGUser.mAccessToken, mGUser.mRefreshToken, mGUser.mExpiry, "google", new UpdateSocialTokenObserver() {

                        @Override
                        public void onUpdateSocialToken(boolean b, final String s) {
                            // Runs whatever onUpdateSocialToken reports, so the profile update and
                            // retry still happen after a failed token update.
                            NAZARASDK.User.updateGoogleId(mGUser.sub);
                            NAZARASDK.Api.updateUserDetails(new UpdateUserProfileObserver() {
                                @Override
                                public void onUserUpdated(boolean success, String error) {
                                    // The result of this second attempt goes straight to the
                                    // listener, with no further retry on this branch.
                                    NAZARASDK.Score.putProfileScore(score.build(), new UpdateScoreObserver() {

                                        @Override
                                        public void onScoreUpdated(boolean score, String errorMsg) {
                                            if (mScoreListener != null) {
                                                mScoreListener.onScorePost(score, errorMsg);
                                            } else {
                                                NLog.e("mScoreListener null");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    initiateFallbackScorePosting(score);
                }
            }
        });
    }

    /**
     * Disconnects first, then waits 1000 ms before setting the pending state and calling signIn.
     */
    private void initiateFallbackScorePosting(final ProfileScoreBuilder score) {
        NAZARASDK.Social.Native.Google.disconnect();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isComingFromLogoutScorePost = true;
                mScoreToPost = score;
                NAZARASDK.Social.Native.Google.signIn();
            }
        }, 1000);
    }

    /**
     * Must be forwarded from the host activity's onStart so the Google login client follows the
     * activity lifecycle.
     */
    public void onStart() {
        NAZARASDK.Social.Native.Google.onStart();
    }

    public void onStop() {
        NAZARASDK.Social.Native.Google.onStop();
    }

    /**
     * Works like initiateScorePosting: a failed first fetch goes to the token path, and a
     * successful one is passed straight to the listener with its model.
     */
    public void initiateFetchLeaderbaord(final LeaderBoardBuilder leaderBoardBuilder, AutoLeaderboardListener leaderboardListener) {
        mLeaderboardListener = leaderboardListener;
        NAZARASDK.Api.getPublicLeaderBoard(leaderBoardBuilder.build(), new PublicLeaderBoardObserver() {
            @Override
            public void onPublicLeaderBoardFetched(boolean b, final String s, final PublicLeaderBoardModel publicLeaderBoardModel) {

                if (!b) {
                    // Retry once with refreshed social tokens
                    initiateFetchLeaderbaordWithNewToken(leaderBoardBuilder);
                } else {
                    if (mLeaderboardListener != null) {
                        mLeaderboardListener.onPublicLeaderboardFetched(b, s, publicLeaderBoardModel);
                    } else {
                        NLog.e("mScoreListener null");
                    }
                }
            }
        });

    }

    /**
     * Same sequence as the score path, ending in a leaderboard fetch.
     */
    private void initiateFetchLeaderbaordWithNewToken(final LeaderBoardBuilder leaderBoardBuilder) {
        if (mGUser == null) {
            notRecoverableErrorLeaderBoard("gUsers null");
            return;
        }

        NAZARASDK.Social.Native.GoogleSSO.isAccessTokenValid(mGUser.mAccessToken, new GoogleTokenValidObserver() {
            @Override
            public void onTokenVerified(boolean ret, String errMsg) {
                if (ret) {
                    // Checked again because a sign-in callback can replace mGUser while the token
                    // check is running.
                    if (mGUser == null) {
                        notRecoverableErrorLeaderBoard("gUsers null");
                    } else {
                    NAZARASDK.Social.updateSocialTokens(mGUser.mAccessToken, mGUser.mRefreshToken, mGUser.mExpiry, "google", new UpdateSocialTokenObserver() {

                        @Override
                        public void onUpdateSocialToken(boolean b, final String s) {
                            NAZARASDK.User.updateGoogleId(mGUser.sub);
                            NAZARASDK.Api.updateUserDetails(new UpdateUserProfileObserver() {
                                @Override
                                public void onUserUpdated(boolean success, String error) {


                                    NAZARASDK.Api.getPublicLeaderBoard(leaderBoardBuilder.build(), new PublicLeaderBoardObserver() {
                                        @Override
                                        public void onPublicLeaderBoardFetched(boolean score, String errorMsg, PublicLeaderBoardModel publicLeaderBoardModel) {
                                            if (mLeaderboardListener != null) {
                                                mLeaderboardListener.onPublicLeaderboardFetched(score, errorMsg, publicLeaderBoardModel);
                                            } else {
                                                NLog.e("mScoreListener null");
                                            }
                                        }
                                    });
                                }
                            });

                        }
                    });
                  }
                } else {
                    // Reached when the access token is judged invalid, so recovery needs a fresh
                    // sign-in.
                    initiateFallbackLeaderboard(leaderBoardBuilder);
                }
            }
        });
    }

    private void initiateFallbackLeaderboard(final LeaderBoardBuilder leaderBoardBuilder) {
        NAZARASDK.Social.Native.Google.disconnect();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isComingFromLogoutLeaderboard = true;
                mLeaderBoardBuilder = leaderBoardBuilder;
                NAZARASDK.Social.Native.Google.signIn();
            }
        }, 1000);
    }

    /**
     * Reports failure with a null model and a prefixed message, e.g. "gUsers null" becomes "Unable
     * to recover, retry later gUsers null".
     */
    private void notRecoverableErrorLeaderBoard(String error) {
        if (mLeaderboardListener != null) {
            mLeaderboardListener.onPublicLeaderboardFetched(false, "Unable to recover, retry later " + error, null);
        } else {
            NLog.e("mLeaderboardListener null");
        }
    }

    /**
     * Same as the leaderboard variant, but it goes to the score listener.
     */
    private void notRecoverableErrorScore(String error) {
        if (mScoreListener != null) {
            mScoreListener.onScorePost(false, "Unable to recover, retry later " + error);
        } else {
            NLog.e("mScoreListener null");
        }
    }

    /**
     * Signs out through the SSO manager, whereas the fallback paths disconnect through
     * NAZARASDK.Social.Native.Google.
     */
    public void disconnect() {
        NAZARASDK.Social.Native.GoogleSSO.disconnect();
    }


}
