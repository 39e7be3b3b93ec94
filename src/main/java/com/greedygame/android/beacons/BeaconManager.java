/*
 * Keeps a lazily created singleton that builds beacons from a JSON array and starts or pauses all
 * of them together. setValues adds a SessionBeacon for each entry with a nonzero bid and btype 1.
 * It then clears the running flag and starts every stored beacon. The isRunning flag makes a
 * repeated start or pause a no-op until the opposite call is made.
 */
package com.greedygame.android.beacons;

import com.greedygame.android.logger.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeaconManager {
    private static BeaconManager mBeaconManager;
    private final Logger mLogger;
    private Set<BaseBeacon> mActiveBeacons;
    private boolean isRunning = false;

    private BeaconManager() {
        mActiveBeacons = new HashSet<>();
        mLogger = Logger.getLogger();
    }

    public static BeaconManager getInstance() {
        if (mBeaconManager == null) {
            mBeaconManager = new BeaconManager();
        }
        return mBeaconManager;
    }

    public void setValues(JSONArray beaconArray) {
        if (beaconArray == null)
            return;
        for (int i = 0, size = beaconArray.length(); i < size; i++) {
            JSONObject beaconJson = beaconArray.optJSONObject(i);
            mLogger.d(beaconJson.toString());
            // Entries whose bid is missing or zero are skipped, since optInt yields 0 for them.
            // Any btype other than 1 creates nothing.
            if (beaconJson.optInt("bid") != 0) {
                BaseBeacon beacon = null;
                switch (beaconJson.optInt("btype")) {
                    case 1:
                        beacon = new SessionBeacon(beaconJson);
                        break;
                }
                // Beacons accumulate across calls; nothing here removes earlier ones.
                if (beacon != null)
                    mActiveBeacons.add(beacon);
            }
        }
        mLogger.d("[2.1.0] beaconSize " + mActiveBeacons.size());
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Clearing the flag first forces startSessionBeacons to iterate even if beacons
                // were already marked running, so newly added beacons start. BaseBeacon.start acts
                // only on INITIALISED or PAUSED beacons, so ones already running are left as they
                // are.
                isRunning = false;
                startSessionBeacons();
            }
        };
        runnable.run();
    }

    /**
     * Starts SessionBeacons If they are not already running.
     */
    public synchronized void startSessionBeacons() {
        if (!isRunning) {
            isRunning = true;
            Iterator<BaseBeacon> iterator = mActiveBeacons.iterator();
            while (iterator.hasNext()) {
                BaseBeacon beacon = iterator.next();
                beacon.start();
                mLogger.d("[2.1.1] Session Beacon with id  " + beacon.getBeaconID() + " started");
            }
        }
    }

    /**
     * Pauses the running session Beacons.
     */
    public synchronized void pauseSessionBeacons() {
        if (isRunning) {
            isRunning = false;
            Iterator<BaseBeacon> iterator = mActiveBeacons.iterator();
            while (iterator.hasNext()) {
                BaseBeacon beacon = iterator.next();
                // Each beacon pauses only if it is RUNNING, keeping its remaining time so a later
                // start resumes the countdown from there.
                beacon.pause();
                mLogger.d("[2.1.2] Session Beacon with id  " + beacon.getBeaconID() + " started");
            }
        }
    }
}
