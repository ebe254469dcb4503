/*
 * Declares what a capture screen's host supplies: permission checks, camera setup on a
 * SurfaceHolder, Intent extras, resource strings, sound and vibration setup, and starting or
 * finishing activities with results.
 */
package com.caltatro.abpassistant.wearingmachine.viewmodel.callback;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.SurfaceHolder;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

public interface CaptureCallBack extends BaseCallBack {
    void checkSelfPermission();
    void initCamera(SurfaceHolder surfaceHolder);
    void setResultForFinishActivity(int resultCode, Intent data);
    boolean getIntentByBoolean(String key ,boolean defaultValue);
    String getIntentByString(String key);
    void setVolume();
    AssetFileDescriptor openRawResourceFd();
    void initVibrator();
    /**
     * Takes both the Intent to send and the target class, and launches it for a result.
     */
    void intentStartActivityForResult(Intent data , Class<?> clazz);
    String getResourcesByString(int title_capture_text);
}
