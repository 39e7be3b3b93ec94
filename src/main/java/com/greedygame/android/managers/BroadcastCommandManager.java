/*
 * Handles command broadcasts addressed to this app and answers each one with an acknowledgement
 * broadcast. processAction checks the target, copies identifying extras into a reply, applies the
 * command and sends the reply to the sender's package. Commands cover file logging, the API base,
 * the debug-campaign flag and status queries. Shared preferences hold the file-logging state under
 * log_enabled, log_path and log_filename, and the private helpers keep those keys and the Logger
 * in step.
 */
package com.greedygame.android.managers;

import android.content.Intent;
import android.text.TextUtils;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.constants.SDKConstants;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.FileUtils;

public class BroadcastCommandManager {

    private static BroadcastCommandManager mCommandManager;
    /**
     * Assigned in getInstance before the constructor runs, so every method can assume it is set
     * once an instance exists.
     */
    private static SharedPrefHelper mPrefHelper;
    private static com.greedygame.android.logger.Logger logger;

    private BroadcastCommandManager() {
        logger = com.greedygame.android.logger.Logger.getLogger();
    }

    public static BroadcastCommandManager getInstance() {
        if (mCommandManager == null) {
            mPrefHelper = SharedPrefHelper.getSharedPrefHelper();
            mCommandManager = new BroadcastCommandManager();
        }
        return mCommandManager;
    }

    private void setApiPath(String apipath){
        mPrefHelper.add("api_path", apipath);
    }

    private String getApiPath(){
        return mPrefHelper.getPrefs("api_path", RequestConstants.DEFAULT_API_BASE);
    }

    public void processAction(Intent intent) {
        String cmd = intent.getStringExtra("cmd");
        // Discovery is answered whatever the target. Any other command is ignored unless the to
        // extra equals this app's package name, compared without regard to case.
        if(!cmd.equalsIgnoreCase("discovery") && !SDKConstants.getInstance().getPackageName().equalsIgnoreCase(intent.getStringExtra("to"))) {
            logger.i("[10.0.2]Command Not equal returning "+SDKConstants.getInstance().getPackageName()+" and "+intent.getStringExtra("to"));
            return;
        }

        // The reply echoes the request's id and command and swaps from and to, so the sender can
        // match it to its request.
        Intent infoIntent = new Intent();
        infoIntent.putExtra("cmd", "ack");
        infoIntent.putExtra("from", SDKConstants.getInstance().getPackageName());
        infoIntent.putExtra("to", intent.getStringExtra("from"));
        infoIntent.putExtra("requestcmd", intent.getStringExtra("cmd"));
        infoIntent.putExtra("sdkv", SDKConstants.getInstance().getSDKNumber());
        infoIntent.putExtra("id", intent.getStringExtra("id"));

        switch (cmd) {
            case "log":
                String value = intent.getStringExtra("value");
                // A value other than on or off changes nothing, and the ack is still sent without
                // a success extra.
                if (value.equalsIgnoreCase("off")) {
                    mPrefHelper.add("is_debug_logging", false);
                    logger.setDebugLog(false);
                    boolean is_stopped = stopLogging();
                    infoIntent.putExtra("success", is_stopped);
                    logger.i("[10.0.1] GG logger log turned OFF");
                } else if (value.equalsIgnoreCase("on")) {
                    mPrefHelper.add("is_debug_logging", true);
                    logger.setDebugLog(true);
                    String filepath = intent.getStringExtra("path");
                    String filename = intent.getStringExtra("filename");
                    // A new path stops file logging and switches to a freshly generated file name
                    // in that directory. A given filename then replaces that name.
                    if(!TextUtils.isEmpty(filepath)) {
                        stopLogging();
                        setLogFilePath(filepath);
                    }
                    if(!TextUtils.isEmpty(filename)) {
                        stopLogging();
                        refreshLogFile(filename);
                    }
                    // Returns false only when logging was already enabled and no path or filename
                    // was given, since nothing stopped it first. For example, on with a path stops
                    // logging, so this call reopens the file and reports true.
                    boolean is_started = startLogging();
                    infoIntent.putExtra("success", is_started);
                    logger.i("[10.0.1] Internal logger log turned ON");
                }
                break;
            case "set_api_base":
                setApiPath(intent.getStringExtra("value"));
                infoIntent.putExtra("success",true);
                logger.i("[10.0.1] API base changed");
                break;
            case "get_api_base":
                infoIntent.putExtra("value", getApiPath());
                logger.i("[10.0.1] API base sent ");
                break;
            case "get_sdkv":
                infoIntent.putExtra("value", SDKConstants.getInstance().getSDKNumber());
                logger.i("[10.0.1] SDK version sent");
                break;
            case "app_status":
                // Reports the file-logging flag from preferences, not the debug-log flag that the
                // log command sets.
                infoIntent.putExtra("logstatus",mPrefHelper.getPrefs("log_enabled",false));
                infoIntent.putExtra("debug_status", GreedyGameAgent.getInstance().isDebugCampaign);
                logger.i("[10.0.1] App status reported");
                break;
            case "discovery":
                logger.i("[10.0.1] Discovery response sent");
                break;
            case "set_debug":
                String debugState = intent.getStringExtra("value");
                // Any value other than on, in any letter case, turns the flag off.
                GreedyGameAgent.getInstance().isDebugCampaign = debugState.equalsIgnoreCase("on");
                infoIntent.putExtra("success", true);
                logger.i("[10.0.1] Setting debug status : "+GreedyGameAgent.getInstance().isDebugCampaign);
                break;
            case "get_debug":
                infoIntent.putExtra("value", GreedyGameAgent.getInstance().isDebugCampaign);
                logger.i("[10.0.1] Debug status reported");
                break;
            default:
                logger.i("[10.0.1] not matching command returning");
                break;
        }
        // Limiting the broadcast to the sender's package means the reply goes only to that app.
        infoIntent.setPackage(intent.getStringExtra("from"));
        infoIntent.setAction("com.greedygame.broadcast");
        GreedyGameAgent.getAppContext().sendBroadcast(infoIntent);
        logger.i("[10.0.2] Sending acknowledgement broadcast for " + infoIntent.getStringExtra("requestcmd"));
    }

