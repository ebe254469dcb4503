/*
 * Backs the "me" layout: it exposes the current user for binding and one click listener that
 * either opens the terms screen or asks to log out. Confirming sends the stored access token to
 * MePresenter.revokeToken. The answer comes back through revokeToken(String) or showError, which
 * turn it into MeCallBack calls for clearing login data, toasts and navigation.
 */
package com.caltatro.abpassistant.me.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.me.R;
import com.caltatro.abpassistant.me.activity.TcpAndClauseActivity;
import com.caltatro.abpassistant.me.presenter.MePresenter;
import com.caltatro.abpassistant.me.presenter.contract.MeContract;
import com.caltatro.abpassistant.me.viewmodel.callback.MeCallBack;

import java.util.HashMap;
import java.util.Map;

public class MeViewModel extends BaseViewModel<MePresenter> implements MeContract.View {

    /**
     * Bound by the layout and filled once at construction, so later changes to App's current user
     * do not show here.
     */
    public final ObservableField<StaffRelatedUnitEntity> entity = new ObservableField<>();
    private MeCallBack callBack;

    public MeViewModel(MeCallBack callBack) {
        this.callBack = callBack;
        initData();
    }

    private void initData() {
        entity.set(App.getInstance().getCurrentUser());
    }

    /**
     * 注销单点登陆，请求接口
     */
    private void revokeToken() {
        // If App holds no token, the value sent is null.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", App.getAccessToken());
        mPresenter.revokeToken(map);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only ll_tcp_clause opens the terms screen; every other view using this listener
            // starts the logout confirmation.
            if (v.getId() == R.id.ll_tcp_clause) {
                Intent intent = new Intent();
                callBack.intentStartActivity(intent, TcpAndClauseActivity.class);
            } else {
                callBack.openCustomDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request goes out before the dialog closes; its result arrives later
                        // through revokeToken(String) or showError.
                        revokeToken();
                        callBack.closeCustomDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.closeCustomDialog();
                    }
                });
            }
        }
    };


    /**
     * 注销单点登陆 回调
     *
     * @param flag
     */
    @Override
    public void revokeToken(String flag) {
        // Only the exact string "true" counts as success; a null or any other flag shows the
        // failure toast.
        if ("true".equals(flag)) {
            // 1.清空SharedPreferences
            callBack.cleanSharedPreferences();
            // 2.提示用户
            callBack.toast("退出登录！", Toast.LENGTH_SHORT);
            // 3.返回登录页面
            Intent intent = new Intent();
            // The login activity is named by a string, so this module needs no compile-time
            // reference to it. The string must match that activity's class name exactly.
            callBack.intentStartActivity(intent, "com.caltatro.abpassistant.account.activity.LoginActivity");
        } else {
            callBack.toast("退出登录失败！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected MePresenter getPresenter() {
        // Supplies a new MePresenter through the base class's presenter factory method.
        return new MePresenter();
    }

    @Override
    public void showError(String msg) {
        // An invalid ticket anywhere in the message leads to the re-login dialog. Errors matching
        // none of these branches show that the logout failed.
        if (msg.indexOf("INVALID_TICKET") != -1) {
            // This check comes first, so a text holding both INVALID_TICKET and 504 still leads to
            // the re-login dialog.
            callBack.logoutDialog();
        } else if (msg.indexOf("Unable to resolve host") != -1) {
            // For example, a text such as "请求失败：java.net.UnknownHostException: Unable to resolve
            // host …" lands here.
            callBack.toast("当前网络不可用！", Toast.LENGTH_SHORT);
        } else if (msg.indexOf("504") != -1) {
            //504 网关超时
            callBack.toast("网络访问失败！", Toast.LENGTH_SHORT);
        } else {
            callBack.toast("退出登录失败！", Toast.LENGTH_SHORT);
        }
    }
}
