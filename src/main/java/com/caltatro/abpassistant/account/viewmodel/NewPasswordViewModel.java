/*
 * Checks the two typed passwords and sends one of two requests through ForgetPasswordPresenter.
 * The intent extra code picks the request, and the presenter's answer comes back through
 * showContent, showUpContent or showError. Only a "00000" answer sends the user back to the login
 * screen and closes this one.
 */
package com.caltatro.abpassistant.account.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.presenter.ForgetPasswordPresenter;
import com.caltatro.abpassistant.account.presenter.contract.ForgetPasswordContract;
import com.caltatro.abpassistant.account.viewmodel.callback.NewPasswordCallBack;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置新密码: after a checked SMS code (extras phone and code) the password is reset; after a
 * first login (code "200") the account's first password is replaced. Either way the user then logs
 * in again.
 */
public class NewPasswordViewModel extends BaseViewModel<ForgetPasswordPresenter> implements ForgetPasswordContract.View {

    /**
     * Both start as empty strings, so submit can trim them before anything has been typed.
     */
    public final ObservableField<String> passwordEt = new ObservableField<>("");
    public final ObservableField<String> againPasswordEt = new ObservableField<>("");
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Views other than back and submit are ignored.
            if (id == R.id.button_back) {
                callBack.finishActivity();
            } else if (id == R.id.submin_bt) {
                submit();
            }
        }
    };
    private NewPasswordCallBack callBack;

    public NewPasswordViewModel(NewPasswordCallBack callBack) {
        this.callBack = callBack;
    }

    private void submit() {
        // Example: "abc " and " abc" both trim to "abc" and pass; an empty or all-space entry in
        // either field shows passwordEmpty, and "abc" against "abd" shows passwordMismatch.
        String password = passwordEt.get().trim();
        if (password.isEmpty() || againPasswordEt.get().trim().isEmpty()) {
            callBack.toast(callBack.getResourcesByString(R.string.passwordEmpty), Toast.LENGTH_SHORT);
            return;
        }
        if (!password.equals(againPasswordEt.get().trim())) {
            callBack.toast(callBack.getResourcesByString(R.string.passwordMismatch), Toast.LENGTH_SHORT);
            return;
        }
        // A code of "200" sends only the password; any other value is sent as the SMS code
        // together with the phone extra.
        String code = callBack.getIntentDataByString("code");
        JSONObject body = new JSONObject();
        try {
            body.put("password", password);
            // The progress shown here is hidden on every result path, in showUpContent or
            // showError.
            callBack.showProgress();
            if ("200".equals(code)) {
                mPresenter.updateFirstLoginPassword(body);
            } else {
                body.put("phoneNumber", callBack.getIntentDataByString("phone"));
                body.put("messageContent", code);
                mPresenter.setForgetPassword(body);
            }
        } catch (JSONException e) {
            // A JSON failure goes through showError, which also hides any progress already shown.
            showError(e.getMessage());
        }
    }

    @Override
    public void showContent(String content) {
        // Both result callbacks end in the same success check.
        showUpContent(content);
    }

    @Override
    public void showUpContent(String upContent) {
        callBack.hideProgress();
        if ("00000".equals(upContent)) {
            callBack.toast(callBack.getResourcesByString(R.string.passwordChanged), Toast.LENGTH_SHORT);
            Intent intent = new Intent();
            // CLEAR_TOP closes the screens above a login screen already in the task and brings it
            // forward; this screen then finishes as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callBack.intentStartActivity(intent, "com.caltatro.abpassistant.account.activity.LoginActivity");
            callBack.finishActivity();
        } else {
            // Any answer other than "00000" is shown after the failure text.
            callBack.toast(callBack.getResourcesByString(R.string.passwordChangeFailed) + upContent, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected ForgetPasswordPresenter getPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void showError(String msg) {
        callBack.hideProgress();
        callBack.toast(msg, Toast.LENGTH_SHORT);
    }
}
