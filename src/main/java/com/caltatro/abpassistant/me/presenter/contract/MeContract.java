/*
 * Declares the logout contract: the view receives the revocation flag or an error text, and the
 * presenter binds to that view.
 */
package com.caltatro.abpassistant.me.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;

public interface MeContract {

    interface View extends BaseView {

        // 注销单点登陆返回
        void revokeToken(String flag);

        @Override
        void showError(String msg);
    }

    interface Presenter extends BasePresenter<MeContract.View> {
        void onRefresh();
    }
}
