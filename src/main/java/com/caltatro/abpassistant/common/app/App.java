/*
 * Holds process-wide state for the application: the session's access token and user, a list of
 * open activities kept up to date by lifecycle callbacks, and a handler on the main thread.
 * getCurrentUser loads the user from the stored login on first use. initX5AndAssets posts a copy
 * of the agreement documents from the assets into the external cache dir and sets isLoadX5 once
 * every document is there. exitApp finishes each activity in the list. The static accessors work
 * only after onCreate has set instance.
 */
package com.caltatro.abpassistant.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.google.gson.Gson;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: the session's access token and user, the open screens (for exitApp), a main
 * thread handler, and the agreement documents copied out for the reader.
 */
public class App extends Application {

    /**
     * Copied in this order, each only if it isn't already in the cache dir.
     */
    private static final String[] DOCUMENTS = {"userAgreement.pdf", "privacyPolicy.pdf"};

    private static App instance;
    /**
     * A single static token for the whole process, read and replaced with no checks.
     */
    private static String accessToken;
    public static StaffRelatedUnitEntity staffRelatedUnitEntity;
    public static boolean isLoadX5;

    /**
     * Holds each activity that has been created and not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        handler = new Handler(Looper.getMainLooper());
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Needs onCreate to have run; before that instance is null and this throws
        // NullPointerException.
        return instance.getApplicationContext();
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The logged-in user: the one in memory, else the one the login stored, else null.
     */
    public StaffRelatedUnitEntity getCurrentUser() {
        if (staffRelatedUnitEntity == null) {
            // With no stored user this returns null, and each later call tries the stored
            // preferences again.
            String json = getSharedPreferences("userInfo", MODE_PRIVATE).getString("user", null);
            staffRelatedUnitEntity = json == null ? null : new Gson().fromJson(json, StaffRelatedUnitEntity.class);
        }
        return staffRelatedUnitEntity;
    }

    /**
     * Copies the agreement documents from the assets into the external cache dir, where the
     * reader opens them, once the screen asking has been drawn; once they are there the pages
     * may open.
     */
    public void initX5AndAssets(Context context) {
        // The cache dir is resolved when the method is called, not when the posted copy runs.
        final File dir = getExternalCacheDir();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String name : DOCUMENTS) {
                        File target = new File(dir, name);
                        // An existing file is kept, so each document is copied only once per
                        // cache.
                        if (target.exists()) {
                            continue;
                        }
                        try (InputStream in = getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            // read returns -1 at the end of the asset, which ends the loop; data
                            // moves in 8192-byte chunks.
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    // Set only after both documents are present; an IOException is logged and
                    // leaves the flag as it was.
                    isLoadX5 = true;
                } catch (IOException e) {
                    Logger.e("initX5AndAssets: " + e);
                }
            }
        });
    }

    /** Finishes every open screen. */
    public void exitApp() {
        // Iterates a copy, so activities leaving the list as they are destroyed can't disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
