/*
 * Stand-in for the Google IMA SDK (not served by Maven Central): only what VMAXVideoPlayerController
 * calls. Ad requests answer no fill through the error listeners.
 */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out a loader that fails every ad request, plus a display container and a request that
 * discard whatever is set on them, unlike IMA's, which keep those settings.
 */
public class ImaSdkFactory {

    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdsLoader createAdsLoader(Context context) {
        return new NoFillAdsLoader();
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer() {
            @Override
            public void setPlayer(VideoAdPlayer player) {
            }

            @Override
            public void setAdContainer(ViewGroup container) {
            }
        };
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest() {
            @Override
            public void setAdTagUrl(String adTagUrl) {
            }

            @Override
            public void setAdDisplayContainer(AdDisplayContainer container) {
            }

            @Override
            public void setContentProgressProvider(ContentProgressProvider provider) {
            }
        };
    }

    /** Answers every request with a no-fill error and never loads an ads manager. */
    private static final class NoFillAdsLoader implements AdsLoader {

        private final List<AdErrorEvent.AdErrorListener> errorListeners =
                new ArrayList<AdErrorEvent.AdErrorListener>();

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
        }

        @Override
        public void requestAds(AdsRequest request) {
            // The error reaches each listener while requestAds is still running, on the caller's
            // thread, whereas IMA reports it later, after fetching the ad tag.
            final AdError noFill = new AdError("No ad fill");
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(new AdErrorEvent() {
                    @Override
                    public AdError getError() {
                        return noFill;
                    }

                    @Override
                    public Object getUserRequestContext() {
                        return null;
                    }
                });
            }
        }

        @Override
        public void contentComplete() {
        }
    }
}
