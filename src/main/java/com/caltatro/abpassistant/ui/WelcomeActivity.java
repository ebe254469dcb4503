/*
 * Runs the launch screen: it picks the logo by language, makes sure the storage and phone-state
 * permissions are granted, and then initialises content through App.initX5AndAssets and starts
 * WelcomeViewModel.initData. Permission is handled in three steps: checkPermission asks the
 * system, onRequestPermissionsResult reacts to the user's answer, and a settings dialog plus
 * onActivityResult handle a refusal by sending the user to the app's settings page and checking
 * again on return. The view model then drives navigation through the callback methods at the end,
 * and is released in onPause once the screen finishes.
 */
package com.caltatro.abpassistant.ui;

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

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.utils.PreUtils;
import com.caltatro.abpassistant.databinding.ActivityWelcomeBinding;
import com.caltatro.abpassistant.viewmodel.WelcomeViewModel;
import com.caltatro.abpassistant.viewmodel.callback.WelcomeCallBack;

import java.util.Locale;

public class WelcomeActivity extends BaseActivity implements WelcomeCallBack {
    private ActivityWelcomeBinding binding;
    private WelcomeViewModel viewModel;
    /**
     * Order matters: checkPermission reads indexes 0, 1 and 2, while the result and settings
     * checks look only at index 0, the read-storage permission.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Kept so the settings dialog can be dismissed once the permission is found granted on return
     * from settings.
     */
    private AlertDialog dialog;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_welcome);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (ActivityWelcomeBinding) viewDataBinding;
        viewModel = new WelcomeViewModel(this);
        // Any language other than Chinese, for example "en" or "de", swaps in the English logo;
        // "zh" keeps the layout's default.
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            binding.logoImageView.setBackground(getResources().getDrawable(R.drawable.launch_screen_icon_logo_eng));
        }
        checkPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released only when the screen is closing, not on every pause, such as while the
        // permission prompt or the settings page is in front.
        if (isFinishing()) {
            viewModel.onDestroy();
        }
    }

    /**
     * Android 6.0 以上需要动态申请权限
     */
    public void checkPermission() {
        boolean isGranted = true;
        // The else-if chain stops at the first denied permission; one denial is enough to request
        // all three together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(permissions[0])
                    != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            } else if (this.checkSelfPermission(permissions[1])
                    != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            } else if (this.checkSelfPermission(permissions[2])
                    != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
            Log.i("cbs", "isGranted == " + isGranted);
            // When all three are granted, initialisation happens at once; otherwise it waits for
            // onRequestPermissionsResult with request code 102.
            if (!isGranted) {
                //如果没有写sd卡权限
                this.requestPermissions(permissions, 102);
            }else{
                //通过权限，初始化x5内核的内容
                App.getInstance().initX5AndAssets(this);
                viewModel.initData();
            }
        } else {
            // 6.0 以下安装时即已授予权限
            App.getInstance().initX5AndAssets(this);
            viewModel.initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 102){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Only the first result, read storage, decides success; an empty result array,
                // which the system returns when the request is interrupted, counts as a refusal.
                if(grantResults.length == 0 || grantResults[0] !=PackageManager.PERMISSION_GRANTED){
                   boolean b = permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0]);
                   // Both branches show the same settings dialog, so the rationale flag does not
                   // change what the user sees.
                   if(b){
                       showDialogTipUserGoToAppSettting();
                   }else{
                       showDialogTipUserGoToAppSettting();
                   }
                }else {
                    //获取到权限，作相应处理
                    //通过权限，初始化x5内核的内容
                    App.getInstance().initX5AndAssets(this);
                    viewModel.initData();
                }
            }
        }
    }
    /**
     *
     *  提示用户去应用设置界面手动开启权限
     *
     */
    private void showDialogTipUserGoToAppSettting() {
        // The dialog cannot be closed by Back or by touching outside, so the user must either open
        // settings or cancel.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel starts initData without calling initX5AndAssets, so the app goes
                        // on without the permission.
                        viewModel.initData();
                    }
                }).setCancelable(false).show();
    }
    /**
     *  跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 ties the return from the settings page to onActivityResult below.
        startActivityForResult(intent,123);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 123 ){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // On return from settings only read storage is rechecked; if it is still denied
                // the dialog is shown again, so the loop repeats until the permission is granted
                // or the user cancels.
                int result = ContextCompat.checkSelfPermission(this,permissions[0]);
                if(result != PackageManager.PERMISSION_GRANTED){
                    showDialogTipUserGoToAppSettting();
                }else{
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    //获取到权限，作相应处理
                    App.getInstance().initX5AndAssets(this);
                    viewModel.initData();
                }
            }
        }
    }

    @Override
    public void overridePendingTransition() {
        // Uses the platform fade animations for the screen transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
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
    public String getSharedPreferencesValueByString(String key, String defValue) {
        // Lets the view model read stored preferences without holding a Context; PreUtils does the
        // lookup with this activity as context.
        return PreUtils.getString(this, key, defValue);
    }
}
