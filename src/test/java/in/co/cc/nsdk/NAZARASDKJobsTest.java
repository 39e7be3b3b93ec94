/*
 * Exercises the NAZARASDK facade the way a game uses it: login, sessions and scores, leaderboards,
 * achievements, challenges, turn-based matches, notifications, reward points, social login, the
 * reward page, deep links and try-and-buy. The calls go to the GameBackend that LocalServers runs
 * on this machine. Each test resets the SDK singletons and starts new servers in freshSdk, and
 * stopBackend stops them afterwards. Observers push their arguments into the answers queue through
 * answer, and next pumps the main looper until one arrives. Every asynchronous call is therefore
 * followed by next before its result is checked. Most tests begin with login, because the server
 * calls need the secret and a registered device.
 */
package in.co.cc.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordedex.chotabheemthehero.R;
import com.nordedex.util.LocalServers;
import com.nordedex.util.Singletons;

import in.co.cc.nsdk.backend.GameBackend;
import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.managers.AppManager;
import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.managers.ScoreManager;
import in.co.cc.nsdk.managers.SocialManager;
import in.co.cc.nsdk.managers.TokenManager;
import in.co.cc.nsdk.managers.UserManager;
import in.co.cc.nsdk.model.achievement.google.GoogleAchievement;
import in.co.cc.nsdk.model.achievement.playblazer.userachievements.PBUserAchievement;
import in.co.cc.nsdk.model.challenge.createchallenge.Challenge;
import in.co.cc.nsdk.model.challenge.replychallenge.ChallengeReply;
import in.co.cc.nsdk.model.leaderboard.publicleaderboard.PublicLeaderBoardModel;
import in.co.cc.nsdk.model.leaderboard.userleaderboard.GenericLeaderBoardModel;
import in.co.cc.nsdk.model.match.MatchesBuilder;
import in.co.cc.nsdk.model.match.createturnbasedmatches.CreateTurnBasedMatch;
import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;
import in.co.cc.nsdk.model.scores.response.profilescore.ProfileScores;
import in.co.cc.nsdk.model.scores.response.sessionscore.SessionScore;
import in.co.cc.nsdk.network.JsonParser;
import in.co.cc.nsdk.network.VolleyHelper;
import in.co.cc.nsdk.network.observers.GoogleLoginListener;
import in.co.cc.nsdk.social.GoogleUser;
import in.co.cc.nsdk.sync.SyncService;
import in.co.cc.nsdk.reward.MoiWebViewActivity;
import in.co.cc.nsdk.reward.RewardHtmlManager;
import in.co.cc.nsdk.social.FBActivity;
import in.co.cc.nsdk.social.GoogleLoginActivity;
import in.co.cc.nsdk.deeplink.DeepLinkManager;
import in.co.cc.nsdk.utils.SecureUtil;
import in.co.cc.nsdk.trynbuy.TryAndBuyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The facade's jobs as a game calls them, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class NAZARASDKJobsTest {

    private Application app;
    private LocalServers servers;
    private GameBackend backend;
    /**
     * Holds one array of arguments per observer call, in arrival order. A test must read each
     * answer it causes with next, so putPoints called twice is followed by two next calls; an
     * unread answer would be returned to the next next. JUnit creates a new instance for each
     * test, so the queue starts empty.
     */
    private final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();

    @Before
    public void freshSdk() throws Exception {
        // the SDK's singletons keep the first context they saw: each test starts them anew
        Singletons.forget(NAZARASDK.class, SPManager.class, DeviceManager.class, AppManager.class, UserManager.class,
                ApiManager.class, ScoreManager.class, SocialManager.class, TokenManager.class, VolleyHelper.class,
                TryAndBuyManager.class, DeepLinkManager.class, RewardHtmlManager.class);
        app = RuntimeEnvironment.getApplication();
        // A new LocalServers for each test; backend is its game server, whose requests() list the
        // tests and next's failure message inspect.
        servers = new LocalServers();
        backend = servers.game;
    }

    @After
    public void stopBackend() {
        servers.stop();
    }

    /**
     * Pairs alternating key and value arguments into a HashMap, so an odd count throws on the last
     * key. map() with no arguments gives an empty map, which the tests pass where the facade takes
     * params but none are set.
     */
    private static HashMap<String, String> map(String... keyValues) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** What an observer was called with. */
    private void answer(Object... args) {
        // The queue is unbounded, so add never blocks; observers may call it from any thread.
        answers.add(args);
    }

    /** The next observer call, running the main looper (Volley answers there) while waiting. */
    private Object[] next() throws InterruptedException {
        // Waits up to 200 rounds of 50 ms, about ten seconds. Each round first idles the main
        // looper, so that responses posted there can reach their observers, and then polls.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] args = answers.poll(50, TimeUnit.MILLISECONDS);
            if (args != null) {
                return args;
            }
        }
        // Failing with the backend's request list shows which calls actually reached the server.
        throw new AssertionError("no answer; the backend saw " + backend.requests());
    }

    /** init, then the server login a game starts with: a new device registers on the way. */
    private void login() throws Exception {
        // The fixed device id dev-1 is what the tests later expect from getNordedexId, and they
        // reuse it as opponentId and receiverId so that the player acts against itself.
        NAZARASDK.init(app, map("name", "Bheem", "secret", app.getString(R.string.nsdk_secret), "DEVIE_ID", "dev-1"));
        NAZARASDK.App.updateVersion("1.0");
        NAZARASDK.Api.apiInit(this::answer);
        Object[] init = next();
        // The observer's second argument is used as the assertion message, so a failed init shows
        // the server's reply.
        assertEquals(init[1].toString(), true, init[0]);
    }

    @Test
    public void apiInitRegistersANewDeviceThenTheProfileGoesUpAndComesBack() throws Exception {
        login();
        NAZARASDK.User.updateFirstName("Bheem");
        NAZARASDK.Api.updateUserDetails((success, msg) -> answer(success, msg));
        assertEquals(true, next()[0]);
        // This local change is made after the upload, so the check below that the name reads Bheem
        // again proves getUserProfile replaced it with the server's copy.
        NAZARASDK.User.updateFirstName("changed here");
        NAZARASDK.Api.getUserProfile((success, msg) -> answer(success, msg));
        assertEquals(true, next()[0]);
        assertEquals("Bheem", NAZARASDK.User.getFirstName());
        assertEquals("dev-1", NAZARASDK.User.getNordedexId());
    }

    @Test
    public void scoresGoToASessionTheServerKnowsAndAnUnknownOneIsRefused() throws Exception {
        login();
        // The session id comes back as the observer's second argument and is reused for the score
        // calls.
        NAZARASDK.Session.createSession(NAZARASDK.Score.getCreateSessionBuilder().build(), this::answer);
        Object[] created = next();
        assertEquals(true, created[0]);
        String session = (String) created[1];

        NAZARASDK.Score.putSessionScore(session, new JSONObject().put("score", 420), this::answer);
        assertEquals(true, next()[0]);
        NAZARASDK.Score.getSessionScore(session, this::answer);
        Object[] scores = next();
        // The score is sent as the number 420 and read back as the string "420".
        assertEquals("420", ((ArrayList<SessionScore>) scores[1]).get(0).getScore().getScore());

        // No session s99 was ever created, so the server answers 404; the observer gets false and
        // the error body, which contains that code.
        NAZARASDK.Score.putRoundScore("s99", new JSONObject().put("score", 5), this::answer);
        Object[] refused = next();
        assertEquals(false, refused[0]);
        assertTrue((String) refused[1], ((String) refused[1]).contains("\"code\":404"));
    }

    @Test
    public void theProfileScoreRanksThePlayerOnTheLeaderboards() throws Exception {
        login();
        NAZARASDK.Score.putProfileScore(new JSONObject().put("level", 7).put("xp", 900), this::answer);
        assertEquals(true, next()[0]);
        NAZARASDK.Score.getProfileScore(this::answer);
        assertEquals("7", ((ProfileScores) next()[1]).getLevel());

        // Leaderboard observers carry the model at index 2. The player is the only one on the
        // board, so it is ranked "1" with the 900 sent as xp.
        NAZARASDK.Api.getUserLeaderBoard(map(), this::answer);
        GenericLeaderBoardModel board = (GenericLeaderBoardModel) next()[2];
        assertEquals("1", board.you.scoreRank);
        assertEquals("900", board.you.scoreValue);
        NAZARASDK.Api.getPublicLeaderBoard(map(), this::answer);
        assertEquals("900", ((PublicLeaderBoardModel) next()[2]).all.get(0).scoreValue);
    }

    @Test
    public void leaderboardsAskedForWithoutAnObserverBeforeTheSecretIsSetAreDropped() {
        // init gets no secret here, and the leaderboard calls pass null observers; the assertion
        // requires that none of the three calls reaches the backend. No next is needed because no
        // answer is expected.
        NAZARASDK.init(app, map("name", "Bheem"));
        NAZARASDK.Api.getPublicLeaderBoard(map(), null);
        NAZARASDK.Api.getUserLeaderBoard(map(), null);
        NAZARASDK.Api.getNearBy(map(), null);
        assertTrue(backend.requests().toString(), backend.requests().isEmpty());
    }

    @Test
    public void leagueResultsAndTimeLeftComeFromTheServer() throws Exception {
        login();
        NAZARASDK.Api.getLeagueResults(this::answer);
        Object[] results = next();
        assertEquals(true, results[0]);
        assertTrue(new JSONObject((String) results[1]).has("results"));
        NAZARASDK.Api.getLeagueTimeDetails(this::answer);
        long left = new JSONObject((String) next()[1]).getLong("time_remaining");
        // time_remaining is read as seconds and must lie in (0, 604800], which is 7 × 86400, one
        // week.
        assertTrue(left > 0 && left <= 7 * 86400);
    }

    @Test
    public void anAchievementUnlocksOnceAndIsListedAsThePlayers() throws Exception {
        login();
        NAZARASDK.Achievement.unlockGoogle("first_win", this::answer);
        // The first unlock reports newlyUnlocked true; repeating it with the same id reports
        // false, and the list then holds that id.
        assertTrue(((GoogleAchievement) next()[1]).newlyUnlocked);
        NAZARASDK.Achievement.unlockGoogle("first_win", this::answer);
        assertFalse(((GoogleAchievement) next()[1]).newlyUnlocked);
        NAZARASDK.Achievement.getUserAchievementsPB(this::answer);
        assertEquals("first_win", ((ArrayList<PBUserAchievement>) next()[1]).get(0).id);
    }

    @Test
    public void aChallengeIsAnsweredWithTheReplysResult() throws Exception {
        login();
        // The challenger scores 300 and the reply scores 250, so the reply's result is "lost".
        NAZARASDK.Challenge.createChallenge(new JSONObject().put("score", "300").put("opponentId", "dev-1"), this::answer);
        String session = ((Challenge) next()[1]).sessId;
        NAZARASDK.Challenge.replyToChallenge(new JSONObject().put("score", "250").put("opponentId", "dev-1")
                .put("sessionId", session), this::answer);
        assertEquals("lost", ((ChallengeReply) next()[1]).result);
        NAZARASDK.Challenge.getAllChallenges(this::answer);
        assertEquals(1, ((ArrayList<?>) next()[1]).size());
        NAZARASDK.Opponents.getAllOpponents(map("compare", "xp"), this::answer);
        // getAllOpponents answers with the raw JSON string, not a parsed model.
        assertEquals("{\"opponents\":[]}", next()[1]);
    }

    @Test
    public void aCreatedChallengeCarriesThePlayersSessionScore() throws Exception {
        // Parses a reply directly, with no server involved: the nested sess_scores.you value 300
        // must land in sessScores.you.
        Challenge created = JsonParser.parseCreateChallengeResponse(
                "{\"sess_id\":\"c1\",\"sess_scores\":{\"you\":300,\"oppn\":0}}");
        assertEquals(300, created.sessScores.you);
    }

    @Test
    public void aTurnOnAStaleMatchVersionIsRefused() throws Exception {
        login();
        NAZARASDK.Matches.createTurnBasedMatch(new JSONObject().put("data", "board-1"), this::answer);
        // The created match starts at version 1; a turn sent with that version raises it to 2.
        TurnBasedMatchResponse match = ((CreateTurnBasedMatch) next()[1]).match;
        MatchesBuilder turn = NAZARASDK.Matches.getMatchesBuilder().setMatchId(match.matchId)
                .setResource(new JSONObject().put("data", "board-2").put("matchVersion", match.matchVersion));
        NAZARASDK.Matches.turn(turn, this::answer);
        TurnBasedMatchResponse played = (TurnBasedMatchResponse) next()[1];
        assertEquals("board-2", played.data);
        assertEquals(2, played.matchVersion);
        // Replaying the same builder sends the now stale version 1; the server refuses it with
        // 409, and the error text arrives as the third argument.
        NAZARASDK.Matches.turn(turn, this::answer);
        Object[] refused = next();
        assertEquals(false, refused[0]);
        assertTrue((String) refused[2], ((String) refused[2]).contains("\"code\":409"));
    }

    @Test
    public void fetchingAMatchWithoutAnObserverPlaysNoTurn() throws Exception {
        login();
        NAZARASDK.Matches.createTurnBasedMatch(new JSONObject().put("data", "board-1"), this::answer);
        TurnBasedMatchResponse match = ((CreateTurnBasedMatch) next()[1]).match;
        MatchesBuilder fetch = NAZARASDK.Matches.getMatchesBuilder().setMatchId(match.matchId)
                .setResource(new JSONObject().put("data", "board-2").put("matchVersion", match.matchVersion));
        // A fetch with a null observer, given a builder that also carries a new board.
        NAZARASDK.Matches.getTurnBasedMatch(fetch, null);
        // what the SDK kept to send later goes out as its SyncService sends it
        Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
        // Gives the service up to 20 rounds of 50 ms to send a turn. The loop ends either way, and
        // the fetch below must still find board-1 at version 1.
        for (int i = 0; i < 20 && !backend.requests().contains("PUT matches/" + match.matchId + "/turn"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        NAZARASDK.Matches.getTurnBasedMatch(fetch, this::answer);
        TurnBasedMatchResponse fetched = (TurnBasedMatchResponse) next()[1];
        assertEquals("board-1", fetched.data);
        assertEquals(1, fetched.matchVersion);
    }

    @Test
    public void aPushedNotificationArrivesInThePlayersInbox() throws Exception {
        login();
        // The receiver is the player itself, so the message lands in its own inbox.
        NAZARASDK.Notification.pushNotification(new JSONObject().put("msg", "Kalia wants a rematch")
                .put("receiverId", "dev-1"), this::answer);
        assertEquals(true, next()[0]);
        NAZARASDK.Notification.getNotification(10, this::answer);
        assertTrue(((String) next()[1]).contains("Kalia wants a rematch"));
        NAZARASDK.Notification.disable(this::answer);
        // disable answers with JSON in the third argument, whose enabled flag must be false.
        assertEquals(false, new JSONObject((String) next()[2]).getBoolean("enabled"));
    }

    @Test
    public void rewardPointsBuyAnItemOnlyOnceEnoughAreEarned() throws Exception {
        login();
        JSONObject won = NAZARASDK.Rewards.getPostRewardPointBuilder().setEventLabel("level_won").build();
        JSONObject gems = NAZARASDK.Rewards.postPurchaseBuilder().setItemCode("gems").build();
        NAZARASDK.Rewards.putPoints(won, this::answer);
        NAZARASDK.Rewards.putPoints(won, this::answer);
        // Two next calls drain the answers of both putPoints calls before the purchase.
        next();
        next();
        NAZARASDK.Rewards.purchaseItem(gems, this::answer);
        Object[] refused = next();
        assertEquals(false, refused[0]);
        // After two level_won events the purchase is refused with a 400. A third event makes it
        // succeed, and the balance the server then reports is "5".
        assertTrue((String) refused[1], ((String) refused[1]).contains("\"code\":400"));

        NAZARASDK.Rewards.putPoints(won, this::answer);
        next();
        NAZARASDK.Rewards.purchaseItem(gems, this::answer);
        assertEquals(true, next()[0]);
        NAZARASDK.Rewards.getPoints(this::answer);
        assertEquals("5", JsonParser.getRewardPoints((String) next()[1]));
    }

    @Test
    public void socialTokensReachTheServer() throws Exception {
        login();
        // Sends a token with null as the second value, 3600 and the "facebook" label; only the
        // success flag is checked.
        NAZARASDK.Social.updateSocialTokens("fb-token", null, 3600, "facebook", this::answer);
        assertEquals(true, next()[0]);
    }

    /** The WebView a screen shows: the first child of its root layout. */
    private static WebView webViewOf(Activity screen) {
        // Takes the first child of the content frame, which is the screen's root layout, and that
        // layout's first child. The cast fails if the screen is laid out differently.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) root.getChildAt(0);
    }

    /** Opens the screen the facade started for result, as the system would. */
    private static Activity open(Activity host, Class<? extends Activity> screen, int requestCode) {
        // Pops the next intent the host started for a result and checks its request code, then
        // builds and sets up (create, start, resume) that screen from it, as the system would.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    @Test
    public void theLoginScreensOpenTheServersOAuthPagesAndSignNobodyIn() throws Exception {
        login();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NAZARASDK.Social.enableFbLogin("fb-app", "email");
        NAZARASDK.Social.facebookLogin(game, user -> answer(user));
        Activity fb = open(game, FBActivity.class, 2015);
        WebView page = webViewOf(fb);
        // The login screen must load the backend's oauth/facebook page with the app id and scope
        // from enableFbLogin.
        assertEquals(backend.baseUrl() + "oauth/facebook?client_id=fb-app&scope=email", shadowOf(page).getLastLoadedUrl());
        // the page hands back a token the server never issued: its profile page refuses it
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.baseUrl() + "oauth/done#x=1&access_token=t9");
        // Finishing the page on the done URL with a token in its fragment makes the screen close
        // itself with a result.
        assertTrue(fb.isFinishing());
        NAZARASDK.onActivityResult(2015, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
        // A null user shows the login failed, and the GET graph/me check shows it failed at the
        // server's profile page, not before.
        assertNull(next()[0]);
        assertTrue(backend.requests().contains("GET graph/me"));

        NAZARASDK.Social.enableGoogleLogin("g-app", "g-secret", "profile", "http://127.0.0.1/back");
        NAZARASDK.Social.googleLogin(game, new GoogleLoginListener() {
            @Override
            public void onTokenFetched(boolean success, GoogleUser user, String msg) {
                answer(success, user);
            }

            @Override
            public void accountSelectionDismissed() {
            }
        });
        Activity google = open(game, GoogleLoginActivity.class, 2016);
        page = webViewOf(google);
        // The Google page also carries the redirect_uri given to enableGoogleLogin.
        assertEquals(backend.baseUrl() + "oauth/google?client_id=g-app&scope=profile&redirect_uri=http://127.0.0.1/back",
                shadowOf(page).getLastLoadedUrl());
        // The redirect with code c7 is intercepted; the listener then gets success false and a
        // null user.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/back?code=c7");
        NAZARASDK.onActivityResult(2016, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        Object[] refused = next();
        assertEquals(false, refused[0]);
        assertNull(refused[1]);
    }

    private Activity openRewardPage() throws Exception {
        login();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for result with request code 2018, which open checks and reportOfClosed passes
        // back.
        NAZARASDK.Rewards.Html.launchWebView(game, backend.baseUrl() + "redeem", "app-1", this::answer);
        return open(game, MoiWebViewActivity.class, 2018);
    }

    /** Waits for the reward page to close and hands its result to the SDK: what the SDK reports. */
    private String reportOfClosed(Activity page) throws Exception {
        // Waits at most 100 rounds of 20 ms, two seconds, for the page to finish. The result is
        // then handed over, and the observer's arguments are formatted by Arrays.toString for
        // comparison.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        NAZARASDK.onActivityResult(2018, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        return Arrays.toString(next());
    }

    @Test
    public void theRewardPageCarriesTheEncryptedKeysAndBackReportsThePoints() throws Exception {
        Activity page = openRewardPage();
        String url = shadowOf(webViewOf(page)).getLastLoadedUrl();
        // The URL must start with the redeem page, the secret encrypted by SecureUtil after
        // "nordedex_secret:::", and then the access_token key.
        assertTrue(url, url.startsWith(backend.baseUrl() + "redeem?nordedex_secret:::" + SecureUtil.encrypt(app.getString(R.string.nsdk_secret))
                + "&access_token:::"));

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Closing with back reports success, the message and 0 points.
        assertEquals("[true, Redemption details shown!, 0]", reportOfClosed(page));
    }

    @Test
    public void theRewardPagesCloseCallOnItsBridgeThreadReportsThePoints() throws Exception {
        Activity page = openRewardPage();
        // The bridge is the object the page registers under the JavaScript name "Android".
        MoiWebViewActivity.WebAppInterface bridge =
                (MoiWebViewActivity.WebAppInterface) shadowOf(webViewOf(page)).getJavascriptInterface("Android");
        Throwable[] failed = new Throwable[1];
        // closeWebView runs on a thread of its own. Anything it throws is caught into failed[0],
        // because an exception on that thread would not fail the test by itself.
        Thread bridgeThread = new Thread(() -> {
            try {
                bridge.closeWebView();
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertNull(failed[0]);
        assertEquals("[true, Redemption details shown!, 0]", reportOfClosed(page));
    }

    @Test
    public void deepLinksOpenASessionWithoutALinkAndTheLinkServiceGivesNothing() throws Exception {
        NAZARASDK.init(app, map("name", "Bheem"));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Before enableBranch, initBranch must not answer; the queue is checked at once, without
        // pumping the looper.
        NAZARASDK.DeepLink.initBranch(this::answer, game);
        assertTrue(answers.isEmpty());

        NAZARASDK.DeepLink.enableBranch();
        NAZARASDK.DeepLink.initBranch(this::answer, game);
        Object[] session = next();
        assertEquals(true, session[0]);
        // Once enabled, the session opens with an empty JSON object, while the balance and the
        // short link both fail, the link being null.
        assertEquals(0, ((JSONObject) session[1]).length());
        NAZARASDK.DeepLink.getBranchBalance(this::answer);
        assertEquals(false, next()[0]);
        NAZARASDK.DeepLink.generateShortUrl(game, NAZARASDK.DeepLink.getUniversalObjectBuilder(),
                NAZARASDK.DeepLink.getLinkPropertiesBuilder(), this::answer);
        Object[] link = next();
        assertEquals(false, link[0]);
        assertNull(link[1]);
    }

    private static final int FREE = TryAndBuyManager.TryAndBuyState.PLAY_WITHOUT_AD;
    private static final int LOCKED = TryAndBuyManager.TryAndBuyState.PLAY_WITH_AD;

    @Test
    public void tryAndBuyCountsFreePlaysThenPaidOnesAgainstWhatWasBought() {
        NAZARASDK.init(app, map("name", "Bheem"));
        // With these settings one play leaves the game free and the second locks it, as the
        // asserts show.
        NAZARASDK.TryAndBuy.update("GAME_PLAY", 2, 1, 30, 2, "content-1", "level_end", "cms-1", true);
        NAZARASDK.TryAndBuy.incrementPlayCount();
        assertEquals(FREE, NAZARASDK.TryAndBuy.checkStatusSilent());
        NAZARASDK.TryAndBuy.incrementPlayCount();
        assertEquals(LOCKED, NAZARASDK.TryAndBuy.checkStatusSilent());
        NAZARASDK.TryAndBuy.disable();
        assertEquals(TryAndBuyManager.TryAndBuyState.NOT_ENABLED, NAZARASDK.TryAndBuy.checkStatusSilent());
        NAZARASDK.TryAndBuy.enable();

        // a part payment buys multiplier plays per unit paid, then the lock is back
        TryAndBuyManager.TryAndBuyInitParams params = NAZARASDK.TryAndBuy.getAllParams();
        params.purchasedAmount = 10;
        // Writes the changed params back through the manager so that the next status check uses
        // them.
        TryAndBuyManager.getInstance(app).updateTryBuyInitParams(params);
        NAZARASDK.TryAndBuy.setLevelCount(20);
        assertEquals(FREE, NAZARASDK.TryAndBuy.checkStatusSilent());
        NAZARASDK.TryAndBuy.incrementPlayCount();
        assertEquals(LOCKED, NAZARASDK.TryAndBuy.checkStatusSilent());
        // After the purchase and a level count of 20 the game is free again; one more play locks
        // it, and freePlayedCount is 2.
        assertEquals(2, NAZARASDK.TryAndBuy.getAllParams().freePlayedCount);
    }

    @Test
    public void theTrialEndsInAPurchasePromptAndOnlyAPaidPurchaseUnlocks() {
        NAZARASDK.init(app, map("name", "Bheem"));
        NAZARASDK.TryAndBuy.update("GAME_PLAY", 1, 1, 30, 2, "content-1", "level_end", "cms-1", true);
        // The second message, "Buy it", is what the first prompt shows.
        NAZARASDK.TryAndBuy.configureMessages("Full game", "Buy it", "Buy", "Full game", "Buy or watch", "Buy", "Ad");
        NAZARASDK.TryAndBuy.incrementPlayCount();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> states = new ArrayList<Integer>();
        // Every state checkStatus reports is recorded, and the list is compared as a whole below.
        NAZARASDK.TryAndBuy.checkStatus(game, states::add);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Buy it", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // no operator line: the WAP payment page; closing it pays nothing
        AlertDialog payment = ShadowAlertDialog.getLatestAlertDialog();
        // With no operator set in this test, the purchase opens a dialog titled "Payment Gateway".
        assertEquals("Payment Gateway", shadowOf(payment).getTitle().toString());
        payment.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[4, 5, 7, 9, 4]", states.toString());
        assertEquals(LOCKED, NAZARASDK.TryAndBuy.checkStatusSilent());

        // the second prompt offers purchase or ad; the payment page ends on its success page
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The WAP page is the first child of the latest dialog's view.
        WebView wap = (WebView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        WebViewClient client = shadowOf(wap).getWebViewClient();
        client.onPageStarted(wap, "http://127.0.0.1/pay", null);
        // Finishing on success.aspx with price 30, which matches the 30 passed to update, ends in
        // FREE.
        client.onPageFinished(wap, "http://127.0.0.1/pay/success.aspx?price=30");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[4, 5, 7, 9, 4, 5, 7, 8, 2]", states.toString());
        assertEquals(FREE, NAZARASDK.TryAndBuy.checkStatusSilent());
    }
}
