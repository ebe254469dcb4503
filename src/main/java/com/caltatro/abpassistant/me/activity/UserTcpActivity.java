/*
 * Shows the user agreement PDF, stored as `userAgreement.pdf` in the external cache directory, in
 * a reader view, with a back button that finishes the activity. `initView` casts the received
 * binding to the agreement layout's type, opens the file in `tcpReaderView` and wires the button.
 * `onStop` stops the reader only when the activity is finishing or being recreated. The other
 * methods pass progress, toast and navigation requests to the base activity and the framework.
 */
package com.caltatro.abpassistant.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.core.base.BaseCallBack;
import com.caltatro.abpassistant.me.R;
import com.caltatro.abpassistant.me.databinding.ActivityUserTcpBinding;

import java.io.File;

/**
 *用户协议
 */
public class UserTcpActivity extends BaseActivity implements BaseCallBack ,View.OnClickListener{

    private ActivityUserTcpBinding binding;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this,R.layout.activity_user_tcp);
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        super.initView(binding);
        this.binding = (ActivityUserTcpBinding) binding;
        // The file is not created or checked here; only its absolute path reaches the reader.
        File file = new File(this.getExternalCacheDir(), "userAgreement.pdf");
        this.binding.tcpReaderView.show(file.getAbsolutePath());
        // This activity is the single click listener, so `onClick` dispatches on the view id.
        this.binding.buttonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The reader view is stopped when finishing or being recreated, so it is not torn down on a
        // temporary stop.
        if ((isFinishing() || isChangingConfigurations()) && binding.tcpReaderView != null) {
            binding.tcpReaderView.stop();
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
        // `status` is used as the Toast duration and must be `LENGTH_SHORT` or `LENGTH_LONG`.
        Toast.makeText(this,msg, status).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(this,cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String cls) {
        // The class name is resolved inside this app's own package.
        intent.setClassName(this,cls);
        startActivity(intent);
    }
}
