/*
 * Declares the MVP pair for a paged record list: the View receives a BpRecordList and a BasisInfo
 * result, and the Presenter reloads by a date string and a page number.
 */
package com.caltatro.abpassistant.monitoring.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.BpRecordList;

public interface CustodyContract {
    interface View extends BaseView {
        void showContect(BpRecordList bpmData);

        void showTakeOffBpMachine(BasisInfo responseSmoModel);
    }

    interface Presenter extends BasePresenter<View> {

        void onRefresh(String date, int page);
    }
}
