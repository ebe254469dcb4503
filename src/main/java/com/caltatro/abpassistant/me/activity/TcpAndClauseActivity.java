/*
 * Hosts the terms-and-clauses screen: `initView` creates a `TcpAndClauseViewModel` with this
 * activity as its callback and gives it to the binding, which attaches the view model's click
 * listener to the screen's views. `checkPermission`, part of that callback, checks storage and
 * phone-state permissions on API 23 and above. It then either requests them under code 102 or runs
 * `App.initX5AndAssets`. A denied read-storage permission leads to a dialog that opens the app's
 * system settings under code 123. On return, `onActivityResult` checks read storage again and
 * either shows the dialog again or dismisses it and runs the same initialization.
 */
package com.caltatro.abpassistant.me.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.me.R;
import com.caltatro.abpassistant.me.databinding.ActivityTcpAndClauseBinding;
import com.caltatro.abpassistant.me.viewmodel.TcpAndClauseViewModel;
import com.caltatro.abpassistant.me.viewmodel.callback.TcpAndClauseCallBack;

public class TcpAndClauseActivity extends BaseActivity implements TcpAndClauseCallBack{

    private TcpAndClauseViewModel viewModel;

    /**
     * Order matters: the checks use these entries by index, and both result handlers look only at
     * index 0, read storage.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_tcp_and_clause);
    }

    private ActivityTcpAndClauseBinding binding;

    @Override
    protected void initView(ViewDataBinding binding) {
        super.initView(binding);
        this.binding = (ActivityTcpAndClauseBinding) binding;
        this.viewModel = new TcpAndClauseViewModel(this);
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    public boolean checkPermission() {
        boolean isGranted = true;
        // Below API 23 nothing is checked, requested or initialized here, and the method returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The else-if chain stops at the first missing permission, but the request below
            // always asks for all three together.
            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            } else if (checkSelfPermission(permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            } else if (checkSelfPermission(permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
            Log.i("cbs", "isGranted == " + isGranted);
            if (!isGranted) {
                // The request is asynchronous: this call still returns false, and the user's
                // answer arrives in `onRequestPermissionsResult` with code 102.
                this.requestPermissions(permissions,102); // 申请权限
            } else {
                App.getInstance().initX5AndAssets(TcpAndClauseActivity.this);
            }
        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request comes back with no results and is ignored.
        if (requestCode == 102 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the first result, read storage, decides the outcome. Example: storage
                // granted but phone state denied still reaches `initX5AndAssets`.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                    if (showRequestPermission) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        showDialogTipUserGoToAppSettting();
                    }
                } else {
                    App.getInstance().initX5AndAssets(this);
                }
            }
        }
    }

    private AlertDialog dialog;
    /**
     * 用户需要到设置里打开应用权限，才能下一步。提示用户去设置
     */
    private void showDialogTipUserGoToAppSettting() {
        // Each call builds and shows a new dialog and overwrites the field, so `onActivityResult`
        // can only dismiss the latest one. `setCancelable(false)` means back and outside touches
        // do not close it.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false).show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The `package:` URI with this app's name opens the settings screen on this app's own
        // details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for a result so that coming back from settings reaches `onActivityResult` with
        // code 123; the result code itself is never read.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only read storage is checked again here; write storage and phone state are not
                // consulted before initializing.
                int readPermissionCheck = ContextCompat.checkSelfPermission(
                        this, permissions[0]);
                if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();//设置里的权限必须赋予之后才可以进行数据加载
                } else {
                    // The dialog's own buttons may already have closed it, so it is dismissed only
                    // while still showing.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    App.getInstance().initX5AndAssets(this);
                }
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
    public void toast(String msg, int status) {
        Toast.makeText(this,msg,status).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(this,cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String cls) {
        intent.setClassName(this,cls);
        startActivity(intent);
    }
}
