/*
 * Declares the forgot-password view's two text display callbacks on top of BaseView.
 */
package com.caltatro.abpassistant.account.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BaseView;

/**
 * 忘记密码
 */
public interface ForgetPasswordContract {

    interface View extends BaseView {

        void showContent(String content);

        void showUpContent(String upContent);
    }
}
