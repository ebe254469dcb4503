/*
 * Login screen that binds a LoginViewModel to the layout and serves it through the LoginCallBack
 * methods: preferences, a confirm dialog, progress, toasts, navigation and the app version. It
 * also turns the user-agreement and privacy-policy words in a tip line into red clickable links. A
 * link click first runs checkPermission, which requests storage and phone-state permissions when
 * any is missing, and starts X5 and asset loading once all are held. The permission result, and a
 * return from the system settings page, look only at read-storage before they start that loading
 * or show a dialog that sends the user to settings. Back must be pressed twice within two seconds
 * to exit the app.
 */
package com.caltatro.abpassistant.account.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.databinding.ActivityLoginBinding;
import com.caltatro.abpassistant.account.viewmodel.LoginViewModel;
import com.caltatro.abpassistant.account.viewmodel.callback.LoginCallBack;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.utils.PreUtils;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.common.widget.views.CustomDialog;

public class LoginActivity extends BaseActivity implements LoginCallBack {

    private ActivityLoginBinding binding;

    private LoginViewModel loginViewModel;

    private CustomDialog customDialog;

    /**
     * Order matters: checkPermission tests entries 0 to 2, while the permission result and the
     * return from settings judge only entry 0, read-storage.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Latest settings-tip dialog, kept so onActivityResult can dismiss it once the permission is
     * granted.
     */
    private AlertDialog dialog;

    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 is far above 2000.
     */
    private long clickTime = 0;// 记录第一次点击时间

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (ActivityLoginBinding) viewDataBinding;
        // The view model receives this activity as its LoginCallBack; binding is cast first
        // because setViewModel is called on it.
        loginViewModel = new LoginViewModel(this);
        binding.setViewModel(loginViewModel);

