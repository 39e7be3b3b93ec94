package com.cybeto.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybeto.sdk.common.NonObfuscatable;
import com.cybeto.sdk.publisher.appoffer.AppOffer;
import com.cybeto.sdk.publisher.config.PluginConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for shared preferences.
 */
public class SharedPreferencesNotificationsHelper implements NonObfuscatable {

  /**
   * Every value this helper keeps lives in this one private preferences file. The message type
   * strings are also used as keys here, each holding the last time that type was used.
   */
  private static final String PREF_NAME = "pref_notif_conf";

  private static final String END_SESSION_KEY = "end_session";

  private static final String START_SESSION_KEY = "start_session";

  private static final String SESSION_NOTIFICATION_COUNT_KEY = "session_notification_count";

  private static final String REWARD_LAYOUT_INDEX_KEY = "reward_layout_index";

  private static final String LAYOUT_INDEX_KEY = "layout_index";

  private static final String USED_OFFERS_KEY = "used_offers";

  private static final String APP_SESSION_COUNT_KEY = "app_session_count";

  private static final String APP_SESSION_COUNT_FIRST_CONF_KEY = "app_session_count_first_conf";

  private static final String APP_LOW_CURRENCY_CONF_KEY = "app_low_currency_conf";

  private SharedPreferences preferences;

  private PluginConfiguration config;

  private static final String REMINDER_TYPE = "REMINDER";

  private static final String LOW_CURRENCY_TYPE = "LOW_CURRENCY";

  public SharedPreferencesNotificationsHelper(Context context, PluginConfiguration pluginConfiguration) {
    this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    this.config = pluginConfiguration;
  }

  /**
   * Increments the count of banner notifications shown in this session.
   */
  public void addToSessionBannerNotificationCount() {
    SharedPreferences.Editor sessionEditor = preferences.edit();
    int sessionCount = preferences.getInt(SESSION_NOTIFICATION_COUNT_KEY, 0);
    sessionEditor.putInt(SESSION_NOTIFICATION_COUNT_KEY, sessionCount + 1);
    sessionEditor.apply();
  }

  /**
   * Clear banner count.
   */
  public void clearBannerNotificationCount() {
    SharedPreferences.Editor sessionEditor = preferences.edit();
    sessionEditor.putInt(SESSION_NOTIFICATION_COUNT_KEY, 0);
    sessionEditor.apply();
  }

  /**
   * Add new session to get count of new sessions.
   */
  public void countNewAppSession() {
    SharedPreferences.Editor editor = preferences.edit();
    int currentSessionCount = preferences.getInt(APP_SESSION_COUNT_KEY, 0);
    editor.putInt(APP_SESSION_COUNT_KEY, currentSessionCount + 1);
    editor.apply();

    // This counter stops at getSkippedFirstSessions(), so it stays small. Banners are allowed once
    // it reaches that value. The same editor is reused and applied a second time.
    if (preferences.getInt(APP_SESSION_COUNT_FIRST_CONF_KEY, 0) < config.getSkippedFirstSessions()) {
      editor.putInt(APP_SESSION_COUNT_FIRST_CONF_KEY,
          preferences.getInt(APP_SESSION_COUNT_FIRST_CONF_KEY, 0) + 1);
      editor.apply();
    }
  }

  /**
   * Return next index of notification layout from shared Prefs.
   *
   * @param arraySize
   * @return notification index
   */
  public int getNextNotificationLayout(int arraySize) {
    // This rotates through the layouts. With arraySize 3, successive calls return 0, 1, 2, 0 and
    // so on. The stored value is always the index for the next call. A stored index at or above
    // arraySize - 1 is still returned once, then reset to 0.
    int index = preferences.getInt(LAYOUT_INDEX_KEY, 0);
    SharedPreferences.Editor editor = preferences.edit();

    if (index < arraySize - 1) {
      editor.putInt(LAYOUT_INDEX_KEY, index + 1);
    } else {
      editor.putInt(LAYOUT_INDEX_KEY, 0);
    }

    editor.apply();
    return index;
  }

  /**
   * Return next index of reward notification layout from shared Prefs.
   *
   * @param arraySize
   * @return notification index
   */
  public int getNextRewardNotificationLayout(int arraySize) {
    // This works like getNextNotificationLayout, but keeps its own counter, so reward and plain
    // layouts rotate independently.
    int index = preferences.getInt(REWARD_LAYOUT_INDEX_KEY, 0);
    SharedPreferences.Editor editor = preferences.edit();

    if (index < arraySize - 1) {
      editor.putInt(REWARD_LAYOUT_INDEX_KEY, index + 1);
    } else {
      editor.putInt(REWARD_LAYOUT_INDEX_KEY, 0);
    }

    editor.apply();
    return index;
  }

