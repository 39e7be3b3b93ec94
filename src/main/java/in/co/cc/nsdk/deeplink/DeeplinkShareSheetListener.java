/*
 * Receives share-sheet events relayed by DeepLinkManager.shareLink, plus onLinkCreated when its
 * short-link creation fails, with errors as message strings.
 */
package in.co.cc.nsdk.deeplink;

/**
 * Callback for share api related events
 */
public interface DeeplinkShareSheetListener {

    void onShareLinkDialogLaunched();

    void onShareLinkDialogDismissed();

    void onLinkShareResponse(String sharedLink, String sharedChannel,
                             String error);

    void onChannelSelected(String channelName);

    void onLinkCreated(boolean success,
                       String link,
                       String error
    );
}
