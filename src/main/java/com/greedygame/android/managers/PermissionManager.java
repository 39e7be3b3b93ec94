/*
 * A singleton created on first use that checks permissions against GreedyGameAgent's app context.
 * unavailablePermissions runs that check over the required network permissions and returns, in
 * declared order, those the app does not hold.
 */
package com.greedygame.android.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.greedygame.android.agent.GreedyGameAgent;

import java.util.ArrayList;

/**
 * Answers which permissions the app holds. The SDK cannot work without network access; writing
 * external storage is optional (files then go to internal storage).
 */
public class PermissionManager {
    /**
     * Each must be granted, so an empty result from unavailablePermissions means the app holds
     * both.
     */
    private static final String[] REQUIRED = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };
    private static PermissionManager mInstance;

    private PermissionManager() {
    }

    public static synchronized PermissionManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionManager();
        }
        return mInstance;
    }

    public boolean has(String permission) {
        Context context = GreedyGameAgent.getAppContext();
        // Without an app context every permission counts as not held, so unavailablePermissions
        // then returns both entries.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public ArrayList<String> unavailablePermissions() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : REQUIRED) {
            if (!has(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
