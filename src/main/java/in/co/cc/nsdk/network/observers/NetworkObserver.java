package in.co.cc.nsdk.network.observers;

import in.co.cc.nsdk.network.CommonRequest;

/**
 * These will be use for callbacks from different network calls and that callback will be passed to ui
 */
public interface NetworkObserver extends BaseObserver {

    /**
     * This will be the final method to be called in all circumstances after the api response is parsed
     * in any case it could be success or failure it will be called
     * @param isSuccess is the response successfully parsed by json
     * @param networkCode what is network code , if any
     * @param apiResponse what is the response , if any
     * @param apiIndex on what api came this respnse
     * @param externalObserver null , if its internal call , ui callback obeserver
     */
    public void onApiResponse(boolean isSuccess, int networkCode , String apiResponse, String apiIndex ,BaseObserver externalObserver);

    /**
     * Called when a request was rejected with 401.
     *
     * @param cr the rejected request
     */
    public void onTokenExpired(CommonRequest cr);
}