  /**
   * A null list removes the key. Otherwise the whole stored list is replaced by a JSON array of
   * id/timestamp objects.
   */
  private void persistOffers(String key, List<UsedOffer> usedOffersS) {
    if (usedOffersS == null) {
      preferences.edit().remove(key).apply();
    } else {
      JSONArray jsonArray = new JSONArray();
      for (UsedOffer usedOffer : usedOffersS) {
        jsonArray.put(usedOffer.toJson());
      }
      preferences.edit().putString(key, jsonArray.toString()).apply();
    }
  }

  /**
   * Orders the offers so that unused ones come first, followed by used ones
   * from most to least recently used.
   *
   * @param offers
   * @return ordered offers
   */
  public List<AppOffer> getOrderedOffers(List<AppOffer> offers) {
    // If the stored list is missing or cannot be parsed, an empty list is used and every offer
    // keeps its input order.
    List<UsedOffer> usedOffersS = loadUsedOffers(USED_OFFERS_KEY, new ArrayList<UsedOffer>());

    // copy offers into ordered list
    List<AppOffer> orderedOffers = new ArrayList<AppOffer>(offers);
    // This copy is taken before sorting. Entries whose campaign is not among the given offers are
    // dropped from it, so the stored list shrinks to what is currently offered.
    List<UsedOffer> usedOffersToCheck = new ArrayList<UsedOffer>(usedOffersS);

    // The list is sorted newest first, and each match is then moved to the end. As a result, the
    // oldest used offer ends up last. Example: A used at t=5 and B at t=9 give [unused..., B, A].
    Collections.sort(usedOffersS, new Comparator<UsedOffer>() {
      @Override
      public int compare(UsedOffer offer, UsedOffer offer2) {
        return offer2.timestamp > offer.timestamp ? 1 : (offer2.timestamp < offer.timestamp ? -1 : 0);
      }
    });

    for (UsedOffer usedOffer : usedOffersS) {
      // move the matching offer to the end of the list
      boolean wasInFrontPage = false;
      for (int i = 0; i < offers.size(); i++) {
        AppOffer frontPageOffer = offers.get(i);
        // Offers match on campaign id, and every offer with that id is moved. The loop walks the
        // unchanged input list, so editing orderedOffers does not disturb it.
        if (usedOffer.campaignId == frontPageOffer.getCampaignId()) {
          orderedOffers.remove(frontPageOffer);
          orderedOffers.add(frontPageOffer);
          wasInFrontPage = true;
        }
      }
      if (!wasInFrontPage) {
        // The copy holds the same UsedOffer references, so indexOf finds this exact entry.
        usedOffersToCheck.remove(usedOffersToCheck.indexOf(usedOffer));
      }
    }

    // remove used offers that are no longer offered
    persistOffers(USED_OFFERS_KEY, usedOffersToCheck);
    return orderedOffers;
  }

  /**
   * Returns if set the low currency state.
   *
   * @return is set
   */
  public boolean getVirtualCurrencyState() {
    return preferences.getBoolean(APP_LOW_CURRENCY_CONF_KEY, false);
  }

  /**
   * Check if the session limit, the cooldown of the given type and the
   * configured number of first sessions allow a banner notification.
   *
   * @return if banner notification may be shown
   */
  public boolean isBannerNotificationAllowedToShow(String type) {
    // session limit is not exceeding
    // cooldown is elapsed
    // do not show during the configured first sessions
    return preferences.getInt(SESSION_NOTIFICATION_COUNT_KEY, 0) < config.getSessionNotificationLimit()
        && isCooldownElapsed(type)
        && preferences.getInt(APP_SESSION_COUNT_FIRST_CONF_KEY, 0) >= config.getSkippedFirstSessions();
  }

  /**
   * If no time is stored for the type, 0 is used. The elapsed time then equals the current epoch
   * millis, so a type never used counts as cooled down.
   */
  private boolean isCooldownElapsed(String type) {
    // time passed since the last message of this type, compared to the configured cooldown
    long millisPassed = System.currentTimeMillis() - preferences.getLong(type, 0L);
    return millisPassed > config.getMessageCooldown();
  }

  /**
   * The result is all or nothing. Any parse failure returns defaultValue and deletes the stored
   * key, so partly read entries are discarded.
   */
  private List<UsedOffer> loadUsedOffers(String key, List<UsedOffer> defaultValue) {
    String s = preferences.getString(key, null);
    List<UsedOffer> usedOffers = defaultValue;
    try {
      List<UsedOffer> parsedOffers = new ArrayList<UsedOffer>();
      JSONArray jsonArray = new JSONArray(s);
      for (int i = 0; i < jsonArray.length(); i++) {
        parsedOffers.add(new UsedOffer(jsonArray.getJSONObject(i)));
      }
      usedOffers = parsedOffers;
    } catch (Exception e) {
      e.printStackTrace();
      preferences.edit().remove(key).apply();
    }
    return usedOffers;
  }

