/*
 * Schedules one delayed task on a daemon thread that finishes the given activity on its UI thread.
 * The constructor starts the first count. Each onActivity call cancels the pending task and starts
 * the full delay again. shutdown stops the executor so that no scheduled finish runs afterwards.
 */
package com.caltatro.abpassistant.wearingmachine.widget.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Closes the scan screen after five minutes without a scan.
 */
public final class InactivityTimer {

    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    /**
     * Daemon threads keep a pending timer from holding the process open.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Activity activity;
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        if (inactivityFuture != null) {
            // Cancelling first leaves at most one pending finish, so each call restarts the whole
            // 300-second count.
            inactivityFuture.cancel(true);
        }
        inactivityFuture = executor.schedule(new Runnable() {
            @Override
            public void run() {
                // finish() must run on the UI thread, so the timer thread only posts it there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });
            }
        }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    public void shutdown() {
        // This interrupts a waiting task and drops scheduled ones; once shut down, the executor
        // rejects any later schedule call from onActivity.
        executor.shutdownNow();
    }
}
