/*
 * Runs a camera scan screen that decodes codes and hands the text to a CaptureViewModel, which
 * calls back through the CaptureCallBack methods here for navigation, toasts, results and
 * resources. initView builds the binding, the view model and the inactivity timer, so every later
 * lifecycle method depends on it. On each resume the camera opens at once if a surface exists;
 * otherwise it waits on the view model's surface callback. initCamera opens the camera driver
 * before creating the decode handler, and handleDecode sends each decoded string to the view
 * model. onPause stops the handler, and it releases the timer and view model only when the
 * activity is finishing.
 */
package com.caltatro.abpassistant.wearingmachine.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.google.zxing.Result;
import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.wearingmachine.R;
import com.caltatro.abpassistant.wearingmachine.databinding.ActivityQrcodeCaptureLayoutBinding;
import com.caltatro.abpassistant.wearingmachine.viewmodel.CaptureViewModel;
import com.caltatro.abpassistant.wearingmachine.viewmodel.callback.CaptureCallBack;
import com.caltatro.abpassistant.wearingmachine.widget.ViewfinderView;
import com.caltatro.abpassistant.wearingmachine.widget.camera.CameraManager;
import com.caltatro.abpassistant.wearingmachine.widget.decoding.InactivityTimer;

import java.io.IOException;

public class CaptureActivity extends BaseActivity implements CaptureCallBack {

    /**
     * Request code passed to requestPermissions in checkSelfPermission and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0;

    /**
     * Vibration length in milliseconds, used by initVibrator.
     */
    private static final long VIBRATE_DURATION = 200L;
    private CaptureViewModel captureViewModel;
    private InactivityTimer inactivityTimer;
    private ActivityQrcodeCaptureLayoutBinding binding;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_qrcode_capture_layout);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (ActivityQrcodeCaptureLayoutBinding) viewDataBinding;
        // The view model gets this activity as its callback, so its requests come back to the
        // overrides below.
        captureViewModel = new CaptureViewModel(this);
        binding.setViewModel(captureViewModel);
        inactivityTimer = new InactivityTimer(this);

    }

    /**
     * Opens a system permission-manager screen as a new task so the user can grant camera access
     * by hand; any exception, such as that component not being installed, is caught and reported
     * with a long toast.
     */
    private void goManager() {
        try {
            Intent intent = new Intent(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "跳转失败", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    /**
     * Only the camera request is handled: a denial, or an empty result array from a cancelled
     * request, shows a toast and closes the screen; other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "相机功能被禁用，请开启相机访问权限！", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceHolder surfaceHolder = binding.previewView.getHolder();
        // With no surface yet, the view model's SurfaceHolder callback is registered so it
        // receives surface creation and destruction events.
        if (captureViewModel.getHasSurface()) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(captureViewModel.getCallback());
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        captureViewModel.initData();

        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The beep is turned off whenever the ringer is silent or vibrate-only.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            captureViewModel.setPlayBeep(false);
        }

        captureViewModel.initBeepSound();
        // Vibration is enabled on every resume whatever the ringer mode.
        captureViewModel.setVibrate(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is paused on every pause, but the timer and the view model are torn down
        // only when finishing, so a temporary pause keeps them for the next resume.
        captureViewModel.onPauseHandler();
        if (isFinishing()) {
            if (inactivityTimer != null) {
                inactivityTimer.shutdown();
            }
            captureViewModel.onDestroy();
        }
    }

    /**
     * Records activity on the inactivity timer and beeps or vibrates before checking the text, so
     * an empty result still gives feedback and then a failure toast; a non-empty one is logged and
     * passed to scanResult.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();

        captureViewModel.playBeepSoundAndVibrate();
        String resultString = rawResult.getText();

        if (resultString.equals("")) {
            Toast.makeText(CaptureActivity.this, "扫描失败!", Toast.LENGTH_SHORT).show();
        } else {
            Logger.e("扫描结果：" + resultString);

            captureViewModel.scanResult(resultString);

        }
    }

    @Override
    public void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver fails to open, the user is told and the decode handler is never created,
        // so nothing is scanned until a later resume succeeds.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "相机打开失败！", Toast.LENGTH_SHORT).show();
            return;
        }

        captureViewModel.initHandler(this);
    }

    @Override
    public void initVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION);
    }

    @Override
    public void intentStartActivityForResult(Intent intent, Class<?> classz) {
        intent.setClass(this, classz);
        // Request code 0 is used; onActivityResult ignores the request code, so any child that
        // returns result code 200 also closes this screen.
        startActivityForResult(intent, 0);
    }

    @Override
    public void setVolume() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * The caller receives the descriptor for the raw sound resource and must close it.
     */
    @Override
    public AssetFileDescriptor openRawResourceFd() {
        return getResources().openRawResourceFd(R.raw.noticemusic);
    }

    @Override
    public String getIntentByString(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * defaultVal is returned when the extra is absent.
     */
    @Override
    public boolean getIntentByBoolean(String key, boolean defaultVal) {
        return getIntent().getBooleanExtra(key, defaultVal);
    }

    @Override
    public void setResultForFinishActivity(int result, Intent intent) {
        // The result is set before finish so it reaches the activity that started this one.
        setResult(result, intent);
        finish();
    }

    @Override
    public String getResourcesByString(int id) {
        return getResources().getString(id);
    }

    public ViewfinderView getViewfinderView() {
        return binding.viewfinderView;
    }

    public Handler getHandler() {
        return captureViewModel.getHandler();
    }

    public void drawViewfinder() {
        binding.viewfinderView.drawViewfinder();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            finish();
        }
    }

    /**
     * CameraManager is initialised first, whether or not permission is held. If the user has
     * already declined, a toast is shown and the permission-manager screen opens instead of asking
     * again; otherwise the system prompt is shown and its outcome arrives in
     * onRequestPermissionsResult. An already granted permission leads to no further action.
     */
    @Override
    public void checkSelfPermission() {
        CameraManager.init(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                Toast.makeText(this, "相机功能被禁用，请开启相机访问权限！", Toast.LENGTH_SHORT).show();

                goManager();
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);

            }
        }
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismisDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void toast(String msg, int displayTime) {
        // displayTime goes straight to Toast as its duration, so it should be Toast.LENGTH_SHORT
        // or Toast.LENGTH_LONG.
        Toast.makeText(this, msg, displayTime).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> classz) {
        intent.setClass(this, classz);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        // The class name is resolved in this app's own package.
        intent.setClassName(this, className);
        startActivity(intent);
    }

}
