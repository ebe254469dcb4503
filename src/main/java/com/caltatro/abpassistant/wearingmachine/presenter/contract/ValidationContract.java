/*
 * Pairs the presenter with its view: the view receives a form layout through showConfig and a
 * successful save reply through showContent.
 */
package com.caltatro.abpassistant.wearingmachine.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.module.RegisterInfo;

public interface ValidationContract {
    interface View extends BaseView {
        void showConfig(RegisterInfo pass);
        void showContent(Object object);
    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh();
    }
}
