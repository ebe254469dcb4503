package com.caltatro.abpassistant.common.core.base;

import android.content.Intent;

/**
 * What every screen does for its view model: progress, finishing, toasts and starting screens by
 * class or by class name.
 */
public interface BaseCallBack {

    void showProgress();

    void hideProgress();

    void finishActivity();

    void toast(String msg, int duration);

    /**
     * Starts the screen given by its class.
     */
    void intentStartActivity(Intent intent, Class<?> cls);

    /**
     * The same, with the screen given by its class name.
     */
    void intentStartActivity(Intent intent, String className);
}
