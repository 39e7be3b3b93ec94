/*
 * Each score post or leaderboard fetch shows progress and gets one recovery path. A first failure
 * goes to retryWithGoogle, whose retry runnable repeats the call once and reports that result
 * whatever it is. Its failure runnable reports a fixed message instead. Work waiting on a fresh
 * sign-in sits in two runnable fields that the Google login listener, registered in onCreate,
 * takes and runs. onCreate must therefore have run with a non-null activity before any re-sign-in
 * can work. Until then the handler is null and signInAgain fails at once.
 */
package in.co.cc.nsdk.playservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.model.leaderboard.LeaderBoardBuilder;
import in.co.cc.nsdk.model.leaderboard.publicleaderboard.PublicLeaderBoardModel;
import in.co.cc.nsdk.model.scores.ProfileScoreBuilder;
import in.co.cc.nsdk.network.observers.PublicLeaderBoardObserver;
import in.co.cc.nsdk.network.observers.UpdateScoreObserver;
import in.co.cc.nsdk.network.observers.UpdateSocialTokenObserver;
import in.co.cc.nsdk.network.observers.UpdateUserProfileObserver;
import in.co.cc.nsdk.network.observers.GoogleLoginListener;
import in.co.cc.nsdk.social.GoogleUser;
import in.co.cc.nsdk.social.NativeGoogleLoginManager;
import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;

/**
 * Posts the profile score and fetches the public leaderboard with the player's Google sign-in
 * (NAZARASDK.Social.Native.Google). When a call fails, the Google token is checked: a valid one
 * is sent to the server with the player's Google id and the call is made again; an invalid one
 * makes the player sign in again, after which the call is retried once.
 */
public class PlayServiceManager {

	/**
	 * Created lazily by getInstance; the synchronized method keeps two threads from each making
	 * one.
	 */
	private static PlayServiceManager mInstance;

	/**
	 * Made in onCreate, so its callbacks run on the thread that called onCreate; while null,
	 * signInAgain takes the failure path.
	 */
	private Handler mHandler;
	/**
	 * Runs when the next Google sign-in succeeds, while mSignInFailed runs when it fails; each may
	 * hold several chained runnables built by both().
	 */
	private Runnable mAfterSignIn;
	private Runnable mSignInFailed;
	private View mProgressView;
	private ProgressDialog mProgressDialog;

	public static synchronized PlayServiceManager getInstance() {
		if (mInstance == null) {
			mInstance = new PlayServiceManager();
		}
		return mInstance;
	}

	public void onCreate(Activity activity) {
		if (activity == null) {
			NLog.e("Activity null");
			return;
		}
		mHandler = new Handler();
		ArrayList<String> scopes = new ArrayList<String>();
		scopes.add("profile");
		scopes.add("email");
		// Asks for the profile and email scopes; this listener answers every sign-in started by
		// signInAgain.
		NAZARASDK.Social.Native.Google.onCreate(activity, scopes, new GoogleLoginListener() {
			@Override
			public void onTokenFetched(boolean isSuccess, GoogleUser googleUser, String message) {
				// Both fields are cleared before the chosen one runs, so a runnable that starts
				// another sign-in can queue new work without it being wiped afterwards, and each
				// waiting runnable runs at most once.
				Runnable next = isSuccess ? mAfterSignIn : mSignInFailed;
				mAfterSignIn = null;
				mSignInFailed = null;
				if (next != null) {
					next.run();
				}
			}

			@Override
			public void accountSelectionDismissed() {
				// A dismissed account picker counts as a failed sign-in, so waiting failure
				// runnables still run.
				onTokenFetched(false, null, "account selection dismissed");
			}
		});
	}

	public void onStart() {
		NAZARASDK.Social.Native.Google.onStart();
	}

	public void onStop() {
		NAZARASDK.Social.Native.Google.onStop();
	}

	public void disconnect() {
		NAZARASDK.Social.Native.Google.disconnect();
	}

	/** A view shown while a post or fetch runs (instead of a progress dialog). */
	public void customizeProgress(View view) {
		mProgressView = view;
	}

	public void customizeProgress(ProgressDialog progressDialog) {
		mProgressDialog = progressDialog;
	}

