/*
 * Links the welcome screen with its presenter: getWelcomeData starts the presenter's work, and
 * jumpToMain is the view callback it uses to leave the screen.
 */
package com.caltatro.abpassistant.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;

/**
 * describe:填充和绑定的数据
 */

public interface WelcomeContract {

    /**
     * 数据用这个接口来填充，jumpToMain()用于设置页面跳转
     */
    interface View extends BaseView {

        void showContent();

        void jumpToMain();

    }

    interface Presenter extends BasePresenter<View> {

        void getWelcomeData();

    }

}
