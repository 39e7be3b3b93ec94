/*
 * Runs a repeating upload loop for stored events once setValues configures it. Each round asks
 * DungeonMaster for up to a batch of events of one type within an after/before window and submits
 * them only when the batch is full. A success moves the window start to the reported synced-till
 * point and fetches again at once. An error or a short batch waits one interval before retrying.
 * All callers share one lazily created instance.
 */
package com.greedygame.android.sql;

import com.greedygame.android.constants.DeathStarConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.engagement_window.model.DeathStarModel;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.DeathStarRequest;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DeathStarManager{

    private int mType = DeathStarConstants.Type.ALL.getValue();
    /**
     * One minute in milliseconds (60 * 1000); used until setValues replaces it.
     */
    private long mInterval = 60 * 1000;
    private long mAfter = 0;
    private long mBefore = Long.MAX_VALUE;
    private String mSyncUrl = RequestConstants.API.DEATHSTAR.getURL();
    private int mBatchSize = 50;
    private boolean isActive = false;
    private static long mSyncedTill;

    private static DeathStarManager mDeathStarManager;
    private DeathStarResponseListener mDeathStarResponseListener = new DeathStarResponseListener() {
        @Override
        public void onSuccess(long syncedTill) {
            // Moving mAfter forward makes the next fetch start past the acknowledged events; the
            // next round begins with no delay.
            mSyncedTill = syncedTill;
            mAfter = mSyncedTill;
            startSyncing();
        }

        @Override
        public void onError() {
            delayedSync();
        }
    };
    private Logger mLogger;
    private DungeonMaster mDungeonMaster;
    SharedPrefHelper sharedPrefHelper;

    public static synchronized DeathStarManager getInstance(){
        if(mDeathStarManager == null){
            mDeathStarManager = new DeathStarManager();
        }
        return mDeathStarManager;
    }

    private DeathStarManager(){
        mLogger = Logger.getLogger();
        mDungeonMaster = DungeonMaster.getInstance();
        sharedPrefHelper = SharedPrefHelper.getSharedPrefHelper();
        // Runs only when the single instance is first created, before any sync round.
        mDungeonMaster.dequeueAll();
    }

    public void setValues(DeathStarModel dataFromCMS)
    {
        mLogger.i("[11.1.1] Initializing DeathStar ");
        isActive = true;
        mType = dataFromCMS.getDsType();
        mInterval = dataFromCMS.getInterval();
        // A sync-after of zero keeps the current mAfter, so the window start is left as it is.
        if(dataFromCMS.getSyncAfter() != 0)
        {
            mAfter = dataFromCMS.getSyncAfter();
            mSyncedTill = mAfter;
        }
        mBefore = dataFromCMS.getSyncBefore();
        mSyncUrl = dataFromCMS.getUrl();
        mBatchSize = dataFromCMS.getBatchSize();
        mLogger.d("[11.1.3] Initializing DeathStar Details : Before :"+mBefore+" BatchSize :"+mBatchSize+" urls :"+mSyncUrl);
        startSyncing();
    }

    private void delayedSync(){
        final Timer timer = new Timer();
        TimerTask dungeonTask = new TimerTask() {
            @Override
            public void run() {
                // Each delay creates its own Timer; cancelling it inside its only task stops that
                // timer's thread after this one run.
                timer.cancel();
                // Retries only once setValues has set isActive.
                if (isActive){
                    mDungeonMaster.resetLastFetched();
                    startSyncing();
                }
            }
        };
        timer.schedule(dungeonTask,mInterval);
    }

    // Sends a full batch right away; otherwise releases the fetched events and retries after the interval.
    private void startSyncing(){
        ArrayList eventsList = mDungeonMaster.getEventsList(mType, mAfter, mBefore, mBatchSize);

        // A null or short list is not sent: with a batch size of 50, a list of 49 events waits one
        // interval and is fetched again.
        if(eventsList != null && eventsList.size() >= mBatchSize ) {
            mLogger.i("[11.2.1] DeathStar : Syncing DungeonMaster with "+ eventsList.size() + " entries");
            DeathStarRequest deathStarRequest = new DeathStarRequest(eventsList);
            deathStarRequest.setSynUrl(mSyncUrl);
            deathStarRequest.setResponseListener(mDeathStarResponseListener);
            deathStarRequest.submit();
        }
        else{
            mDungeonMaster.dequeueEvents(eventsList);
            delayedSync();
        }

    }
}