        //设置中间部分文本颜色
        setAgreementLinks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that leads to finishing ends the view model; a plain move to the background
        // keeps it.
        if (isFinishing()) {
            loginViewModel.onDestroy();
        }
    }

    /**
     * 点击返回两次退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never finishes this screen directly; exit decides whether
        // to quit the app, and other keys keep their default handling.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void exit() {
        // A gap over 2000 ms counts as a first press and restarts the timer; otherwise the app
        // exits. Example: presses at 10000 and 11500 differ by 1500, so the second exits; presses
        // at 10000 and 13000 differ by 3000, so the second only toasts again.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            Logger.e("返回退出exit application");
            App.getInstance().exitApp();
        }
    }

    @Override
    public void saveUserInfoForSharedPreferences(String userInfo) {
        // Writes to a private preferences file named userInfo under the key user, replacing any
        // earlier value; apply saves in the background.
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        sharedPreferences.edit().putString("user", userInfo).apply();
    }

    @Override
    public void openCustomDialog(String titleText, View.OnClickListener onClickOKListener, View.OnClickListener onClickNOListener) {
        // Each call builds a new dialog and overwrites the field, so closeCustomDialog reaches
        // only the most recent one.
        customDialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog);
        customDialog.show();
        TextView tvCancel = customDialog.findViewById(R.id.cancel);
        TextView tvOk = customDialog.findViewById(R.id.ok);
        TextView tvTitle = customDialog.findViewById(R.id.title);
        tvTitle.setText(titleText);

        // A null cancel listener hides the cancel button instead of showing a button that does
        // nothing.
        if (onClickNOListener == null) {
            tvCancel.setVisibility(View.GONE);
        }

        tvOk.setOnClickListener(onClickOKListener);
        tvCancel.setOnClickListener(onClickNOListener);
    }

    @Override
    public void closeCustomDialog() {
        // customDialog is assigned only in openCustomDialog, so that method must have run before
        // this one is called.
        if (customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    /**
     * Returns true without asking below Android M, where permissions are granted at install, and
     * in that case does not start X5 loading here. On M and later, any missing permission sends a
     * request for all three with code 102 and returns false; when all are held it starts X5 and
     * asset loading and returns true.
     */
    public boolean checkPermission() {
        boolean isGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The chain stops at the first missing permission, which is enough to decide that a
            // request is needed.
            if (this.checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            } else if (this.checkSelfPermission(permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            } else if (this.checkSelfPermission(permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
            Log.i("cbs", "isGranted == " + isGranted);
            if (!isGranted) {
                this.requestPermissions(permissions,
                        102);
            } else {//有权限,初始化x5
                App.getInstance().initX5AndAssets(this);
            }

        }
        return isGranted;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);

        // 102 must match the request code used in checkPermission. An interrupted request comes
        // back with no results and is ignored.
        if (requestCode == 102 && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the first result, read-storage, decides; for example, granting storage but
                // denying phone state still starts X5 loading.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    App.getInstance().initX5AndAssets(this);
                } else {
                    //提示用户去设置页开启权限
                    boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                    if (b) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        showDialogTipUserGoToAppSettting();
                    }
                }
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        // Not cancelable, so only its buttons close it; the negative button just closes it. The
        // dialog is stored so onActivityResult can dismiss it.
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
                })
                .setCancelable(false)
                .show();
    }

    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        // Opens the system details page for this package; request code 123 is matched in
        // onActivityResult when the user comes back.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, read-storage is checked again: if still denied, a fresh tip
        // dialog is shown; if granted, any showing tip is closed and X5 loading starts.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int i = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (i != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    App.getInstance().initX5AndAssets(this);
                }
            }
        }
    }

    @Override
    public String getVersion() {
        // Prefixes v to the text from Utils.getVersion, so a version of 1.2.0 yields v1.2.0.
        return "v" + Utils.getVersion(this);
    }

    @Override
    public Boolean getSharedPreferencesValueByBoolean(String key, Boolean defaultValue) {
        return PreUtils.getBoolean(App.getAppContext(), key, defaultValue);
    }

    @Override
    public void putSharedPreferencesValueByBoolean(String key, Boolean value) {
        PreUtils.putBoolean(App.getAppContext(), key, value);
    }

    @Override
    public void putSharedPreferencesValueByString(String key, String value) {
        PreUtils.putString(App.getAppContext(), key, value);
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
        Toast.makeText(this,msg,duration).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        intent.setClassName(this , className);
        startActivity(intent);
    }

    private void setAgreementLinks(){
        /**
         * 用SpannableStringBuilder设置tv上的字体部分颜色和点击
         * 里面的ForegroundColorSpan 是改变字体颜色，ClickableSpan 为需要点击的部分
         */

        SpannableStringBuilder style = new SpannableStringBuilder();
        String tips = getString(R.string.tipsUserAgreementAndPrivacyPolicy);
        String userAgreement = getString(R.string.userAgreement);
        String privacyPolicy = getString(R.string.privacyPolicy);

        //这里第二个位置是中文的话，也占一个长度
        int userAgreementPosition = tips.indexOf(userAgreement.toLowerCase());
        int privacyPolicyPosition = tips.indexOf(privacyPolicy.toLowerCase());
        style.append(tips);

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // checkPermission may open the permission prompt and return false, in which case
                // nothing opens. With permissions held, the page opens only once App.isLoadX5 is
                // true; otherwise a retry-later toast appears.
                if (checkPermission()) {
                    if (App.isLoadX5) {
                        Intent intent = new Intent();
                        // The target is named by a string, so this module needs no compile-time
                        // reference to that class.
                        intentStartActivity(intent, "com.caltatro.abpassistant.me.activity.UserTcpActivity");
                    } else {
                        toast("首次预览加载中，请稍后重试", Toast.LENGTH_SHORT);
                    }
                }


            }

            //设置点击部分的样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不显示下滑线
                ds.setUnderlineText(false);
            }
        };


        // Same permission and X5 gate as the user-agreement link, but it opens the privacy-policy
        // screen.
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (checkPermission()) {
                    if (App.isLoadX5) {
                        Intent intent = new Intent();
                        intentStartActivity(intent, "com.caltatro.abpassistant.me.activity.PrivacyPolicyActivity");
                    } else {
                        toast("首次预览加载中，请稍后重试", Toast.LENGTH_SHORT);
                    }
                }
            }

            //设置点击部分的样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不显示下滑线
                ds.setUnderlineText(false);
            }
        };


        // EXCLUSIVE_EXCLUSIVE keeps each span from growing over text inserted at either of its
        // edges.
        style.setSpan(userAgreementSpan, userAgreementPosition, userAgreementPosition + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(privacyPolicySpan, privacyPolicyPosition, privacyPolicyPosition + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Two separate color spans are needed, because setting the same span object again only
        // moves it to the new range.
        ForegroundColorSpan userAgreementColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5D64"));
        ForegroundColorSpan privacyPolicyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5D64"));
        style.setSpan(userAgreementColorSpan, userAgreementPosition, userAgreementPosition + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(privacyPolicyColorSpan, privacyPolicyPosition, privacyPolicyPosition + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());//设置文本可点击
        binding.tvPrivacyPolicy.setText(style);
    }

}
