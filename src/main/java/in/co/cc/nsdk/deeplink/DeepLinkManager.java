/*
 * Wraps the Branch SDK behind a single shared instance. enableBranch sets a flag that initBranch,
 * getBranchBalance and redeemBranchReward check before doing anything, and disableBranch clears
 * it. Each call hands a request to Branch and turns its asynchronous listener result into this
 * SDK's own callback, reducing a BranchError to its message string. The builder getters return
 * fresh wrapper objects whose Branch objects are then given to generateShortUrl and shareLink.
 * shareLink creates the short link first and opens the share sheet only after that succeeds.
 */
package in.co.cc.nsdk.deeplink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.utils.NLog;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

/**
 * Utility class for deeplinks
 */

public class DeepLinkManager {
    /**
     * Created lazily on the first getInstance call and returned unchanged on every later call.
     */
    private static DeepLinkManager sInstance = null;
    /**
     * Gate for initBranch, getBranchBalance and redeemBranchReward: true from enableBranch until
     * disableBranch. generateShortUrl and shareLink do not read it.
     */
    private boolean isInitialized = false;

    public static DeepLinkManager getInstance() {
        if (sInstance == null) {
            sInstance = new DeepLinkManager();
        }
        return sInstance;
    }

    public void enableBranch(Context context) {
        // Set before the try, so the flag is true even when getAutoInstance throws.
        this.isInitialized = true;
        try {
            Branch.getAutoInstance(context);
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("isInitialized failed");
        }

    }

