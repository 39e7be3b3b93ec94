package in.co.cc.nsdk.deeplink;

/**
 * Callback for create link api
 */
public interface LinkCreateCallBack {
    /**
     * @param success true if link created on not
     * @param link    if created , then link will be there
     * @param errorMsg   if fails, then the error
     */
    void onLinkCreated(boolean success, String link, String errorMsg);
}