	/**
	 * A custom view and a dialog may both be set; each one that is set is toggled.
	 */
	private void showProgress(boolean show) {
		if (mProgressView != null) {
			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
		if (mProgressDialog != null) {
			if (show) {
				mProgressDialog.show();
			} else {
				mProgressDialog.dismiss();
			}
		}
	}

	/**
	 * The listener must not be null; it hears the first post's result on success, otherwise
	 * whatever the recovery path ends in, with no second retry.
	 */
	public void initiateScorePosting(final ProfileScoreBuilder score, final AutoScorePostListener listener) {
		showProgress(true);
		NAZARASDK.Score.putProfileScore(score.build(), new UpdateScoreObserver() {
			@Override
			public void onScoreUpdated(boolean success, String error) {
				if (success) {
					showProgress(false);
					listener.onScorePost(true, error);
					return;
				}
				// Only reached after a failed first post; progress stays visible until the retry
				// or the failure runnable answers.
				retryWithGoogle(new Runnable() {
					@Override
					public void run() {
						NAZARASDK.Score.putProfileScore(score.build(), new UpdateScoreObserver() {
							@Override
							public void onScoreUpdated(boolean success, String error) {
								showProgress(false);
								listener.onScorePost(success, error);
							}
						});
					}
				}, new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						listener.onScorePost(false, "Unable to recover, retry later: Google sign-in failed");
					}
				});
			}
		});
	}

	/**
	 * Same flow as initiateScorePosting but for the public leaderboard; when the sign-in fails the
	 * listener gets a null model.
	 */
	public void initiateFetchLeaderbaord(final LeaderBoardBuilder builder, final AutoLeaderboardListener listener) {
		showProgress(true);
		NAZARASDK.Api.getPublicLeaderBoard(builder.build(), new PublicLeaderBoardObserver() {
			@Override
			public void onPublicLeaderBoardFetched(boolean success, String msg, PublicLeaderBoardModel model) {
				if (success) {
					showProgress(false);
					listener.onPublicLeaderboardFetched(true, msg, model);
					return;
				}
				retryWithGoogle(new Runnable() {
					@Override
					public void run() {
						NAZARASDK.Api.getPublicLeaderBoard(builder.build(), new PublicLeaderBoardObserver() {
							@Override
							public void onPublicLeaderBoardFetched(boolean success, String msg, PublicLeaderBoardModel model) {
								showProgress(false);
								listener.onPublicLeaderboardFetched(success, msg, model);
							}
						});
					}
				}, new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						listener.onPublicLeaderboardFetched(false, "Unable to recover, retry later: Google sign-in failed", null);
					}
				});
			}
		});
	}

	/**
	 * Runs retry once the server has the player's valid Google token; signs the player in again
	 * first when the token is no longer valid, and runs failed when that sign-in fails.
	 */
	private void retryWithGoogle(final Runnable retry, final Runnable failed) {
		// A token judged invalid, or a missing user, leads to a full sign-in again; a valid one is
		// sent to the server before the retry.
		NAZARASDK.Social.Native.Google.isAccessTokenValid(new NativeGoogleLoginManager.TokenValidObserver() {
			@Override
			public void onValidityConfirm(boolean isValid, final GoogleUser gUser, String message) {
				if (!isValid || gUser == null) {
					signInAgain(retry, failed);
					return;
				}
				// The success flags of the token update and the profile update are ignored, so the
				// retry always runs and the retried call alone decides what the listener hears.
				NAZARASDK.Social.updateSocialTokens(gUser.mAccessToken, gUser.mRefreshToken, gUser.mExpiry, "google",
						new UpdateSocialTokenObserver() {
							@Override
							public void onUpdateSocialToken(boolean success, String msg) {
								// The Google id is stored before updateUserDetails is called, and
								// only that call's callback leads on to the retry.
								NAZARASDK.User.updateGoogleId(gUser.sub);
								NAZARASDK.Api.updateUserDetails(new UpdateUserProfileObserver() {
									@Override
									public void onUserUpdated(boolean success, String error) {
										retry.run();
									}
								});
							}
						});
			}

			@Override
			public void accountSelectionDismissed() {
				// A dismissed account picker during the check goes straight to failure without
				// trying to sign in again.
				failed.run();
			}
		});
	}

	/**
	 * Disconnects Google, waits one second on the handler, then chains retry and failed onto any
	 * work already waiting and starts sign-in. Two calls that fail close together share one
	 * sign-in: for example, a failed score post and then a failed leaderboard fetch give
	 * mAfterSignIn = both(retryScore, retryBoard), which runs the score retry first.
	 */
	private void signInAgain(final Runnable retry, final Runnable failed) {
		if (mHandler == null) {
			failed.run();
			return;
		}
		NAZARASDK.Social.Native.Google.disconnect();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mAfterSignIn = both(mAfterSignIn, retry);
				mSignInFailed = both(mSignInFailed, failed);
				NAZARASDK.Social.Native.Google.signIn();
			}
		}, 1000);
	}

	/**
	 * With nothing waiting it returns second itself, so both(null, r) is r; otherwise it returns a
	 * runnable that runs first and then second.
	 */
	private static Runnable both(final Runnable first, final Runnable second) {
		if (first == null) {
			return second;
		}
		return new Runnable() {
			@Override
			public void run() {
				first.run();
				second.run();
			}
		};
	}
}
