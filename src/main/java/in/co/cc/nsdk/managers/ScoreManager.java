/*
 * Forwards score and session requests to the ApiManager singleton, passing it the application
 * context stored at construction along with the caller's arguments and observer. It keeps no state
 * besides that context and does no work of its own, so results reach callers only through the
 * observers they pass in. A shared instance comes from getsInstance, which builds it on first use.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.network.observers.ProfileScoreObserver;
import in.co.cc.nsdk.network.observers.SessionActionObserver;
import in.co.cc.nsdk.network.observers.SessionCreationObserver;
import in.co.cc.nsdk.network.observers.SessionDeletionObserver;
import in.co.cc.nsdk.network.observers.SessionJoinObserver;
import in.co.cc.nsdk.network.observers.SessionScoreObserver;
import in.co.cc.nsdk.network.observers.SessionTurnObserver;
import in.co.cc.nsdk.network.observers.UpdateScoreObserver;
import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

public class ScoreManager {

    /**
     * Created by the first getsInstance call, so the first context passed decides mContext for the
     * process.
     */
    private static ScoreManager mInstance;
    /**
     * Handed to ApiManager.getsInstance on every call; it stays null if construction saw a null
     * context outside debug builds.
     */
    private Context mContext;

    /**
     * With a null context, DEBUG builds fail at once with a NullPointerException. Other builds log
     * the problem and carry on with mContext null, which every forwarding method then passes to
     * ApiManager.
     */
    public ScoreManager(Context context) {
        if (context == null) {
            if (NordedexConstants.DEBUG)
                throw new NullPointerException("Context is null");
            else
                NLog.e("Context is null");
        } else
            mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument.
     */
    public static synchronized ScoreManager getsInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ScoreManager(context);
        }
        return mInstance;
    }

    /**
     * Each method looks up ApiManager on every call instead of keeping a reference, and forwards
     * its arguments unchanged. Any caching, priority handling or callback behaviour therefore
     * comes from ApiManager.
     */
    public void putProfileScore(JSONObject profileScore, UpdateScoreObserver updateScoreObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.putProfileScore(profileScore, updateScoreObserver, allowCaching, priority);
    }

    public void getProfileScore(ProfileScoreObserver profileScoreObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.getProfileScore(profileScoreObserver, allowCaching, priority);
    }

    public void putSessionScore(String sessionId, JSONObject sessionScore, UpdateScoreObserver updateScoreObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.putSessionScore(sessionId, sessionScore, updateScoreObserver, allowCaching, priority);
    }

    public void getSessionScore(String sessionId, SessionScoreObserver sessionScoreObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.getSessionScore(sessionId, sessionScoreObserver, allowCaching, priority);
    }

    public void putRoundScore(String sessionId, JSONObject roundScore, UpdateScoreObserver updateScoreObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.putRoundScore(sessionId, roundScore, updateScoreObserver, allowCaching, priority);
    }

    public void createSession(JSONObject session, SessionCreationObserver sessionCreationObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.createSession(session, sessionCreationObserver, allowCaching, priority);
    }

    public void deleteSession(String sessionId, SessionDeletionObserver sessionDeletionObserver, boolean allowCaching, int priority) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.deleteSession(sessionId, sessionDeletionObserver, allowCaching, priority);
    }

    /**
     * The join, turn and action calls take no caching flag or priority; they pass only the session
     * id, any payload and the observer.
     */
    public void joinSession(String sessionId, SessionJoinObserver callback) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.joinSession(sessionId, callback);
    }

    public void turnSession(String sessionId, SessionTurnObserver callback) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.turnSession(sessionId, callback);
    }

    public void sessionAction(String sessionId, JSONObject jsonObject, SessionActionObserver observer) {
        ApiManager apiManager = ApiManager.getsInstance(mContext);
        apiManager.sessionAction(sessionId, jsonObject, observer);
    }

}