    public void initBranch(final DeeplinkCallBack listener, Activity activity) {
        try {
            // Returns silently, without calling the listener, when Branch was not enabled or
            // either argument is null.
            if (!isInitialized() || activity == null || listener == null) {
                return;
            }
            // The launching intent's data Uri is passed to initSession; it stays null when the
            // activity has no intent or the intent carries no data.
            Uri data = null;

            if (activity.getIntent() != null) {
                data = activity.getIntent().getData();
            }

            Branch branch = Branch.getInstance();
            branch.initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    // Only one of params and message is non-null in the callback: params on
                    // success, the BranchError message on failure.
                    if (error == null) {
                        listener.onInitSession(true, referringParams, null);
                    } else {
                        listener.onInitSession(false, null, error.getMessage());
                    }
                }
            }, data, activity);

        } catch (Throwable ex) {
            // Any throwable raised while starting the session is logged and swallowed, and the
            // caller has no return value to detect it.
            ex.printStackTrace();
            NLog.e("initBranch failed");
        }
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void getBranchBalance(final Context context, final BalanceCheckCallback listener) {
        // When Branch is not enabled, the listener is never called.
        if (!isInitialized()) {
            return;
        }
        try {
            Branch.getInstance(context.getApplicationContext())
                    .loadRewards(new Branch.BranchReferralStateChangedListener() {
                        @Override
                        public void onStateChanged(boolean changed, BranchError branchError) {
                            if (listener != null) {
                                // Credits are read only after loadRewards reports back. They are
                                // passed on both outcomes, so a failed load still delivers a
                                // number whose validity is unknown.
                                int credits = Branch.getInstance(context.getApplicationContext()).getCredits();
                                NLog.v("loadRewards called with: changed = [" + changed + "], error = [" + branchError + "], reward = [" + credits + "]");
                                if (branchError == null) {
                                    listener.onBalanceReceived(true, changed, credits, null);
                                } else {
                                    listener.onBalanceReceived(false, changed, credits, branchError.getMessage());
                                }
                            } else {
                                NLog.v("loadRewards called with: changed = [" + changed + "], error = [" + branchError + "],LISTENER IS NULL");
                            }

                        }
                    });
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("getBranchBalance failed");
        }


    }

    /**
     * units goes unchanged to Branch's redeemRewards; nothing here checks it against the balance
     * or for a negative value.
     */
    public void redeemBranchReward(Context context, int units, final RedeemCallback listener) {
        if (!isInitialized()) {
            return;
        }
        try {

            Branch.getInstance(context.getApplicationContext())
                    .redeemRewards(units, new Branch.BranchReferralStateChangedListener() {
                        @Override
                        public void onStateChanged(boolean changed, BranchError branchError) {
                            NLog.v("redeemRewards called with: changed = [" + changed + "], error = [" + branchError + "]");
                            // With a null listener the redemption is still requested, and the
                            // result is only logged.
                            if (listener != null) {
                                if (branchError == null) {
                                    listener.onRedeemed(true, changed, null);
                                } else {
                                    listener.onRedeemed(false, changed, branchError.getMessage());
                                }
                            } else {
                                NLog.v("redeemRewards called with: changed = [" + changed + "], error = [" + branchError + "],LISTENER IS NULL");
                            }

                        }
                    });
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("redeemBranchReward failed");
        }

    }

    /**
     * Each builder getter returns a new, independent wrapper; nothing is cached or shared between
     * calls.
     */
    public DeepLinkUniversalObject getUniversalObjectBuilder() {
        return DeepLinkUniversalObject.newInstance();
    }

    public DeepLinkProperties getLinkPropertiesBuilder() {
        return DeepLinkProperties.newInstance();
    }

    public DeepLinkShareSheetStyle getStyleSheetBuilder(Context context, String sharingTitle, String sharingMessage) {
        return DeepLinkShareSheetStyle.newInstance(context, sharingTitle, sharingMessage);
    }

    public void generateShortUrl(Context context, DeepLinkUniversalObject universalObject, DeepLinkProperties linkProperty, final LinkCreateCallBack listener) {
        try {
            // listener may be null: the link is still generated and the result is only logged.
            if (context == null || universalObject == null || linkProperty == null) {
                NLog.e(" please pass valid arguemnts generateShortUrl() called with: context = [" + context + "], universalObject = [" + universalObject + "], linkProperties = [" + linkProperty + "], listener = [" + listener + "]");
                return;
            }

            universalObject.getBranchUniversalObject().generateShortUrl(context, linkProperty.getBranchLinkProperty(), new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String link, BranchError branchError) {
                    NLog.v("onLinkCreate() called with: link = [" + link + "], error = [" + branchError + "]");

                    if (listener != null) {
                        if (branchError == null) {
                            listener.onLinkCreated(true, link, null);
                        } else {
                            // On failure, the link string that Branch returned is passed through
                            // together with the error message.
                            listener.onLinkCreated(false, link, branchError != null ? branchError.getMessage() : null);
                        }
                    } else {
                        NLog.e("onLinkCreate() called with: link = [" + link + "], error = [" + branchError + "] LISTENER NULL");
                    }
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("generateShortUrl failed");
        }
    }

    /**
     * All five arguments are required; if any is null, the call is logged and dropped with no
     * callback.
     */
    public void shareLink(final Activity c, final DeepLinkUniversalObject universalObject,
                          final DeepLinkProperties linkProperty, final DeepLinkShareSheetStyle shareSheetStyle,
                          final DeeplinkShareSheetListener deeplinkShareSheetListener) {
        try {

            if (c == null || universalObject == null || linkProperty == null || shareSheetStyle == null || deeplinkShareSheetListener == null) {
                NLog.e("invalid param shareLink() called with: c = [" + c + "], universalObject = [" + universalObject + "], linkProperties = [" + linkProperty + "], shareSheetStyle = [" + shareSheetStyle + "], deeplinkShareSheetListener = [" + deeplinkShareSheetListener + "]");
                return;
            }

            // Link creation runs first, so a failure is reported through onLinkCreated and the
            // sheet is not opened. On success the sheet is built from the same universal object
            // and link properties, not from shortUrl.
            NAZARASDK.DeepLink.generateShortUrl(c, universalObject, linkProperty, new LinkCreateCallBack() {
                @Override
                public void onLinkCreated(boolean success, String shortUrl, String branchError) {
                    if (success) {

                        universalObject.getBranchUniversalObject().showShareSheet(c,
                                linkProperty.getBranchLinkProperty(),
                                shareSheetStyle.getShareSheetStyle(),
                                new Branch.BranchLinkShareListener() {
                                    @Override
                                    public void onShareLinkDialogLaunched() {
                                        if (deeplinkShareSheetListener != null) {
                                            deeplinkShareSheetListener.onShareLinkDialogLaunched();
                                        }
                                    }

                                    @Override
                                    public void onShareLinkDialogDismissed() {
                                        if (deeplinkShareSheetListener != null) {
                                            deeplinkShareSheetListener.onShareLinkDialogDismissed();
                                        }
                                    }

                                    @Override
                                    public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError branchError) {
                                        if (deeplinkShareSheetListener != null) {
                                            // The BranchError is reduced to its message, or to
                                            // null when sharing reported no error.
                                            deeplinkShareSheetListener.onLinkShareResponse(sharedLink, sharedChannel, branchError == null ? null : branchError.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onChannelSelected(String channelName) {
                                        if (deeplinkShareSheetListener != null) {
                                            deeplinkShareSheetListener.onChannelSelected(channelName);
                                        }
                                    }
                                });
                    } else {
                        NLog.e("Link creation failed " + branchError);
                        if (deeplinkShareSheetListener != null) {
                            // onLinkCreated is reached only on this failure path; a successful
                            // creation is never reported through it.
                            deeplinkShareSheetListener.onLinkCreated(success, shortUrl, branchError);
                        }
                    }
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("shareLink failed");
        }
    }

    public void disableBranch() {
        // Gated calls then return immediately until enableBranch runs again. The Branch instance
        // itself is left as it is.
        isInitialized = false;
    }
}