    private boolean stopLogging() {
        // Does nothing and reports false when file logging is already off, so a repeated off
        // command answers with success false.
        if (mPrefHelper.getPrefs("log_enabled", false)) {
            logger.i("[10.1.1] Stopping logfile");
            mPrefHelper.add("log_enabled", false);
            logger.setFileWriteStatus(false);
            return logger.closeLogFile();
        }
        return false;
    }

    private void setLogFilePath(String filepath){
        logger.i("[10.2.1] File path changed "+filepath);
        mPrefHelper.add("log_path", filepath);
        logger.setFilePath(filepath);
        // A new directory always gets a new generated file name, which is stored under
        // log_filename next to the path.
        String filename = FileUtils.getNewLogFile();
        mPrefHelper.add("log_filename", filename);
        logger.refreshLogFile(filename);
    }

    private void refreshLogFile(String filename){
        // Generates a name when none is given; otherwise it stores and uses the given one.
        if (TextUtils.isEmpty(filename)) {
            filename = FileUtils.getNewLogFile();
            mPrefHelper.add("log_filename", filename);
            logger.refreshLogFile(filename);
        } else {
            mPrefHelper.add("log_filename", filename);
            logger.refreshLogFile(filename);
        }
    }

    private boolean startLogging() {
        boolean is_started = false;
        // The log_enabled check means a second start does not reopen the file, and the return
        // value tells whether this call started logging.
        if (!mPrefHelper.getPrefs("log_enabled", false)) {
            is_started = true;
            mPrefHelper.add("log_enabled", true);
            // The write switch goes on before the file is opened; in between, the writer thread
            // skips writes because no writer exists yet.
            logger.setFileWriteStatus(true);
            logger.startLogging();
            logger.i("[10.3.1] Starting logfile");
        }
        return is_started;
    }
}
