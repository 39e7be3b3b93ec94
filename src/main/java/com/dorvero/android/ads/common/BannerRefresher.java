package com.dorvero.android.ads.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks a banner for a new ad every refresh interval while refresh is on and not paused.
 */
public class BannerRefresher {

    /** Told when the banner is due for a new ad. */
    public interface RefreshListener {
        void onCallRefresh();
    }

    /** Thirty seconds, a common banner rotation. */
    private static final int DEFAULT_REFRESH_SECONDS = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshListener listener;
    private int refreshSeconds = DEFAULT_REFRESH_SECONDS;
    private boolean refreshEnabled = true;
    private boolean paused = false;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onCallRefresh();
            }
        }
    };

    public BannerRefresher(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * (Re)starts the wait for the next refresh.
     */
    public void start() {
        handler.removeCallbacks(refresh);
        if (refreshEnabled && !paused) {
            handler.postDelayed(refresh, refreshSeconds * 1000L);
        }
    }

    public void stop() {
        handler.removeCallbacks(refresh);
    }

    public void pause() {
        paused = true;
        stop();
    }

    public void resume() {
        if (paused) {
            paused = false;
            start();
        }
    }

    public void destroy() {
        stop();
    }

    public void setRefresh(boolean enabled) {
        refreshEnabled = enabled;
        if (!enabled) {
            stop();
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshRate(int seconds) {
        if (seconds > 0) {
            refreshSeconds = seconds;
        }
    }
}
