/*
 * Backs the forgot-password screen. It binds the phone and code inputs, asks
 * GetMessageCodePresenter to send an SMS code, and later asks it to check the phone together with
 * the entered code. A reply to either request comes back through showContent or showCheckContent,
 * and a passed check opens NewPasswordActivity with both values. All UI effects go through
 * ForgetPasswordCallBack. The phone checked at submit time is the one captured at the last send
 * click, not the current contents of the field.
 */
package com.caltatro.abpassistant.account.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.activity.NewPasswordActivity;
import com.caltatro.abpassistant.account.presenter.GetMessageCodePresenter;
import com.caltatro.abpassistant.account.presenter.contract.GetMessageCodeContract;
import com.caltatro.abpassistant.account.viewmodel.callback.ForgetPasswordCallBack;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.module.BasisInfo;

/**
 * 忘记密码的页面
 */
public class ForgetPasswordViewModel extends BaseViewModel<GetMessageCodePresenter> implements GetMessageCodeContract.View {

    public final ObservableField<String> phoneEt = new ObservableField<>("");
    public final ObservableField<String> codeEt = new ObservableField<>("");


    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.button_back) {
                callBack.finishActivity();
            } else if (id == R.id.send_code) {
                // The phone is captured only here and reused at submit, so editing the field
                // afterwards does not change what is checked.
                phone = phoneEt.get().trim();
                if (!phone.isEmpty()) {
                    // Set before the countdown starts so onDestroy knows to stop it; it is never
                    // reset to false.
                    isSend = true;
                    callBack.startCountdown();
                    //获取验证码
                    mPresenter.getMessCode(phone);
                } else {
                    callBack.toast("请输入手机号", Toast.LENGTH_SHORT);
                }
            } else if (id == R.id.submin_bt) {
                // The code is not checked for emptiness, and phone is null if send was never
                // clicked.
                messCode = codeEt.get().trim();
                mPresenter.getCheckCode(phone, messCode);
            }

        }
    };

    private ForgetPasswordCallBack callBack;

    private String phone;
    private String messCode;
    private boolean isSend = false;

    public ForgetPasswordViewModel(ForgetPasswordCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void showContent(BasisInfo content) {
        // Any code other than "00000" shows the server's message.
        if (content.code.equals("00000")) {
            callBack.toast("获取验证码成功!", Toast.LENGTH_SHORT);
        } else {
            callBack.toast(content.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showCheckContent(BasisInfo content) {
        if (content.code.equals("00000")) {
            Intent intent = new Intent();
            // Both values are carried forward, so the next screen does not have to ask for them
            // again.
            intent.putExtra("phone", phone);
            intent.putExtra("code", messCode);
            callBack.intentStartActivity(intent, NewPasswordActivity.class);
        } else if (content.code.equals("20101")) {
            // Code "20101" gets the same treatment as any other failure: the server's message is
            // shown.
            callBack.toast(content.msg, Toast.LENGTH_SHORT);
        } else {
            callBack.toast(content.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected GetMessageCodePresenter getPresenter() {
        return new GetMessageCodePresenter();
    }

    @Override
    public void showError(String errorMsg) {
        // Network and presenter errors are shown as a short toast.
        callBack.toast(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown only if one was started by a send click.
        if (isSend) {
            callBack.stopCountdown();
        }
    }
}
