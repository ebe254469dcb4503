/*
 * Pairs the device-wearing record screen with its presenter: the presenter is asked to refresh a
 * given page through onRefresh, and answers by passing the loaded record list to showContect on
 * the view.
 */
package com.caltatro.abpassistant.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.module.WearMachineRecordList;

/**
 * describe:填充和绑定的数据
 */

public interface WearMachineContract {

    /**
     * 数据用这个接口来填充
     * 将需要绑定的数据列表以这个形式填充
     */
    interface View extends BaseView {
        /**
         * 填充数据
         * @param result
         */
        void showContect(WearMachineRecordList result);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 刷新数据
         *
         * @param refreshBy
         */
        void onRefresh(int refreshBy);
    }
}
