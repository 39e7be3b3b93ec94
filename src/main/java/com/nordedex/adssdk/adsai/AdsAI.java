/*
 * Runs an ad waterfall over registered full-screen ad networks. refillWaterFall builds an ordered
 * queue of network names, internalLoad fetches them one at a time, and the ApponListener callbacks
 * drive it on, with adFailedToLoad recording the failed name and loading the next one. The queue,
 * the registry and the current network are static, so every instance shares them. Each refill
 * takes the head of a sequence downloaded by WaterfallGenerator plus that entry's filtered
 * fallback list. With no sequence left, it queues every registered network except one named
 * "video". showAd and isAdAvailable check the current network, then the default name, then any
 * loaded network.
 */
package com.nordedex.adssdk.adsai;

import android.app.Activity;
import android.util.Log;

import com.nordedex.adssdk.AppOnAs;
import com.nordedex.adssdk.ApponListener;
import com.nordedex.adssdk.apponadaptor.AppOnFullScreenAbstractAd;

import java.util.Vector;

public class AdsAI implements ApponListener
{
    public static final String DEBUG_TAG = "NewAds";
    /**
     * Static queue of network names still to try; internalLoad removes each name from index 0.
     */
    public static Vector<String> waterFall = new Vector<String>();
    /**
     * Names that failed in the current pass; internalLoad skips them, and the list is emptied
     * whenever the queue is rebuilt.
     */
    Vector<String> faildWaterfallADs = new Vector<String>();

    private static AppOnFullScreenAbstractAd currentADNetowrk;

    private static String defaultAdNetowrkName = "ad";
    public static Vector<AdNetwork> allAdNetowrks = new Vector<AdNetwork>();
    private AppOnAs appOnAds;

    /**
     * Remaining entries of the downloaded sequence; each refill consumes one entry from the head.
     */
    Vector<String> currentSequence = new Vector<String>();
    boolean firstTimeLoad=false;
    private String loadingAd=null; 
    private boolean alreadyRemoved=false;
    private boolean firstTime=false;
    WaterfallGenerator waterfallGenerator ;
    public WaterfallGenerator getWaterfallGenerator() {
        return  waterfallGenerator;
    }

    public Vector<String> getCurrentSequence() {
        return currentSequence;
    }

    public static Vector<AdNetwork> getAllAdNetowrks() {
        return allAdNetowrks;
    }

    /**
     * On the first refill that uses downloaded data, a sequence that starts with this name loses
     * that entry, so the ad just shown is not tried first again.
     */
    private String lastAdAlreadyShown;

    public void refillWaterFall()
    {
        waterFall.removeAllElements();
        if(waterfallGenerator.isDataDownloaded() && currentSequence.size()==0 && waterfallGenerator.getDownloadedSequenceSize()>0)
        {
            currentSequence.addAll(waterfallGenerator.getDownloadedSequence());
            // Example: last shown "x" and downloaded [x, y] leave [y]; this check runs only once,
            // because firstTimeLoad is set right after it.
            if(!firstTimeLoad && currentSequence.size()>0 && lastAdAlreadyShown!=null && lastAdAlreadyShown.equalsIgnoreCase(currentSequence.get(0)))
            {
                alreadyRemoved=true;
                currentSequence.remove(0);
            }
            firstTimeLoad=true;
        }else
        {
            // The fallback list skips any network named "video", ignoring case.
            if(waterFall.size()==0 && currentSequence.size()==0 )
            {
                for(AdNetwork adNetwork : allAdNetowrks)
                {if(!"video".equalsIgnoreCase(adNetwork.getAdNetowrkName()))
                    waterFall.add(adNetwork.getAdNetowrkName().trim());
                }
            } }

        // With an empty sequence the method returns here, leaving the queue built above, which may
        // be empty.
        if(currentSequence.size()!=0)
            waterFall.add(currentSequence.get(0));
        else  return;
        currentSequence.remove(0);
        // Appends the head entry's own fallback names that are registered and not filtered; for
        // head "a" with fallback [b, c] and c unregistered, the queue becomes [a, b].
        String[] baseFall = waterfallGenerator.findAdInfo(waterFall.get(0)).getWaterfall();
        for(int i=0; i<baseFall.length; i++)
        {
            if(isAdRegister(baseFall[i]) && !waterfallGenerator.isFallFilltered(baseFall[i]))
            {
                waterFall.add(baseFall[i]);
            }
        }
    }

