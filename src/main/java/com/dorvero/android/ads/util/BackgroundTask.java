package com.dorvero.android.ads.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a pool thread and onPostExecute on the main thread. Tasks run side by
 * side, so a quartile tracker polling for a whole video does not hold up the next VAST parse.
 */
public abstract class BackgroundTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    protected abstract Object doInBackground(Object[] params);

    protected void onPostExecute(Object result) {
    }

    /**
     * The arguments reach doInBackground as given: pass a typed array to get that array.
     */
    public final void execute(final Object... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground(params);
                if (!cancelled) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                onPostExecute(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stops onPostExecute from running; a running doInBackground sees it through isCancelled.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
