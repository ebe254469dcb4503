/*
 * Declares the MVP pair for a single record's detail screen. The Presenter has one refresh call
 * taking an int id. The View has five callbacks, each receiving one loaded model: chart data, edit
 * data, a paged detail list, a summary and a hospital alarm scope.
 */
package com.caltatro.abpassistant.monitoring.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.module.BpEditEntity;
import com.caltatro.abpassistant.common.core.module.BpRecordDetail;
import com.caltatro.abpassistant.common.core.module.BpRecordSummary;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.core.module.HospitalAlarmScope;

public interface CustodyDetailsContract {
    interface View extends BaseView {
        void showContect(BpmData bpmData);

        void showEdit(BpEditEntity bpmData);

        void showDetailContect(SmoListHttpResponse<BpRecordDetail> bpRecordDetailList);

        void showBpRecordSummary4App(BpRecordSummary bpRecordSummary);

        void showHospitalContent(HospitalAlarmScope hospitalAlarmScope);
    }

    interface Presenter extends BasePresenter<View> {
        void onRefresh(int bpms_id);
    }
}
