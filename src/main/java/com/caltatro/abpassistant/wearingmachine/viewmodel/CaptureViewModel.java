/*
 * Drives the code-scanning screen through a CaptureCallBack. The constructor checks permission and
 * reads the title and the skip-layout flag from the intent. The surface callback opens the camera
 * the first time a surface appears. The activity creates the decode handler, and onPauseHandler
 * tears it down together with the camera. Each scanned string goes to scanResult, which either
 * returns it to the caller or opens the confirm screen. A short beep player is prepared once and
 * released in onDestroy.
 */
package com.caltatro.abpassistant.wearingmachine.viewmodel;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.wearingmachine.R;
import com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity;
import com.caltatro.abpassistant.wearingmachine.activity.ValidationConfirmActivity;
import com.caltatro.abpassistant.wearingmachine.viewmodel.callback.CaptureCallBack;
import com.caltatro.abpassistant.wearingmachine.widget.camera.CameraManager;
import com.caltatro.abpassistant.wearingmachine.widget.decoding.CaptureActivityHandler;

import java.io.IOException;

/**
 * 扫描二维码: the camera opens once the preview surface exists and the decode loop runs while the
 * screen is in front. A recorder's code opens the confirm form for it; a patient number asked for
 * with status "100" goes back as cNumber.
 */
public class CaptureViewModel extends BaseViewModel {

    private static final float BEEP_VOLUME = 0.10f;

    public final ObservableBoolean isShowSkipLayout = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Either back button id closes the screen; any other view id is ignored.
            if (id == R.id.button_back || id == R.id.back_btn) {
                callBack.finishActivity();
            }
        }
    };

    private CaptureCallBack callBack;
    /**
     * Keeps one surface from opening the camera twice; it is reset when the surface is destroyed,
     * so the next surface opens it again.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private CaptureActivityHandler handler;

    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (!hasSurface) {
                hasSurface = true;
                callBack.initCamera(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            hasSurface = false;
        }
    };

    public CaptureViewModel(CaptureCallBack callBack) {
        this.callBack = callBack;
        callBack.checkSelfPermission();
        String text = callBack.getIntentByString("title");
        // Falls back to the title string resource when no title extra was passed.
        title.set(text != null ? text : callBack.getResourcesByString(R.string.title_capture_text));
        // The default shows the skip layout unless status is "100"; an explicit isShowSkipLayout
        // extra overrides that default either way.
        isShowSkipLayout.set(callBack.getIntentByBoolean("isShowSkipLayout", !"100".equals(callBack.getIntentByString("status"))));
    }

    public boolean getHasSurface() {
        return hasSurface;
    }

    public SurfaceHolder.Callback getCallback() {
        return callback;
    }

    public void initData() {
        // Beep is on by default; initBeepSound builds a player only if playBeep is true at the
        // time it runs.
        playBeep = true;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void initBeepSound() {
        // Builds the player at most once; with the beep off, playBeepSoundAndVibrate stays silent.
        if (playBeep && mediaPlayer == null) {
            callBack.setVolume();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Rewinds after each play, so the next start plays the whole sound again.
                    player.seekTo(0);
                }
            });
            // try-with-resources closes the descriptor once the data source is set, or when setup
            // fails.
            try (AssetFileDescriptor file = callBack.openRawResourceFd()) {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // After a load failure there is no player, so no sound plays, and a later
                // initBeepSound call tries again.
                mediaPlayer = null;
            }
        }
    }

    public void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            callBack.initVibrator();
        }
    }

    public void initHandler(CaptureActivity activity) {
        if (handler == null) {
            // Only one handler exists at a time; building it starts the decode thread and requests
            // the first frame.
            handler = new CaptureActivityHandler(activity);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void onPauseHandler() {
        if (handler != null) {
            // Stops decoding and clears the handler so initHandler builds a fresh one next time;
            // only then is the camera released.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    public void scanResult(String resultString) {
        Intent intent = new Intent();
        // Example: with status "100", the scanned text goes back as cNumber with result code 200
        // and the screen closes. Any other status sends it as extInstCode, with type "0", to the
        // confirm screen and waits for its result.
        if ("100".equals(callBack.getIntentByString("status"))) {
            intent.putExtra("cNumber", resultString);
            callBack.setResultForFinishActivity(200, intent);
        } else {
            intent.putExtra("type", "0");
            intent.putExtra("extInstCode", resultString);
            callBack.intentStartActivityForResult(intent, ValidationConfirmActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Releases the player's native resources; setting it to null lets initBeepSound build
            // a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showError(String msg) {
    }
}
