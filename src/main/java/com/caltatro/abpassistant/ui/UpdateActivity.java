/*
 * Hosts the app update screen: it binds the layout, creates an UpdateViewModel with itself as the
 * callback, and then carries out the view model's requests, showing download progress, asking for
 * storage permission, reading the version info passed in the launching Intent and installing the
 * downloaded package. Installing opens the system installer through a FileProvider content Uri on
 * Android 7.0 and later and a plain file Uri before that. When the screen is finishing, onPause
 * lets the view model release its work.
 */
package com.caltatro.abpassistant.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.Toast;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.core.module.VersionInfo;
import com.caltatro.abpassistant.databinding.ActivityUpdateBinding;
import com.caltatro.abpassistant.viewmodel.UpdateViewModel;
import com.caltatro.abpassistant.viewmodel.callback.UpdateCallBack;

import java.io.File;

public class UpdateActivity extends BaseActivity implements UpdateCallBack {
    private ActivityUpdateBinding binding;
    private UpdateViewModel viewModel;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_update);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (ActivityUpdateBinding) viewDataBinding;
        // The view model receives this activity as its UpdateCallBack, so every callback below
        // acts on this screen's binding and context.
        viewModel = new UpdateViewModel(this);
        binding.setViewModel(viewModel);
    }

    /**
     * view绑定model中的接口，将进度显示在进度条中
     *
     * @param progress
     */
    @Override
    public void setProgressForHorizontalProgressBar(int progress) {
        binding.newVersionProgress.setProgress(progress);
    }

    /**
     * 安装apk
     *
     * @param file
     */
    @Override
    public void openFile(String file) {
        // From Android 8.0 installing other packages needs the user's permission for this app;
        // without it the unknown-sources settings page for this package is opened, and installApk
        // is called right after startActivity, not after the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                installApk(file, this);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                installApk(file, this);
            }
        } else {
            installApk(file, this);
        }
    }

    /**
     * 安装apk
     *
     * @param fileName 文件路径
     * @param context  上下文
     */
    protected void installApk(String fileName, Context context) {
        File file = new File(fileName);
        // A missing file ends the method with nothing shown to the user.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared by the app, or getUriForFile
            // throws IllegalArgumentException.
            Uri apkUri = FileProvider.getUriForFile(context, "com.caltatro.abpassistant.fileProvider", file);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default Activity key handling for every
        // key.
        return false;
    }

    /**
     * 动态申请sdcard写入权限（连接手机存储功能）
     */
    @Override
    public void verifyStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only WRITE_EXTERNAL_STORAGE is checked; below Android 6.0 it is granted at install
            // time, so the method does nothing there.
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    UpdateActivity.this.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    // One request covers the whole array, so the loop stops at the first missing
                    // permission.
                    return;
                }
            }
        }
    }

    @Override
    public VersionInfo getIntentData(String key) {
        // The cast expects the extra under key to be a VersionInfo; another Serializable type
        // throws ClassCastException, while an absent extra gives null.
        return (VersionInfo) getIntent().getSerializableExtra(key);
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
    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> clazz) {
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String clazz) {
        intent.setClassName(this, clazz);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing separates a real close from a simple pause, so the view model is released
        // only when the screen is going away.
        if (isFinishing()) {
            viewModel.onDestroy();
        }
    }
}