  /**
   * Sets current time as a current session end time in shared Prefs.
   */
  public void saveEndSession() {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(END_SESSION_KEY, System.currentTimeMillis());
    editor.apply();
  }

  /**
   * Sets current time as a current session start time in shared Prefs and
   * returns true if session started after recommended config time.
   *
   * @return if the configured time since the last session end has passed
   */
  public boolean saveStartSession() {
    // The end time is read before the new start is written. If no end was ever saved, 0 makes the
    // gap the full epoch time, so the first launch counts as a new session.
    long currentEndSessionTime = preferences.getLong(END_SESSION_KEY, 0);
    long currentTime = System.currentTimeMillis();
    long timeFromLastSession = currentTime - currentEndSessionTime;
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(START_SESSION_KEY, System.currentTimeMillis());
    editor.apply();

    return timeFromLastSession > config.getNewSessionInterval();
  }

  /**
   * Save current time as the last time a message of the given type was used.
   */
  public void saveUsedMessageConfig(String type) {
    // set app sesion count to 0
    if (type.toLowerCase().equals(REMINDER_TYPE.toLowerCase())) {
      // Using a reminder restarts the session count that shouldRemindPlayer compares. The type
      // match ignores case.
      preferences.edit().putInt(APP_SESSION_COUNT_KEY, 0).apply();
    }
    SharedPreferences.Editor editor = preferences.edit();
    // The type string itself is the key, and isCooldownElapsed reads it back.
    editor.putLong(type, System.currentTimeMillis());
    editor.apply();
  }

  /**
   * Save campaign ids of the given offers with the current time as used offers
   * in shared preferences.
   *
   * @param offers
   */
  public void saveUsedOffers(List<AppOffer> offers) {
    List<UsedOffer> usedOffersS = loadUsedOffers(USED_OFFERS_KEY, new ArrayList<UsedOffer>());

    for (AppOffer offer : offers) {
      // find if the given offer is already in the used offer list

      for (UsedOffer usedOffer : usedOffersS) {
        // An existing entry for the same campaign is replaced, so a re-used offer gets a fresh
        // timestamp instead of a duplicate. Breaking right after the removal keeps the for-each
        // loop valid.
        if (offer.getCampaignId() == usedOffer.campaignId) {
          usedOffersS.remove(usedOffersS.indexOf(usedOffer));
          break;
        }
      }
      // add a new used offer to the list
      usedOffersS.add(new UsedOffer(offer.getCampaignId(), System.currentTimeMillis()));
    }
    persistOffers(USED_OFFERS_KEY, usedOffersS);
  }

  /**
   * Stores the low currency state.
   *
   * @param lowCurrencyState
   */
  public void setVirtualCurrencyState(boolean lowCurrencyState) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(APP_LOW_CURRENCY_CONF_KEY, lowCurrencyState);
    editor.apply();
  }

  /**
   * @return if player should be reminded.
   */
  public boolean shouldRemindPlayer() {
    // A reminder is due only after its cooldown, and only when the player has either been inactive
    // long enough or has reached the configured session count.
    int appSessionCount = preferences.getInt(APP_SESSION_COUNT_KEY, 0);
    int appCountReminder = config.getReminderSessionCount();

    long endSession = preferences.getLong(END_SESSION_KEY, 0);
    long currentTime = System.currentTimeMillis();
    long inactivePeriod = currentTime - endSession;
    boolean timeToRemind = inactivePeriod > config.getReminderInactivityPeriod();
    boolean sessionsToRemind = appSessionCount >= appCountReminder;

    return isCooldownElapsed(REMINDER_TYPE) && (timeToRemind || sessionsToRemind);
  }

  /**
   * This is one stored entry, serialized as {"id": campaignId, "timestamp": millis}.
   */
  class UsedOffer {

    private String idKey = "id";

    private String timestampKey = "timestamp";

    public long campaignId;

    public long timestamp = 0;

    public UsedOffer(long id, long timestamp) {
      campaignId = id;
      this.timestamp = timestamp;
    }

    public UsedOffer(JSONObject jsonObject) throws JSONException {
      campaignId = jsonObject.getLong(idKey);
      timestamp = jsonObject.getLong(timestampKey);
    }

    public JSONObject toJson() {
      JSONObject ret = new JSONObject();
      try {
        ret.put(idKey, campaignId);
        ret.put(timestampKey, timestamp);
      } catch (JSONException e) {
        // This returns null if either put fails.
        ret = null;
        e.printStackTrace();
      }
      return ret;
    }
  }

}
