/*
 * Sets up and runs one process-wide ad agent. install or refInstall builds the shared instance,
 * which reads the game profile id from string resources, configures logging from saved
 * preferences, records the display metrics and registers a connectivity receiver that starts or
 * stops the VolleyMan queue. init splits the unit ids from the array resources into float and
 * native lists. It then either loads a preview theme from disk, or submits an InitRequest whose
 * success path serves a cached theme or downloads assets through AdDownloader, with an offline
 * fallback checked right after submission. When a listener is present, the first result sends one
 * terminal callback, guarded by isInitCallbackSent, and then registers activity lifecycle
 * callbacks. Those callbacks drive event reporting, session beacons and re-registration of the
 * receiver.
 */
package com.greedygame.android.agent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.greedygame.android.R;
import com.greedygame.android.adhead.GGAdHeadActivity;
import com.greedygame.android.beacons.BeaconManager;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.constants.SDKConstants;
import com.greedygame.android.engagement_window.model.Asset;
import com.greedygame.android.exceptions.AgentInitNotCalledException;
import com.greedygame.android.exceptions.GameIDNotFoundException;
import com.greedygame.android.exceptions.UnitIDNotFoundException;
import com.greedygame.android.helper.ReportEventHelper;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.managers.PermissionManager;
import com.greedygame.android.managers.VideoCacheManager;
import com.greedygame.android.network.AdDownloader;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.network.requests.EventRequest;
import com.greedygame.android.network.requests.InitRequest;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent is its own lifecycle callback object, so once it is registered on the Application,
 * every activity resume, pause and destroy in the app runs through the methods below.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class GreedyGameAgent implements Application.ActivityLifecycleCallbacks {
    static boolean isInitialised;
    /**
     * The single shared instance. install replaces it only when none exists or when a refInstall
     * is still pending.
     */
    private static GreedyGameAgent mGreedyGameAgent;
    private static Context appContext;
    /**
     * Set by refInstall when it created the instance. install clears it with compareAndSet, so the
     * next install rebuilds the agent once with a real listener. While it stays true,
     * registerLifeCycleCallbacks skips hooking the Application.
     */
    private static AtomicBoolean refInstallReceived = new AtomicBoolean();
    /**
     * Simple class name of the activity last passed to install. onActivityDestroyed drops the
     * listener only when an activity with this same name is destroyed.
     */
    private static String installedActivity = null;
    public boolean isDebugCampaign = false;
    public String gameEngine = "android_native";
    /**
     * Written by the lifecycle callbacks and read through getActivityName, possibly from another
     * thread; volatile makes the latest write visible there.
     */
    private volatile String mActivityName;
    private String mGameId;
    private IAgentListener mAgentListener = null;
    /**
     * Once true, no further progress, available or unavailable callbacks reach the listener, so
     * the listener sees at most one terminal result per agent instance.
     */
    private boolean isInitCallbackSent = false;
    /**
     * mUnits receives the ids not starting with "float" and mFloatUnits those that do. Both are
     * filled once in init and handed to AdDownloader.
     */
    private ArrayList<String> mUnits = new ArrayList<>();
    private ArrayList<String> mFloatUnits = new ArrayList<>();
    private List<Asset> mCampaignUnits = new ArrayList<>();
    private IntentFilter filter = null;
    /**
     * Keeps registration in step with the receiver's real state, so it is never registered twice
     * and never unregistered while not registered, which Android rejects with an exception.
     */
    private boolean isBroadcastRegistered = false;
    private boolean lifecycleCallbacksRegistered = false;
    private BroadcastReceiver broadcastReceiver;
    private SharedPrefHelper mDataHandler;
    private CampaignManager mCampaignManager;
    private final Logger mLogger = Logger.getLogger();
    /**
     * Guards init so that its setup and request run only once per agent instance.
     */
    private boolean isInitCalled;


    /**
     * Order matters here. appContext must be set before the resource and system-service lookups,
     * and mDataHandler must exist before the logger setup and the api_path read. pullGameProfileID
     * throws when the profile resource is missing, which aborts construction before any receiver
     * is registered.
     */
    private GreedyGameAgent(Context context, IAgentListener l) {
        mAgentListener = l;
        // Only the application context is kept, so the static field never holds on to the calling
        // activity.
        setAppContext(context.getApplicationContext());
        mDataHandler = SharedPrefHelper.getSharedPrefHelper();
        // Pull the game id from the app resources
        pullGameProfileID();
        loggerInitialization();
        // Missing permissions are reported to the listener during construction. When built through
        // refInstall the listener is null and nothing is reported.
        checkPermissions();

        // A saved api_path preference overrides the default API base for all requests built
        // afterwards.
        String api_path = mDataHandler.getPrefs("api_path", RequestConstants.DEFAULT_API_BASE);
        RequestConstants.setApiBase(api_path);

        mCampaignManager = CampaignManager.getInstance();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // From API 17 getRealMetrics reports the full display size, including system decoration
        // areas. Older versions use getMetrics, which reports only the area available to the app.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        DisplayUtils.saveMetrics(metrics);

        isInitCalled = false;

        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    mLogger.i("[1.0.0] Connectivity change broadcast received. ");
                    VolleyMan man = VolleyMan.getInstance();
                    // While VolleyMan.getInstance returns null there is no queue to start or stop,
                    // so the broadcast is ignored.
                    if (man != null) {
                        // The queue is paused while offline and resumed once the network is
                        // available again.
                        if (NetworkUtilities.isNetworkAvailable(context.getApplicationContext())) {
                            mLogger.i("[1.0.1] Connectivity change broadcast received. Connected. Resuming volley queue");
                            man.startQueue();
                        } else {
                            mLogger.i("[1.0.1] Connectivity change broadcast received. Disconnected. Stopping volley queue");
                            man.stopQueue();
                        }
                    }
                }
            }
        };
        if (!isBroadcastRegistered) {
            appContext.registerReceiver(broadcastReceiver, filter);
            isBroadcastRegistered = true;
        }
    }

    /**
     * Synchronized, so concurrent installs cannot create two instances. A new instance is built
     * when none exists, or exactly once after refInstall: compareAndSet(true, false) both tests
     * and clears the flag. Any other call returns the existing instance and ignores l.
     */
    public synchronized static GreedyGameAgent install(Activity context, IAgentListener l) {

        // This will enable the reinstallation of the SDK if it's previously installed using
        // GreedyRefReceiver
        if (mGreedyGameAgent == null || refInstallReceived.compareAndSet(true, false)) {
            // The old instance's receiver is unregistered before it is replaced. Otherwise it
            // would stay registered on the application context with no reference left to remove
            // it.
            if (mGreedyGameAgent != null && mGreedyGameAgent.isBroadcastRegistered) {
                appContext.unregisterReceiver(mGreedyGameAgent.broadcastReceiver);
                mGreedyGameAgent.isBroadcastRegistered = false;
            }
            mGreedyGameAgent = new GreedyGameAgent(context, l);
        }

        // Updated on every call, even when the instance is reused, so the destroy check follows
        // the most recent installing activity.
        installedActivity = context.getClass().getSimpleName();

        return mGreedyGameAgent;
    }

    /**
     * To be called only from the GreedyRefReceiver
     *
     * @param context the application context
     * @return object GreedyGameAgent
     */
    synchronized static GreedyGameAgent refInstall(Context context) {
        // Creates a listener-less instance only when none exists, and marks refInstallReceived so
        // the next install replaces it. An existing instance is returned unchanged and the flag is
        // left as it is.
        if (mGreedyGameAgent == null) {
            refInstallReceived.set(true);
            mGreedyGameAgent = new GreedyGameAgent(context, null);
            Logger.getLogger().i("[1.0.12] refInstall constructor");
        }
        return mGreedyGameAgent;
    }

    public static GreedyGameAgent getInstance() throws AgentInitNotCalledException {
        // Throws until install or refInstall has created the instance.
        if (mGreedyGameAgent == null) {
            throw new AgentInitNotCalledException();
        }
        return mGreedyGameAgent;
    }

    /**
     * Reads the debug, file-write and path settings with their defaults. While the stored file
     * name is still "default.txt", a new name from FileUtils is generated and saved, so later
     * launches reuse that same log file.
     */
    private void loggerInitialization() {
        mLogger.setDebugLog(mDataHandler.getPrefs("is_debug_logging", false));
        mLogger.setFileWriteStatus(mDataHandler.getPrefs("log_enabled", false));
        mLogger.setFilePath(mDataHandler.getPrefs("log_path", "/logs/"));
        String logName = mDataHandler.getPrefs("log_filename", "default.txt");
        if (logName.equalsIgnoreCase("default.txt")) {
            logName = FileUtils.getNewLogFile();
            mDataHandler.add("log_filename", logName);
        }
        mLogger.setLogFileName(logName);

        mLogger.startLogging();
    }

    private void pullGameProfileID() {
        String package_text = appContext.getPackageName();
        // getIdentifier returns 0 when the host package has no such string resource, so any id
        // below 1 means missing and GameIDNotFoundException is thrown.
        int id = appContext.getResources().getIdentifier(
                "greedygame_profile", "string", package_text);
        if (id < 1) throw new GameIDNotFoundException();
        mGameId = appContext.getString(id);
    }

    public String getGameProfileId() {
        return mGameId;
    }

    private void checkPermissions() {
        ArrayList<String> failedPermissions = PermissionManager.getInstance().unavailablePermissions();
        // Reports only a non-empty list, and only when a listener exists.
        if (!failedPermissions.isEmpty()) {
            if (mAgentListener != null)
                mAgentListener.onPermissionsUnavailable(failedPermissions);
        }
    }

    /**
     * Checks that the host manifest declares GGAdHeadActivity and GreedyRefReceiver. It scans the
     * installed packages' activity and receiver entries, matching both the host package name and
     * the canonical class name. If either is missing, a dialog lists what is absent. Called only
     * from setDebugCampaign when debug is enabled.
     */
    private static void checkManifestDefinition(final Activity activity) {

        PackageManager pm = activity.getPackageManager();

        // Check for the activity
        boolean activityPresent = false;
        for (PackageInfo packageInfo : pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)) {

            ActivityInfo[] activities = packageInfo.activities;
            if (activities != null) {
                for (ActivityInfo activityInfo : activities) {
                    if (activity.getPackageName().equals(activityInfo.packageName)) {
                        if (GGAdHeadActivity.class.getCanonicalName().equals(activityInfo.name)) {
                            activityPresent = true;
                            break;
                        }
                    }
                }
            }
        }

        // Check for the receiver
        boolean receiverPresent = false;
        for (PackageInfo packageInfo : pm.getInstalledPackages(PackageManager.GET_RECEIVERS)) {
            ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null) {
                for (ActivityInfo receiver : receivers) {
                    if (activity.getPackageName().equals(receiver.packageName)) {
                        if (GreedyRefReceiver.class.getCanonicalName().equals(receiver.name)) {
                            receiverPresent = true;
                        }
                    }
                }
            }
        }


        if (!receiverPresent || !activityPresent) {
            final String msg = "Manifest is missing the following receivers or activities. " +
                    "Please add them as specified in the documentation to proceed with the integration.";
            // Each missing component adds one bullet line. For example, a present receiver and an
            // absent activity give msg followed by "\n* GGAdHeadActivity".
            String finalMsg = (receiverPresent) ? msg : msg.concat(" \n* GreedyRefReceiver");
            finalMsg = (activityPresent) ? finalMsg : finalMsg.concat("\n* GGAdHeadActivity");

            final String finalMsg1 = finalMsg;
            Logger.getLogger().i("[1.0.14]Manifest error msg " + finalMsg1);
            // The dialog is built inside runOnUiThread because dialogs must be created and shown
            // on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog alertDialog;
                    alertDialog = new AlertDialog.Builder(activity).setTitle("[1.0.15]MANIFEST ERROR")
                            .setMessage(finalMsg1)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    // The custom title view inflated from alertlayout replaces the text title set
                    // on the builder.
                    alertDialog.setCustomTitle(alertDialog.getLayoutInflater().inflate(R.layout.alertlayout, null));
                    alertDialog.show();
                }
            });
        }
    }

    /**
     * Float ids come first, then native ids. init separates them again by the "float" prefix
     * alone, not by their position.
     */
    private String[] getAdUnitIds() {
        String floatUnits[] = getFloatUnitIds();
        String nativeUnits[] = getNativeUnitIds();
        List<String> units = new ArrayList<>(Arrays.asList(floatUnits));
        units.addAll(Arrays.asList(nativeUnits));
        return units.toArray(new String[units.size()]);
    }

    /**
     * The names are matched to greedygame_native_units by position: getNativeUnitPathByName uses a
     * name's index to pick the id at the same index.
     */
    private String[] getNativeUnitNames() {
        String package_text = appContext.getPackageName();
        int id = appContext.getResources().getIdentifier("greedygame_native_units_name", "array", package_text);
        return appContext.getResources().getStringArray(id);
    }

    /**
     * Get the native ad unit ids configured in the greedygame_native_units array resource.
     *
     * @return unitIds as {@code String[]}
     */
    public String[] getNativeUnitIds() {
        String package_text = appContext.getPackageName();
        // getIdentifier returns 0 for a missing array, and getStringArray(0) throws
        // Resources.NotFoundException rather than returning an empty array.
        int id = appContext.getResources().getIdentifier("greedygame_native_units", "array", package_text);
        return appContext.getResources().getStringArray(id);
    }

    /**
     * Get the float ad unit ids configured in the greedygame_float_units array resource
     *
     * @return unitIds as {@code String[]}
     */
    public String[] getFloatUnitIds() {
        String package_text = appContext.getPackageName();
        int id = appContext.getResources().getIdentifier("greedygame_float_units", "array", package_text);
        return appContext.getResources().getStringArray(id);
    }

    /**
     * Returns the ad unit content resource path
     * for provided ad unit id
     *
     * @param id ad unit id
     * @return Path unit content resource path
     */
    public String getNativeUnitPathById(String id) {
        // Returns null when no campaign path is active. Otherwise it returns the file named
        // exactly by the id under that path, or null when that file does not exist.
        if (getCampaignPath() == null) return null;
        String path = getCampaignPath() + File.separator + id;
        if (new File(path).exists()) {
            return path;
        }
        return null;
    }

    /**
     * Returns the float ad unit content resource path
     * for provided ad unit id
     *
     * @param id float ad unit id
     * @return Path content resource path
     */
    public String getFloatUnitPathById(String id) {
        // Tries the bare id, then id + ".png", then id + ".gif", and returns the first path that
        // exists. For example, with only float_1.gif on disk, id "float_1" resolves at the third
        // try.
        if (getCampaignPath() == null) return null;
        String path = getCampaignPath() + File.separator + id;

        // Try with complete name, just in case.
        if (new File(path).exists()) {
            return path;
        }

        // Try with name as ".png"
        String pngPath = getCampaignPath() + File.separator + id + ".png";
        if (new File(pngPath).exists()) {
            return pngPath;
        }

        // Try with name as ".gif"
        String gifPath = getCampaignPath() + File.separator + id + ".gif";
        if (new File(gifPath).exists()) {
            return gifPath;
        }

        return null;
    }

    /**
     * Returns the ad unit content resource path
     * for provided ad unit name as configured in the greedygame_native_units_name array resource.
     *
     * @param name unit name as configured
     * @return Path unit content resource path
     */
    public String getNativeUnitPathByName(String name) {
        if (getCampaignPath() == null) return null;

        String unitNames[] = getNativeUnitNames();
        String unitIds[] = getNativeUnitIds();

        // Example: names {"banner","icon"} with ids {"u1"}. "icon" has index 1, which is not below
        // the ids length of 1, so null is returned instead of an out-of-range lookup.
        int index = Arrays.asList(unitNames).indexOf(name);
        if ((index < 0) || (index >= unitIds.length)) return null;

        String unitId = Arrays.asList(unitIds).get(index);

        // Empty check
        if (StringUtils.isNullOrEmpty(unitId)) {
            return null;
        }

        String path = getCampaignPath() + File.separator + unitId;
        if (new File(path).exists()) {
            return path;
        }
        return null;
    }

    public void init() {
        // The id arrays are read on every call, before the isInitCalled guard. After the guard,
        // one of three paths decides availability: the preview theme on disk, the InitRequest
        // response, or the offline check made right after the request is submitted.
        String[] ids = getAdUnitIds();
        if (isInitCalled) {
            mLogger.i("Init already called");
        } else {
            if (ids == null || ids.length == 0) {
                throw new UnitIDNotFoundException();
            } else {
                for (String id : ids) {
                    // The prefix test is case-sensitive. For example, {"float-1","nat-1"} gives
                    // mFloatUnits ["float-1"] and mUnits ["nat-1"], while "Float-1" would count as
                    // native.
                    if (id.startsWith("float"))
                        mFloatUnits.add(id);
                    else
                        mUnits.add(id);
                }
                // Set only after the ids are validated. If UnitIDNotFoundException is thrown, the
                // flag stays false and init can be called again.
                isInitCalled = true;
                mLogger.i("[1.0.1] Init with version: " + SDKConstants.getInstance().getSDKNumber() + " BuildNumber: " + SDKConstants.getInstance().getValue("sdkn") + " GameID : " + mGameId + " unit.length = " + mUnits.size() + " mUnits = " + mUnits.toString());

                // Preview mode sends no InitRequest. onPreview reports availability directly, and
                // the toast is posted to the main looper because a Toast needs a looper thread and
                // init may be called from another one.
                if (mCampaignManager.isPreview()) {
                    onPreview();

                    Handler handler = new Handler(appContext.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String toast = "AdSdk : Running preview theme '%s'";
                            toast = String.format(toast, CampaignManager.getInstance().getIncomingTheme());
                            Toast.makeText(appContext, toast, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {

                    // The request completes asynchronously. Its callbacks race the offline branch
                    // below, and isInitCallbackSent lets only the first terminal result reach the
                    // listener.
                    new InitRequest(new InitRequest.InitListener() {
                        @Override
                        public void onSuccess() {
                            // Remove all preview floats
                            DungeonMaster.getInstance().deletePreviewFloats();

                            String incomingTheme = mCampaignManager.getIncomingTheme();
                            mLogger.i("[1.0.5] Incoming Theme : " + incomingTheme);

                            mLogger.i("[1.0.6] isThemeCached" + CampaignManager.getInstance().isThemeCached() +
                                    "isPreview" + CampaignManager.getInstance().isPreview());
                            // TextUtils.isEmpty treats null and "" alike, so either one means the
                            // server offered no campaign.
                            if (TextUtils.isEmpty(incomingTheme)) {
                                mLogger.i("[1.0.7] No Campaign is available at the moment");
                                notifyCampaignUnavailability();
                            } else {
                                // A cached theme needs no download, so progress goes straight to
                                // 100 before availability is sent. A video cache JSON failure is
                                // only logged and does not prevent availability.
                                if (CampaignManager.getInstance().isThemeCached()) {
                                    mLogger.i(String.format("[1.0.7] Running cached theme %s", incomingTheme));
                                    try {
                                        VideoCacheManager.startVideoCache();
                                    } catch (JSONException e) {
                                        mLogger.e("[1.0.8] Exception parsing json", e);
                                    }
                                    notifyCampaignProgress(100);
                                    notifyCampaignAvailability();
                                } else {
                                    mLogger.i(String.format("[1.0.7] Theme %s is not cached", incomingTheme));
                                    try {
                                        // An uncached theme's assets are downloaded.
                                        // DownloadListener forwards progress and ends with
                                        // availability or unavailability. An encoding error while
                                        // building the download reports unavailability at once.
                                        mCampaignUnits = mCampaignManager.getCampaignAssets();
                                        new AdDownloader(mCampaignUnits, mFloatUnits, mUnits,
                                                new DownloadListener()).submit();
                                    } catch (UnsupportedEncodingException e) {
                                        mLogger.e("[1.0.9] Error in post api", e);
                                        notifyCampaignUnavailability();
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError() {
                            mLogger.i("[1.0.10] Init Request Server Error");
                            notifyCampaignUnavailability();
                        }
                    }).submit();
                    // Checked right after the request is submitted. With no network, a stored
                    // offline campaign is activated and reported as available, otherwise
                    // unavailable. Either result sets isInitCallbackSent, so a later InitRequest
                    // callback no longer reaches the listener.
                    if (!NetworkUtilities.isNetworkAvailable(appContext)) {
                        if (mCampaignManager.isOfflineCampaignAvailable()) {
                            mCampaignManager.setActiveOfflineTheme();
                            try {
                                VideoCacheManager.startVideoCache();
                            } catch (JSONException e) {
                                mLogger.e("[1.0.8] Exception parsing json", e);
                            }
                            mLogger.i("[1.0.11] Network unavailable and found offline campaigns to serve.");
                            notifyCampaignProgress(100);
                            notifyCampaignAvailability();
                        } else {
                            mLogger.i("[1.0.11] Network unavailable and no offline campaigns to serve. ");
                            notifyCampaignUnavailability();
                        }
                    }
                }
            }
        }
    }

    /*
        Handles the activity as paused without waiting for the lifecycle callback
     */

    public void forcedExit(Activity activity) {
        // Runs the pause handling directly. This covers cases where the lifecycle callback never
        // arrives, such as when registerLifeCycleCallbacks skipped registration because
        // refInstallReceived was set.
        onActivityPaused(activity);
    }

    /**
     * Synchronized because the request, download and offline paths may call the notifiers from
     * different threads; this makes the check and set of isInitCallbackSent atomic. Both terminal
     * notifiers register the lifecycle callbacks, which therefore start only after the first
     * result. With a null listener nothing is sent, the flag stays false and no registration
     * happens here.
     */
    private synchronized void notifyCampaignAvailability() {
        if (mAgentListener != null && !isInitCallbackSent) {
            mAgentListener.onAvailable();
            isInitCallbackSent = true;
            registerLifeCycleCallbacks();
        }
    }

    private synchronized void notifyCampaignUnavailability() {
        if (mAgentListener != null && !isInitCallbackSent) {
            mAgentListener.onUnavailable();
            isInitCallbackSent = true;
            registerLifeCycleCallbacks();
        }
    }

    /**
     * Progress never sets the flag. It simply stops reaching the listener once a terminal callback
     * has been sent.
     */
    private synchronized void notifyCampaignProgress(int progress) {
        if (mAgentListener != null && !isInitCallbackSent) {
            mAgentListener.onProgress(progress);
        }
    }

    /**
     * Returns the path of the root ad unit(s) as string.
     *
     * @return ad unit(s) path as {@code String}
     */
    public String getCampaignPath() {
        // Null while no theme is active; every path getter above then returns null.
        return CampaignManager.getInstance().getActivePath();
    }

    /**
     * Method to  fetch the current version of running sdk.
     *
     * @return version as {@code String}
     */

    public String getVersion() {
        return SDKConstants.getInstance().getSDKNumber();
    }

    /**
     * Call this method before the init to get the debug campaigns
     *
     * @param isDebug {@code boolean}
     */
    public void setDebugCampaign(Activity activity, boolean isDebug) {
        // The flag alone is stored; the manifest check runs only when debug is being switched on.
        isDebugCampaign = isDebug;
        // Check that the manifest declares the required components
        if (isDebug) checkManifestDefinition(activity);
    }

    /**
     * Call this method before the init to enable debug logging.
     *
     * @param isDebug {@code boolean}
     */
    public void setDebugLog(boolean isDebug) {
        Logger.getLogger().setDebugLog(isDebug);
    }

    /**
     * Method to report a custom event to the platform.
     *
     * @param event tag you want to associate with event.
     */
    public void onCustomEvent(String event) {
        // Each call builds and submits its own CUSTOM EventRequest carrying the event text, and no
        // result is returned to the caller.
        EventRequest request = new EventRequest(RequestConstants.EventType.CUSTOM);
        request.setPayloadEvent(event);
        request.submit();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        // Null is ignored, so an existing context is never cleared. Only the application context
        // is stored.
        if (context != null)
            appContext = context.getApplicationContext();
    }

    private synchronized void registerLifeCycleCallbacks() {
        // Registers at most once. The Application is hooked only when refInstall has not marked
        // the instance and appContext exists. The flag is set even when that registration was
        // skipped, so later calls do not retry.
        if (lifecycleCallbacksRegistered) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // If the init is not called using the GreedyRefReceiver we need to register Activity
            // life-cycle callbacks
            if (!refInstallReceived.get() && appContext != null) {
                ((Application) appContext).registerActivityLifecycleCallbacks(this);
            }
            lifecycleCallbacksRegistered = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        mActivityName = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Nothing is tracked until a shared instance exists.
        if (mGreedyGameAgent == null)
            return;

        mActivityName = activity.getClass().getSimpleName();

        // Each resume starts ReportEventHelper tracking for this activity and resumes the session
        // beacons. onActivityPaused stops and pauses them, so the two handlers must stay paired.
        ReportEventHelper.getInstance().start(mActivityName);
        // Starting the session beacons
        BeaconManager.getInstance().startSessionBeacons();

        // Restores the connectivity receiver that onActivityDestroyed removed, so network
        // monitoring resumes when any activity comes back.
        if (!isBroadcastRegistered) {
            appContext.registerReceiver(broadcastReceiver, filter);
            isBroadcastRegistered = true;
        }
    }

    public String getActivityName() {
        return mActivityName;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mGreedyGameAgent == null)
            return;

        mActivityName = activity.getClass().getSimpleName();

        // Stops the event tracking that onActivityResumed started for the same activity name.
        ReportEventHelper.getInstance().stop(mActivityName);

        // Pausing the session beacons
        BeaconManager.getInstance().pauseSessionBeacons();
    }

    @Override
    public void onActivityStopped(Activity activity) {

        mActivityName = activity.getClass().getSimpleName();

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityName = activity.getClass().getSimpleName();

        // Destroying any activity removes the receiver; it is registered again on the next resume.
        if (isBroadcastRegistered) {
            appContext.unregisterReceiver(broadcastReceiver);
            isBroadcastRegistered = false;
        }

        // The listener is dropped only when an activity with the installing activity's name is
        // destroyed, so no callbacks go to it afterwards. Destroying other activities keeps it.
        if (mAgentListener != null && installedActivity != null && installedActivity.equals(
                activity.getClass().getSimpleName())) {
            mAgentListener = null;
        }

    }

    /**
     * Rebuilds the preview float entries from floatunit.json in the active theme directory, a JSON
     * array of objects. Each object gains a localpath of the campaign path, its namespace and the
     * extension of its unit_url, and is stored for the preview theme. For example, namespace
     * "float_a" with extension "png" gives <campaign path>/float_a.png.
     */
    private void onPreview() {
        // Remove all preview floats
        DungeonMaster.getInstance().deletePreviewFloats();

        String previewTheme = mCampaignManager.getActiveTheme();
        mLogger.i("[1.0.5] Preview Theme : " + previewTheme);

        String data = null;
        try {
            data = FileUtils.readTextFile(mCampaignManager.getActivePath() + File.separator + "floatunit.json");
        } catch (IOException e) {
            e.printStackTrace();
            mLogger.e("[1.0.5.1] Exception in Preview Theme : ", e);
        }

        // A read failure leaves data null, so nothing is stored, but availability is still
        // reported below.
        if (data != null) {
            try {
                JSONArray jArray = new JSONArray(data);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    String namespace = jsonObject.optString("namespace");
                    String extension = jsonObject.optString("unit_url");
                    extension = "." + FileUtils.getExtension(extension);
                    jsonObject.putOpt("localpath", getCampaignPath() + File.separator + namespace + extension);
                    DungeonMaster.getInstance().insertPreviewFloatAd(previewTheme, namespace, jsonObject.toString());
                }
            } catch (JSONException e) {
                // A parse error stops the loop at the failing entry; entries inserted before it
                // remain stored.
                mLogger.e(String.format("[1.0.5.2] Exception in reading JSON file "), e);
            }
        }

        mLogger.i(String.format("[1.0.7] Running preview theme %s", mCampaignManager.getActiveTheme()));
        notifyCampaignProgress(100);
        notifyCampaignAvailability();
    }

    public void setActionListener(IActionListener listener) {
        // Null listeners are ignored; any other listener is handed to
        // ActionPerformedListenerManager.
        if (listener != null) {
            ActionPerformedListenerManager.addAgentActionPerformedListener(listener);
        }
    }

    /**
     * Receives AdDownloader results for an uncached theme. Only onSuccess switches the active
     * theme, before starting the video cache and reporting availability. onError reports
     * unavailability without changing the theme.
     */
    private class DownloadListener implements AdDownloader.DownloadListenerInterface {
        @Override
        public void onProgress(int percentComplete) {
            mLogger.i("[1.0.2]OnProgress " + percentComplete);
            notifyCampaignProgress(percentComplete);
        }

        @Override
        public void onSuccess() {
            mLogger.i("[1.0.3]Download of float and native completed successfully");
            mCampaignManager.setActiveTheme();
            try {
                VideoCacheManager.startVideoCache();
            } catch (JSONException e) {
                mLogger.e("[1.0.8] Exception parsing json", e);
            }
            notifyCampaignAvailability();
        }

        @Override
        public void onError() {
            mLogger.e("[1.0.4]Download of float and native incomplete");
            notifyCampaignUnavailability();
        }
    }
}
