/*
 * Shows the new-password screen through data binding and lets a NewPasswordViewModel run its logic
 * through the NewPasswordCallBack methods implemented here. Besides progress, toasts, navigation
 * and finishing, the callbacks let the view model read string extras from the launching intent and
 * string resources by id. The view model's onDestroy runs only when a pause is part of finishing.
 */
package com.caltatro.abpassistant.account.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.widget.Toast;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.databinding.ActivityNewPasswordBinding;
import com.caltatro.abpassistant.account.viewmodel.NewPasswordViewModel;
import com.caltatro.abpassistant.account.viewmodel.callback.NewPasswordCallBack;
import com.caltatro.abpassistant.common.core.base.BaseActivity;

public class NewPasswordActivity extends BaseActivity implements NewPasswordCallBack {

    private ActivityNewPasswordBinding binding;

    private NewPasswordViewModel newPasswordViewModel;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_new_password);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (ActivityNewPasswordBinding) viewDataBinding;
        // Created with this activity as its callback and then bound, so the layout's viewModel
        // variable points at it.
        newPasswordViewModel = new NewPasswordViewModel(this);
        binding.setViewModel(newPasswordViewModel);
    }

    @Override
    public String getIntentDataByString(String key) {
        // Returns null when the launching intent carries no extra under the given key.
        return getIntent().getStringExtra(key);
    }

    @Override
    public String getResourcesByString(int resId) {
        // An id that is not a string resource throws Resources.NotFoundException.
        return getResources().getString(resId);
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
        intent.setClass(this,cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        intent.setClassName(this,className);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the view model only when the pause is part of finishing, not on a plain move to the
        // background.
        if (isFinishing()) {
            newPasswordViewModel.onDestroy();
        }
    }

}