    /**
     * Compares against faildWaterfallADs, ignoring case and surrounding spaces.
     */
    private boolean isItemExist(Vector<String> items, String trim)
    {
        for(String t: faildWaterfallADs)
        {
            if(t.trim().equalsIgnoreCase(trim.trim()))
                return  true;
        }
        return  false;
    }

    public String getLoadingAd() {
        return loadingAd;
    }

    private boolean isAdLoading = false;
    /**
     * Makes the default network current before any load takes place.
     */
    public AdsAI(Activity activity, AppOnAs appOn)
    {
        appOnAds = appOn;

        currentADNetowrk = findAd(defaultAdNetowrkName);
        waterfallGenerator=new WaterfallGenerator(this);
    }

    class AdNetwork
    {
        String adNetowrkName;
        AppOnFullScreenAbstractAd adNetwork;
        public String getAdNetowrkName() {
            return adNetowrkName;
        }
        public AppOnFullScreenAbstractAd getAdNetwork() {
            return adNetwork;
        }
    }

    /**
     * Lookup order: exact name ignoring case and spaces, then the default name, then the first
     * registered network. The recursion goes at most one level deep, because the second call
     * already asks for the default name.
     */
    public AppOnFullScreenAbstractAd findAd(String addNetowrkName )
    {
        for(AdNetwork adnet : allAdNetowrks)
        {
            if(adnet.getAdNetowrkName().trim().equalsIgnoreCase(addNetowrkName.trim()))
                return  adnet.getAdNetwork();
        }

        if(!(defaultAdNetowrkName.trim().equalsIgnoreCase(addNetowrkName.trim())))
        {
            return findAd(defaultAdNetowrkName);
        }
        AdNetwork adNetwork = allAdNetowrks.get(0);// Default Ad Network for first in list
        return adNetwork.getAdNetwork();
    }

    /**
     * Start time of the latest fetch; loadWaterfallAD treats a load of 20000 ms or more as stale.
     */
    long timeHold;
    private void internalLoad()
    {
        // Drops names that already failed in this pass before picking the next one.
        while (waterFall.size()>0 && isItemExist(faildWaterfallADs, waterFall.get(0))) {
            waterFall.remove(0);
        }
        if(waterFall.size()>0)
        {
            isAdLoading = true;
            timeHold = System.currentTimeMillis();
            String adName = waterFall.get(0);
            loadingAd=adName;
            waterFall.remove(0);
            AppOnFullScreenAbstractAd ad = findAd(adName);
            waterfallGenerator.setRetryInfo(ad);
            currentADNetowrk=ad;
            Log.v(DEBUG_TAG, "Going to load.. : " + adName + " Retry for: "+ad.getRetrayCount());
            // A network that already holds an ad is not fetched again; the loading flag is cleared
            // at once because no callback will follow.
            if(!ad.isAdLoaded())
            {
                ad.fetchAd();
            }else
            {
                Log.v(DEBUG_TAG, "Already Loaded for : " + adName);
                isAdLoading = false;
            }
        }
        else
        {
            // Queue exhausted: forget the failures, rebuild, and recurse only if the rebuild
            // produced names.
            faildWaterfallADs.removeAllElements();
            refillWaterFall();
            if(waterFall.size()>0)
                internalLoad();
        }
    }

    /**
     * True only when the queue is non-empty, data has been downloaded, the first download-based
     * refill has not happened yet, and the recorded loading ad differs from the queue head;
     * firstTime must also still be false.
     */
    public boolean isSomeotherAdLoading()
    {
        if(AdsAI.waterFall!=null && !AdsAI.waterFall.isEmpty())
            if((waterfallGenerator.isDataDownloaded() && !firstTimeLoad && loadingAd!=null && !loadingAd.equals(AdsAI.waterFall.get(0))))
                if(firstTime==false)
                    return true;
        return false;
    }


