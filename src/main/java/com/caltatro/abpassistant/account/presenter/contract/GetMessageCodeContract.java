/*
 * Pairs a view that shows the send-code and check-code replies as BasisInfo with a presenter whose
 * only declared request is onRefresh.
 */
package com.caltatro.abpassistant.account.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.module.BasisInfo;

/**
 * 忘记密码
 */
public interface GetMessageCodeContract {

    interface View extends BaseView {

        /**
         * Receives the reply to the send-code request.
         */
        void showContent(BasisInfo content);

        /**
         * Receives the reply to the check-code request.
         */
        void showCheckContent(BasisInfo content);
    }

    interface Presenter extends BasePresenter<GetMessageCodeContract.View> {
        void onRefresh();
    }
}
