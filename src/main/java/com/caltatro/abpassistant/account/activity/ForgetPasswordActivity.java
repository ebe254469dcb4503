/*
 * Shows the forget-password screen through data binding and hands its logic to a
 * ForgetPasswordViewModel, which drives the screen back through the ForgetPasswordCallBack methods
 * implemented here. initView casts the binding it receives, creates the view model with this
 * activity as its callback and attaches it to the layout. The callbacks start and stop the
 * sendCode countdown, show or hide the progress dialog, show toasts, navigate and finish the
 * screen.
 */
package com.caltatro.abpassistant.account.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.databinding.ActivityForgetPasswordBinding;
import com.caltatro.abpassistant.account.viewmodel.ForgetPasswordViewModel;
import com.caltatro.abpassistant.account.viewmodel.callback.ForgetPasswordCallBack;
import com.caltatro.abpassistant.common.core.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordCallBack{
    private ActivityForgetPasswordBinding binding;

    private ForgetPasswordViewModel forgetPasswordViewModel;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
    }
    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(binding);
        binding = (ActivityForgetPasswordBinding) viewDataBinding;
        // Created only after the binding field is cast, because setViewModel on the next line is
        // called on that field; the view model gets this activity as its callback.
        forgetPasswordViewModel = new ForgetPasswordViewModel(this);
        binding.setViewModel(forgetPasswordViewModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that leads to finishing ends the view model; an ordinary pause, such as
        // moving to the background, leaves it alive for when the screen returns.
        if (isFinishing()) {
            forgetPasswordViewModel.onDestroy();
        }
    }

    @Override
    public void startCountdown() {
        binding.sendCode.start();
    }

    @Override
    public void stopCountdown() {
        binding.sendCode.stopRefreshTime();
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
        // setClass targets a Class object, while the overload below takes a class name string for
        // screens the code does not reference directly.
        intent.setClass(this,cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        intent.setClassName(this,className);
        startActivity(intent);
    }
}
