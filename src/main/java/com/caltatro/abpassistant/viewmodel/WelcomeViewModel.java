/*
 * Splash screen view model. initData asks the presenter for welcome data, and jumpToMain picks the
 * next screen by the stored access token. An empty token opens the login activity by class name;
 * otherwise the token is stored in App and MainActivity opens. Both paths then apply the
 * transition and finish.
 */
package com.caltatro.abpassistant.viewmodel;

import android.content.Intent;

import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.presenter.WelcomePresenter;
import com.caltatro.abpassistant.presenter.contract.WelcomeContract;
import com.caltatro.abpassistant.viewmodel.callback.WelcomeCallBack;

public class WelcomeViewModel extends BaseViewModel<WelcomePresenter> implements WelcomeContract.View {

    private WelcomeCallBack callBack;

    public WelcomeViewModel(WelcomeCallBack callBack) {
        this.callBack = callBack;
    }

    public void initData() {
        mPresenter.getWelcomeData();
    }

    @Override
    protected WelcomePresenter getPresenter() {
        return new WelcomePresenter();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void jumpToMain() {
        //拿到存储的用户信息，并跳转
        String accessToken = callBack.getSharedPreferencesValueByString("accessToken", "");
        // The default "" means a missing key and an empty stored token both lead to login.
        if (accessToken.equals("")) {
            Intent intent = new Intent();
            callBack.intentStartActivity(intent, "com.caltatro.abpassistant.account.activity.LoginActivity");
        } else {
            //存储accessToken
            App.setAccessToken(accessToken);

            Intent intent = new Intent();
            callBack.intentStartActivity(intent, MainActivity.class);
        }
        //页面切换动画
        callBack.overridePendingTransition();
        // Finishes only after the transition has been set.
        callBack.finishActivity();
    }
}
