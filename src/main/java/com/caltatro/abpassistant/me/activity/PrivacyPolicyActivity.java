/*
 * Shows the privacy policy PDF, stored as `privacyPolicy.pdf` in the external cache directory, in
 * a reader view, and gives a back button that finishes the activity. `initView` casts the binding
 * it receives to the privacy layout's type, opens the file in `privacyReaderView` and wires the
 * button. `onStop` shuts the reader down only when the activity is really going away. The
 * remaining methods pass progress, toast and navigation requests to the base activity and the
 * framework.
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
import com.caltatro.abpassistant.me.databinding.ActivityPrivacyPolicyBinding;

import java.io.File;

/**
 *隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity implements BaseCallBack  ,View.OnClickListener {

    private ActivityPrivacyPolicyBinding binding;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this,R.layout.activity_privacy_policy);
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        super.initView(binding);
        this.binding = (ActivityPrivacyPolicyBinding) binding;
        // The path is rebuilt on each `initView`; the file is not created or checked here, only
        // handed to the reader by absolute path.
        File file = new File(this.getExternalCacheDir(), "privacyPolicy.pdf");
        this.binding.privacyReaderView.show(file.getAbsolutePath());
        // The activity itself is the listener, so `onClick` must filter by view id.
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
        // The reader view is stopped when the activity is finishing or being recreated, not when it
        // just goes to the background.
        if ((isFinishing() || isChangingConfigurations()) && binding.privacyReaderView != null) {
            binding.privacyReaderView.stop();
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
        // `status` goes straight through as the Toast duration, so callers must pass
        // `Toast.LENGTH_SHORT` or `Toast.LENGTH_LONG`.
        Toast.makeText(this,msg, status).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(this,cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String cls) {
        // `setClassName(Context, String)` pairs the class name with this app's package, so `cls`
        // must name a class inside this app.
        intent.setClassName(this,cls);
        startActivity(intent);
    }
}
