/*
 * Drives the SDK's lottery, reward service, shop, cross promotion and carrier billing screens from
 * the calls the game makes, against servers run on this machine by LocalServers. start() clears
 * the SDK's singletons, gives the telephony service a device id and a ready SIM, and starts the
 * servers and an activity that plays the game. Each test then calls initSdk with an operator code,
 * opens a screen through the SDK's entry class, and builds the activity it started from that
 * activity's Intent. It uses waitFor to pump the main looper until the server's answers show on
 * screen. The purchase listener appends each billing result to billing in call order, and the
 * billing tests compare that whole list at the end.
 */
package com.nordedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.api.gamesclubapisdk.OnInAppPurchaseEvent;
import com.nordedex.backend.ServicesBackend;
import com.nordedex.chotabheemthehero.R;
import com.nordedex.crosspromotion.CrossPromoUtils;
import com.nordedex.crosspromotion.CrossPromotionActivity;
import com.nordedex.lottery.LotteryMainActivity;
import com.nordedex.lottery.LotteryPreviousWinnersActivity;
import com.nordedex.lottery.LotteryUserTicketListActivity;
import com.nordedex.lottery.RewardServiceActivity;
import com.nordedex.lottery.RewardServicesCongratsScreen;
import com.nordedex.shop.HorizontalListView;
import com.nordedex.shop.ShopMainActivity;
import com.nordedex.util.LocalServers;
import com.nordedex.util.Singletons;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.managers.AppManager;
import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.managers.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The service screens and jobs from where the program starts them, against the services' server
 * stand-in on this machine: lottery, reward service, merchandise shop, cross promotion, carrier
 * billing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * Device id given to the telephony shadow in start(), before the SDK is initialised.
     */
    private static final String DEVICE = "356938035643809";
    private Application app;
    private LocalServers servers;
    private ServicesBackend backend;
    private Activity game;
    /**
     * Billing results in the order the purchase listener received them, as "paid <amount>" or
     * "unpaid <error>".
     */
    private final List<String> billing = new ArrayList<String>();

    @Before
    public void start() throws Exception {
        // the SDK's singletons keep the first context they saw: each test starts them anew
        Singletons.forget(NAZARASDK.class, SPManager.class, DeviceManager.class, AppManager.class, UserManager.class);
        // The device id and SIM state are set on this application's telephony service before any
        // test calls initSdk.
        app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(DEVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // Starts the local servers fresh for each test; stop() shuts them after it.
        servers = new LocalServers();
        backend = servers.services;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * The operator code is set before init, and the tests choose the payment route with it: 40410
     * leads to an SMS payment, 310260 to a payment web page.
     */
    private void initSdk(String networkOperator) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(networkOperator);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "Bheem");
        // Initialises the SDK with the application context and a player name of "Bheem".
        NAZARASDK.init(app, params);
    }

    /** Runs the main looper (Volley answers there) until the condition holds. */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Deadline of 10 s; the loop's update step sleeps 20 ms only after a check has failed, so
        // a condition that already holds returns after one idle. An exception thrown by the
        // condition leaves waitFor at once instead of being retried.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The Activity `from` started last, of the given class, built by its Intent. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, which is why tests wait with
        // peekNextStartedActivity and only then call this.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Fails unless the started Intent names exactly the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    private static String text(Activity screen, int id) {
        // Buttons and edit fields are TextView subclasses, so this cast covers them too.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private LotteryMainActivity openLottery() {
        // The entry call only starts the activity; building it from the recorded Intent and
        // calling setup() is what runs its lifecycle here.
        NAZARASDK.NordedexLottery.openLottery(game);
        return started(game, LotteryMainActivity.class).setup().get();
    }

    /** The lottery opened, its Q&A gate passed before, and the day's ticket collected. */
    private LotteryMainActivity lotteryWithATicket() throws Exception {
        // The flag is stored before init and before the lottery opens, so the question gate counts
        // as already passed.
        app.getSharedPreferences("QUESTION_ANSWER", Context.MODE_PRIVATE).edit().putBoolean("IS_QUESTIONS_ANSWERED", true).commit();
        initSdk("310260");
        NAZARASDK.NordedexLottery.enableLottery();
        final LotteryMainActivity lottery = openLottery();
        // Clicking before the campaign's end date is on screen could act on a lottery that has no
        // campaign loaded yet.
        waitFor("the campaign's dates", () -> text(lottery, R.id.end_date_value_txtview).length() > 0);
        ((Button) lottery.findViewById(R.id.collect_your_tickets_btn)).performClick();
        // The ticket dialog is the latest dialog once it holds the ticket text view. The first
        // ticket of this server's lottery is expected to be LD000001.
        waitFor("the ticket", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ticket_dialog_textView) != null);
        assertEquals("LD000001", text(ShadowDialog.getLatestDialog(), R.id.ticket_dialog_textView));
        return lottery;
    }

    @Test
    public void lotteryTicketIsCollectedOncePerDayAndListed() throws Exception {
        final LotteryMainActivity lottery = lotteryWithATicket();
        ((Button) lottery.findViewById(R.id.collect_your_tickets_btn)).performClick();
        // A second collect on the same day is expected to show the wait until the next ticket, 23
        // hours, instead of a second ticket.
        waitFor("the time to the next ticket", () -> text(lottery, R.id.hrs_value_txtview).equals("23"));

        lottery.findViewById(R.id.your_tickets_ll).performClick();
        // peek leaves the Intent in place for started() to take next.
        waitFor("the ticket list", () -> shadowOf(lottery).peekNextStartedActivity() != null);
        Activity tickets = started(lottery, LotteryUserTicketListActivity.class).setup().get();
        // Only one ticket is listed, so the second click added none.
        assertEquals("Total Tickets - 1", text(tickets, R.id.user_ticket_list_count));
    }

    @Test
    public void drawnLotteryWinnerClaimsThePrizeAndIsListedAmongTheWinners() throws Exception {
        lotteryWithATicket();
        // The server draws lottery L1 and reports success; reopening the lottery then has to show
        // the player as the winner.
        assertTrue(backend.draw("L1"));
        final LotteryMainActivity lottery = openLottery();
        waitFor("the congratulations", () -> ShadowDialog.getLatestDialog().findViewById(R.id.congrats_dialog_prize_name_textView) != null);
        assertEquals("Bicycle", text(ShadowDialog.getLatestDialog(), R.id.congrats_dialog_prize_name_textView));

        // The claim button opens the form, which then becomes the latest dialog that claim fills.
        ShadowDialog.getLatestDialog().findViewById(R.id.congrats_dialog_claim_btn).performClick();
        claim(ShadowDialog.getLatestDialog());
        waitFor("the claim's answer", () -> "Details submitted. We will contact you and ship the prize.".equals(ShadowToast.getTextOfLatestToast()));

        lottery.findViewById(R.id.view_past_winners_btn).performClick();
        waitFor("the winners", () -> shadowOf(lottery).peekNextStartedActivity() != null);
        Activity winners = started(lottery, LotteryPreviousWinnersActivity.class).setup().get();
        assertEquals("Raju", text(winners, R.id.prize_winner_textView));
        // The listed winner carries the name from the claim form and the ticket code collected
        // earlier.
        assertEquals("LD000001", text(winners, R.id.prize_ticket_code_textView));
    }

    /** Fills the winner's claim form and sends it. */
    private static void claim(Dialog form) {
        ((TextView) form.findViewById(R.id.claim_submission_form_dialog_full_name_editText)).setText("Raju");
        ((TextView) form.findViewById(R.id.claim_submission_form_dialog_email_editText)).setText("raju@example.com");
        ((TextView) form.findViewById(R.id.claim_submission_form_dialog_mobile_editText)).setText("9876543210");
        // The fields are set first because the submit click reads them.
        form.findViewById(R.id.claim_submission_form_dialog_submit_btn).performClick();
    }

    private RewardServiceActivity openRewards() {
        NAZARASDK.NordedexRewardService.openRewards(game);
        return started(game, RewardServiceActivity.class).setup().get();
    }

    @Test
    public void rewardServiceShowsItsPrizesAndOpensTheWinnersCongratulations() throws Exception {
        initSdk("310260");
        final RewardServiceActivity rewards = openRewards();
        // The second prize's id uses a lucky_draw prefix while the first uses reward_services; the
        // test waits for "Watch" there.
        waitFor("the prizes", () -> text(rewards, R.id.lucky_draw_main_screen_price_title_textVew_2).equals("Watch"));
        assertEquals("Cap", text(rewards, R.id.reward_services_main_screen_price_title_textVew_1));
        // Before any draw, the first winner slot shows "No Winners".
        waitFor("the winners", () -> text(rewards, R.id.reward_services_user_txtview_1).equals("No Winners"));

        // The server draws the reward service R1; after that, opening the screen again is expected
        // to start the congratulations screen.
        assertTrue(backend.draw("R1"));
        final RewardServiceActivity again = openRewards();
        waitFor("the congratulations screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        RewardServicesCongratsScreen congrats = started(again, RewardServicesCongratsScreen.class).setup().get();
        assertEquals("YOU HAVE WON DAILY LEADERBOARD PRIZE", text(congrats, R.id.reward_services_main_screen_congrats_txtView1));
        assertEquals("Cap", text(congrats, R.id.reward_services_main_screen_congrats_price_title_textVew_1));

        congrats.findViewById(R.id.reward_services_congrats_claim_btn).performClick();
        claim(ShadowDialog.getLatestDialog());
        waitFor("the claim's answer", () -> "Details submitted. We will contact you and ship the prize.".equals(ShadowToast.getTextOfLatestToast()));
        final RewardServiceActivity after = openRewards();
        // A new screen has to show the name sent in the claim as the first winner.
        waitFor("the named winner", () -> text(after, R.id.reward_services_user_txtview_1).equals("Raju"));
    }

    /** A claim sent while offline keeps its form and counts as nothing; sent online, the screen closes once it is confirmed. */
    @Test
    public void offlineRewardClaimKeepsItsFormAndIsSentOnceOnline() throws Exception {
        initSdk("310260");
        final RewardServiceActivity rewards = openRewards();
        waitFor("the prizes", () -> text(rewards, R.id.reward_services_main_screen_price_title_textVew_1).equals("Cap"));
        assertTrue(backend.draw("R1"));
        final RewardServiceActivity again = openRewards();
        waitFor("the congratulations screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        RewardServicesCongratsScreen congrats = started(again, RewardServicesCongratsScreen.class).setup().get();
        congrats.findViewById(R.id.reward_services_congrats_claim_btn).performClick();
        // The form is kept so the same filled dialog can be submitted a second time after
        // reconnecting.
        Dialog form = ShadowDialog.getLatestDialog();

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<NetworkInfo> connected = new ArrayList<NetworkInfo>();
        // Only the networks that are connected now are remembered and marked disconnected, so the
        // loop further down restores exactly those.
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.isConnected()) {
                connected.add(info);
                shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
        }
        claim(form);
        // The toast is checked right after the click, without waiting, so the offline check runs
        // synchronously on the click.
        assertEquals("Network Connectivity problem. Check your internet connection and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertFalse(congrats.isFinishing());
        // The static flag has to stay false while the claim has not reached the server.
        assertFalse(RewardServiceActivity.bClaimSubmittedIfTrue);

        for (NetworkInfo info : connected) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
        // The fields are still filled from the offline attempt, so a second click on submit
        // resends the same claim.
        form.findViewById(R.id.claim_submission_form_dialog_submit_btn).performClick();
        // Checked before the looper runs, so the screen may only close once the server's answer is
        // handled.
        assertFalse("closed before the server answered", congrats.isFinishing());
        waitFor("the claim's answer", () -> "Details submitted. We will contact you and ship the prize.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(congrats.isFinishing());
        assertTrue(RewardServiceActivity.bClaimSubmittedIfTrue);
    }

    @Test
    public void shopListsTheStoresProducts() throws Exception {
        initSdk("310260");
        NAZARASDK.NordedexShop.openShop(game);
        ShopMainActivity shop = started(game, ShopMainActivity.class).setup().get();
        final HorizontalListView list = shop.findViewById(R.id.hlistview);
        // The adapter is set only when the product list has arrived, so its presence marks that
        // the answer was handled.
        waitFor("the product list", () -> list.getAdapter() != null);

        ListAdapter products = list.getAdapter();
        assertEquals(3, products.getCount());
        // Building row 0 with no view to reuse gives the first product's row; its title and price
        // sit on buttons.
        ViewGroup first = (ViewGroup) products.getView(0, null, list);
        assertEquals("jungle_run T-Shirt", ((Button) first.findViewById(R.id.shop_title_btn)).getText().toString());
        assertEquals("RS. 199", ((Button) first.findViewById(R.id.shop_item_price_btn)).getText().toString());
    }

    @Test
    public void crossPromotionDownloadsItsCreativeThenShowsIt() throws Exception {
        initSdk("310260");
        // Before the campaign list is stored, no exit ad is ready.
        assertFalse(NAZARASDK.ExitAds.isExitAdReady()); // no campaign list yet
        String image = backend.host() + "/images/jungle_run_ad.png";
        // One image campaign for both the exit and cross_promotion spots, whose image URL points
        // at the backend; it goes into the default preferences under CROSS_PROMO_MAIN_LIST.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CROSS_PROMO_MAIN_LIST",
                "[{\"campaignName\":\"Jungle Run\",\"campaignFormat\":\"Image\",\"autoShuffle\":\"Yes\","
                + "\"spotItems\":[{\"gameSpotName\":\"exit\"},{\"gameSpotName\":\"cross_promotion\"}],"
                + "\"imagesItems\":[{\"packageName\":\"com.example.junglerun\",\"adImagePath\":\"" + image + "\"}]}]").commit();
        // Storage permission is granted before the ad is shown, because the creative is written to
        // a file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        NAZARASDK.ExitAds.showExitAd();
        // The SDK starts this activity from the application, so its Intent is taken from the
        // application's shadow, not the game's.
        Robolectric.buildActivity(CrossPromotionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        final File creative = new File(CrossPromoUtils.getFilePath(app, image));
        // The file has to be non-empty before showCP, so the second screen has a downloaded image
        // to show.
        waitFor("the creative's download", () -> creative.length() > 0);

        NAZARASDK.CrossPromotion.showCP();
        CrossPromotionActivity promo = Robolectric.buildActivity(CrossPromotionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ImageView shown = promo.findViewById(R.id.cross_promo_main_imageView1);
        // The image view has to hold a decoded bitmap, not just a drawable.
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    /**
     * Each callback appends one line to billing, so the final list shows both the order and the
     * outcome of every attempt.
     */
    private final OnInAppPurchaseEvent purchase = new OnInAppPurchaseEvent() {
        @Override
        public void onPurchaseTaskCompleted(String message, String amount) {
            billing.add("paid " + amount);
        }

        @Override
        public void onErrorReceived(String error) {
            billing.add("unpaid " + error);
        }
    };

    /** Unpaid, then paid once the carrier charges the sender's next payment. */
    @Test
    public void smsCarrierPurchaseIsPaidOnlyWhenTheCarrierCharges() throws Exception {
        initSdk("40410");
        // Two rounds. Each round's pay call comes after its reply, so the first purchase finds no
        // balance. The pay at the end of the first round is the charge the second purchase then
        // finds.
        for (int i = 0; i < 2; i++) {
            NAZARASDK.Billing.makeInAppPayment(game, "shop", "cms7", "gems_100", 10, purchase);
            org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
            assertEquals("54321", sms.getDestinationAddress());
            // The backend computes the carrier's reply to the SMS text, and the reply is then
            // delivered to the app as an incoming SMS from 54321.
            String reply = backend.smsReply(sms.getText());
            app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[] {deliverPdu("54321", reply)}).putExtra("format", "3gpp"));
            // Runs the broadcast's receiver on the main looper before paying, so the reply is
            // handled for this round's purchase.
            shadowOf(Looper.getMainLooper()).idle();
            // Pays for the last space-separated word of the SMS text; if there were no space,
            // lastIndexOf gives -1 and the whole text is used.
            backend.pay(sms.getText().substring(sms.getText().lastIndexOf(' ') + 1));
        }
        assertEquals("[unpaid Insufficient balance, paid 10]", billing.toString());
    }

    /** An SMS-DELIVER PDU as the operator's network hands it over (no SMSC, UCS-2 text). */
    private static byte[] deliverPdu(String from, String text) throws Exception {
        // Builds the bytes the receiver parses: a fixed header with the sender's digit count, the
        // sender's digits, fixed fields, then a one-byte length and the text.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[] {0x00, 0x04, (byte) from.length(), (byte) 0x81});
        // Digits are packed two per byte; an odd count is padded with F. For example, 54321
        // becomes 54321F.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its digits swapped: "54" gives 0x45, "32" gives 0x23 and
            // "1F" gives 0xF1.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(new byte[] {0x00, 0x08, 0x62, 0x21, 0x51, 0x21, 0x00, 0x00, 0x00});
        byte[] body = text.getBytes("UTF-16BE");
        // write(int) stores only the low eight bits, so the text must encode to at most 255 bytes;
        // UTF-16BE uses 2 bytes per character here.
        pdu.write(body.length);
        pdu.write(body);
        return pdu.toByteArray();
    }

    /** Unpaid, then paid once the carrier charges the device's next payment. */
    @Test
    public void wapCarrierPurchaseIsPaidOnlyWhenTheCarrierCharges() throws Exception {
        // Android id set before init; the payment URL has to carry it as ARDID, and pay is called
        // with the same id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a07d41e8b36");
        initSdk("310260");
        for (int i = 0; i < 2; i++) {
            NAZARASDK.Billing.makeInAppPayment(game, "shop", "cms7", "gems_100", 10, purchase);
            // the payment page, with the WebView's part played here: it loads the page and follows its redirect
            WebView page = (WebView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
            String url = shadowOf(page).getLastLoadedUrl();
            // The page has to be on the backend's /Indiapdcg/ path, with the price and the
            // device's id in its query.
            assertTrue(url, url.startsWith(backend.host() + "/Indiapdcg/?") && url.contains("price=10") && url.contains("ARDID=5f2c9a07d41e8b36"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the 302 and its Location header can be read and
            // passed on as the page the view finished on.
            connection.setInstanceFollowRedirects(false);
            assertEquals(302, connection.getResponseCode());
            WebViewClient client = shadowOf(page).getWebViewClient();
            // The client's callbacks are called by hand in the order a view would call them: the
            // payment URL starts, then the redirect target finishes.
            client.onPageStarted(page, url, null);
            client.onPageFinished(page, connection.getHeaderField("Location"));
            // The charge comes after this round's page, so the first purchase fails and the second
            // is paid.
            backend.pay("5f2c9a07d41e8b36");
        }
        assertEquals("[unpaid Billing Failed, paid 10]", billing.toString());
    }
}