    public void loadWaterfallAD()
    {

        // A fetch in flight for 20 seconds or more no longer blocks a new pass.
        if(System.currentTimeMillis()-timeHold>=20000 && isAdLoading){
            isAdLoading=false;
        }
        // While a fetch is in flight, a new pass starts only through isSomeotherAdLoading, and
        // that route sets firstTime, so it can be taken once; otherwise the flag is restored and
        // the call returns.
        if(isAdLoading){
            isAdLoading=false;
            if(isSomeotherAdLoading()){
                firstTime=true;
            }else{
                isAdLoading=true;
                return;
            }
        }
        // Each new pass clears the failures and rebuilds the queue from scratch.
        isAdLoading = false;
        faildWaterfallADs.removeAllElements();
        refillWaterFall();
        internalLoad();
    }

    public String showAd()
    {
        String adShown = "Default";
        // Records the shown network in lastAdAlreadyShown and returns its name, or "Default" when
        // nothing is loaded.
        if(currentADNetowrk!=null && currentADNetowrk.isAdLoaded())
        {
            lastAdAlreadyShown=currentADNetowrk.getName();
            currentADNetowrk.displayAd();
            return currentADNetowrk.getName();
        }
        else
        {
            if(findAd(defaultAdNetowrkName).isAdLoaded())
            {
                lastAdAlreadyShown=defaultAdNetowrkName;

                findAd(defaultAdNetowrkName).displayAd();
                return defaultAdNetowrkName;
            }
            else
            {
                for(AdNetwork adnet : allAdNetowrks)
                {
                    if(adnet.getAdNetwork().isAdLoaded())
                    {
                        lastAdAlreadyShown=adnet.getAdNetowrkName();

                        adnet.getAdNetwork().displayAd();
                        return adnet.getAdNetwork().getName();
                    }
                }
            }
        }
        return adShown;
    }

    /**
     * Uses the same order as showAd but displays nothing; every path sets cachedVideoAdsCheck.
     */
    public boolean isAdAvailable()
    {
        if(currentADNetowrk!=null && currentADNetowrk.isAdLoaded())
        {
            cachedVideoAdsCheck=true;
            return true;
        }
        else
        {
            if(findAd(defaultAdNetowrkName).isAdLoaded())
            {
                cachedVideoAdsCheck=true;
                return true;
            }
            else
            {
                for(AdNetwork adnet : allAdNetowrks)
                {
                    if(adnet.getAdNetwork().isAdLoaded())
                    {
                        // On the first call only, a loaded network named "video" that is reached
                        // through the final scan reports false; later calls accept it.
                        if(!cachedVideoAdsCheck){
                            if(adnet.getAdNetwork().getName().equalsIgnoreCase("video")){
                                cachedVideoAdsCheck=true;
                                return false;
                            }}
                        cachedVideoAdsCheck=true;
                        return true;
                    }
                }
                cachedVideoAdsCheck=true;
                return false;
            }
        }
    }

    public boolean isAdRegister(String waterFall)
    {
        for(AdNetwork adnet : allAdNetowrks)
        {
            if(adnet.getAdNetowrkName().trim().equalsIgnoreCase(waterFall.trim()))
                return  true;
        }
        return  false;
    }

    boolean cachedVideoAdsCheck=false;
    @Override
    public void adFailedToLoad(String arg)
    {
        isAdLoading = false;
        Log.v(AdsAI.DEBUG_TAG, "Ad Failed to load..: " + arg);
        // Recording the name lets internalLoad skip it and go straight to the next queued name.
        faildWaterfallADs.add(arg);
        internalLoad();
    }

    @Override
    public void adClicked(String arg) {
        AppOnAs.instance.adClickedForAnalytics(arg);
    }

    @Override
    public void adLoaded(String arg)
    {
        Log.v(AdsAI.DEBUG_TAG, "Ad Got Loaded..: " + arg);
        // Clearing the flag lets the next loadWaterfallAD start a pass without waiting for the
        // 20-second timeout.
        isAdLoading = false;
        waterfallGenerator.increaseUsedRefrenceCount(arg);
    }

    @Override
    public void requestReload(String adSize)
    {
        // Delegates to the AppOnAs instance given to the constructor, always with "default" rather
        // than adSize.
        appOnAds.reloadMopubAd("default");
    }
}
