/*
 * Shows the details of one blood-pressure monitoring record. The record arrives through the intent
 * extra "Bean", and its fields fill the bound observables at once. Five presenter requests also
 * start during construction. Each reply lands in a show* callback that fills or overwrites the
 * same observables, so the summary reply replaces the start, end, duration, check-in and plan text
 * first taken from the intent record. The static binding adapters pass the observable lists and
 * the alarm scope to whatever list adapters the layout has attached. The click listener reads
 * listBean and whatever edit entity the last showEdit call stored.
 */
package com.caltatro.abpassistant.monitoring.viewmodel;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Toast;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.module.BpEditEntity;
import com.caltatro.abpassistant.common.core.module.BpRecordDetail;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.core.module.BpRecordSummary;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.core.module.BpmDataSectionBean;
import com.caltatro.abpassistant.common.core.module.HospitalAlarmScope;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.adapter.CustodyDetailsAdapter;
import com.caltatro.abpassistant.monitoring.adapter.CustodyDetailsValueAdapter;
import com.caltatro.abpassistant.monitoring.adapter.CustodyRecycleViewAdapter;
import com.caltatro.abpassistant.monitoring.presenter.CustodyDetailsPresenter;
import com.caltatro.abpassistant.monitoring.presenter.contract.CustodyDetailsContract;
import com.caltatro.abpassistant.monitoring.utils.DateUtil;
import com.caltatro.abpassistant.monitoring.viewmodel.callback.CustodyDetailsCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustodyDetailsViewModel extends BaseViewModel<CustodyDetailsPresenter> implements CustodyDetailsContract.View {
    /**
     * 血压数据总条数
     */
    private int totalCount = 0;
    /**
     * 进入详情后之后传过来的所数据
     */
    private BpRecordList.Records listBean;
    /**
     * 血压值
     */
    private List<BpmData.BpmDataList> bpmDataLists;
    /**
     * Host screen that supplies intent extras and resource strings, and shows toasts, dialogs and
     * navigation on behalf of this view model.
     */
    private CustodyDetailsCallBack callBack;
    // 开始时间
    public final ObservableField<String> startTime = new ObservableField<>("");
    // 结束时间
    public final ObservableField<String> endTime = new ObservableField<>("");
    // 佩戴时间
    public final ObservableField<String> clTime = new ObservableField<>("");
    // 登记时间
    public final ObservableField<String> checkInTime = new ObservableField<>("");
    // 用户名字
    public final ObservableField<String> partyName = new ObservableField<>("");
    // 年龄
    public final ObservableField<String> age = new ObservableField<>("");
    // 科室
    public final ObservableField<String> departmentName = new ObservableField<>("");
    // 性别
    public final ObservableField<String> genderName = new ObservableField<>("");
    // 设备号
    public final ObservableField<String> deviceCode = new ObservableField<>("");
    // 监测计划
    public final ObservableField<String> monitorPlan = new ObservableField<>("");
    // 异常次数
    public final ObservableField<String> monitorNumber = new ObservableField<>("");

    /**
     * Captured once in initData, so every duration for an unfinished record is measured to the
     * moment the screen was created, including the later recalculation in showBpRecordSummary4App.
     */
    private Date date;
    private SimpleDateFormat df;

    // 是否有血压数据
    public final ObservableBoolean llBpData = new ObservableBoolean(true);

    public final ObservableList<BpmDataSectionBean> list = new ObservableArrayList<>();
    public final ObservableList<BpRecordDetail> bpRecordDetailList = new ObservableArrayList<>();

    // 医院预警值和预警范围
    public final ObservableField<HospitalAlarmScope.ResultBean> resultBean = new ObservableField<>();
    // 用户登录信息
    private StaffRelatedUnitEntity entity;
    private BpEditEntity bpEditEntity;

    public CustodyDetailsViewModel(CustodyDetailsCallBack callBack) {
        this.callBack = callBack;
        initData();
    }

    /**
     * The "Bean" extra must be a BpRecordList.Records, because the cast and every recordId read
     * below depend on it. The requests are sent before the fields are filled, and their replies
     * arrive later through the show* callbacks.
     */
    private void initData() {
        listBean = (BpRecordList.Records) callBack.getSerializableByIntent("Bean");
        entity = App.getInstance().getCurrentUser();
        bpmDataLists = new ArrayList<>();
        // 获取时间
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = new Date(System.currentTimeMillis());

        // 获取医院预警值和预警范围
        mPresenter.getHospitalAlarmScope(entity.staffUnitId, entity.departmentId + "");
        // 查询按时间段显示血压检测值
        mPresenter.getBpData(listBean.recordId, 1);
        // 查询血压记录详情
        mPresenter.getDetailBpData(listBean.recordId);
        // 查询血压修改与操作记录
        mPresenter.getBpEditView(listBean.recordId);

        partyName.set(StringUtils.orNone(listBean.partyName));
        // The age text is whatever StringUtils.isEmpty returns for the age, followed by the
        // localized years-old suffix.
        age.set(StringUtils.isEmpty(listBean.age) + callBack.getResourcesByString(R.string.yearsOld));
        departmentName.set(listBean.departmentName);
        genderName.set(listBean.gender);

        // The device line is filled only when a device code exists; otherwise deviceCode keeps its
        // initial empty string.
        if (listBean.extInstCode != null) {
            deviceCode.set("设备号: " + StringUtils.orNone(listBean.extInstCode));
        }

        // Any gender other than "F" selects the male icon, and a null gender leaves the background
        // unchanged.
        if (listBean.gender != null) {
            if ("F".equals(listBean.gender)) {
                callBack.setBackgroundDrawableByGender(R.drawable.default_icon_female);
            } else {
                callBack.setBackgroundDrawableByGender(R.drawable.default_icon_male);
            }
        }

        checkInTime.set(StringUtils.orNone(listBean.createDate));
        // An empty interval attribute shows the fixed no-time-limit text; any other value is shown
        // as it is.
        monitorPlan.set(listBean.monitorIntervalAttr.equals("") ? "不限时" : listBean.monitorIntervalAttr);
        // Shows the alarm count over the total count after the label. For example, 3 alarming
        // readings out of 40 gives the label followed by "3/40".
        monitorNumber.set(callBack.getResourcesByString(R.string.abnormalData_Total) + listBean.bpAlarmCount + "/" + listBean.bpCount);

        // Only a processState of exactly "1000" takes the second branch. There the end shows the
        // none string and the duration runs from the start to the instant in date. Any other state
        // uses the stored end date for both, and startTime then stays empty until the summary
        // reply sets it.
        if (!listBean.processState.equals("1000")) {
            endTime.set(StringUtils.orNone(listBean.monitorEndDate));
            clTime.set(StringUtils.getDuration(listBean.monitorStartDate, listBean.monitorEndDate));
        } else {
            endTime.set(callBack.getResourcesByString(R.string.none));
            clTime.set(StringUtils.getDuration(listBean.monitorStartDate, df.format(date)));
            // An empty start date shows the none string rather than a blank field.
            if (listBean.monitorStartDate.isEmpty()) {
                startTime.set(callBack.getResourcesByString(R.string.none));
            } else {
                startTime.set(StringUtils.orNone(listBean.monitorStartDate));
            }
        }
        // Sent last; its reply overwrites the time and plan fields set above.
        mPresenter.getBpRecordSummary4App(listBean.recordId);
    }

    @Override
    protected CustodyDetailsPresenter getPresenter() {
        return new CustodyDetailsPresenter();
    }


    @Override
    public void showContect(BpmData bpmData) {
        // The server-side total, not the size of this page, decides below whether the section list
        // or the no-data state is shown.
        totalCount = bpmData.pageResult.total;
        // Records accumulate across calls instead of being replaced.
        bpmDataLists.addAll(bpmData.pageResult.records);

        // When there is no end date, the BP view gets the current time in the same pattern as df
        // as its end point.
        String mts = listBean.monitorEndDate;
        if (mts == null || "".equals(mts)) {
            mts = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");
        }
        callBack.setDataForBpView(bpmData.pageResult.records, mts);

        // With data, list is cleared and rebuilt from this page's records only, which fires the
        // custodyDetailsListItems binding. With a total of 0 the BP area flag turns false, and
        // nothing in this class turns it back on.
        if (totalCount > 0) {
            list.clear();
            list.addAll(BpmDataSectionBean.getData(bpmData.pageResult.records));
        } else {
            llBpData.set(false);
        }

    }

    @Override
    public void showDetailContect(SmoListHttpResponse<BpRecordDetail> bpmData) {
        // Only the response code "00000" adds rows, and any other code is ignored without a
        // message. Rows are appended, not replaced.
        if ("00000".equals(bpmData.code)) {
            bpRecordDetailList.addAll(bpmData.result);
        }
    }

    @Override
    public void showBpRecordSummary4App(BpRecordSummary bpmData) {
        endTime.set(StringUtils.orNone(bpmData.getMonitorEndDate()));
        checkInTime.set(StringUtils.orNone(bpmData.getCreateDate()));
        monitorPlan.set(bpmData.getMonitorIntervalAttr());

        // Follows the same rule as initData. An empty start date puts the none string into both
        // the start and the duration. Otherwise the duration ends at the stored end date, or at
        // the init-time instant in date when the end date is empty.
        if (bpmData.getMonitorStartDate().isEmpty()) {
            startTime.set(callBack.getResourcesByString(R.string.none));
            clTime.set(callBack.getResourcesByString(R.string.none));
        } else {
            startTime.set(StringUtils.orNone(bpmData.getMonitorStartDate()));
            if (bpmData.getMonitorEndDate().isEmpty()) {
                clTime.set(StringUtils.getDuration(bpmData.getMonitorStartDate(), df.format(date)));
            } else {
                clTime.set(StringUtils.getDuration(bpmData.getMonitorStartDate(), bpmData.getMonitorEndDate()));
            }
        }
    }

    @Override
    public void showEdit(BpEditEntity editEntity) {
        // Kept only to be sent with the validation intent; until this reply arrives, that extra is
        // null.
        bpEditEntity = editEntity;
    }

    /**
     * 返回医院预警值和预警范围
     */
    @Override
    public void showHospitalContent(HospitalAlarmScope scope) {
        // Setting this field fires the hospitalAlarmScope binding, which hands the thresholds to
        // the RecyclerView adapter.
        resultBean.set(scope.result);
    }

    @Override
    public void showError(String msg) {
        // The first matching rule wins. An exact "INVALID_TICKET" opens the logout dialog, while
        // substring matches on host resolution and "504" show toasts. Any other message is dropped
        // without feedback, and no refresh state is touched here.
        if (msg.equals("INVALID_TICKET")) {
            callBack.logoutDialog();
        } else if (msg.indexOf("Unable to resolve host") != -1) {
            callBack.toast("当前网络不可用！", Toast.LENGTH_SHORT);
        } else if (msg.indexOf("504") != -1) {
            callBack.toast("网络访问失败！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Data binding calls this each time list changes. It does nothing while the RecyclerView has
     * no adapter, and the attached adapter must be a CustodyRecycleViewAdapter.
     */
    @BindingAdapter("custodyDetailsListItems")
    public static void setItems(RecyclerView recyclerView, List<BpmDataSectionBean> items) {
        CustodyRecycleViewAdapter adapter = (CustodyRecycleViewAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setWearMachineRecord(items);
        }
    }

    /**
     * Overload of setItems chosen by the hospitalAlarmScope attribute; it feeds the same adapter
     * type as the list binding.
     */
    @BindingAdapter("hospitalAlarmScope")
    public static void setItems(RecyclerView recyclerView, HospitalAlarmScope.ResultBean resultBean) {
        CustodyRecycleViewAdapter adapter = (CustodyRecycleViewAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setHospitalAlarmScope(resultBean);
        }
    }

    /**
     * The ListView may hold either detail adapter; any adapter that is not a CustodyDetailsAdapter
     * is treated as a CustodyDetailsValueAdapter.
     */
    @BindingAdapter("custodyDetail")
    public static void custodyDetail(ListView recyclerView, List<BpRecordDetail> resultBean) {
        Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof CustodyDetailsAdapter) {
            ((CustodyDetailsAdapter) adapter).setBpRecordDetail(resultBean);
        } else {
            ((CustodyDetailsValueAdapter) adapter).setBpRecordDetail(resultBean);
        }
    }


    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The back button closes the screen. details_tv opens a dialog for this record, and
            // its confirm action starts the validation screen with request code 100, naming that
            // screen by a class-name string.
            if (id == R.id.button_back1) {
                callBack.finishActivity();
            } else if (id == R.id.details_tv) {
                callBack.openDetailsDialog(listBean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("recordId", listBean.recordId);
                        intent.putExtra("bpEditEntity", bpEditEntity);
                        callBack.intentStartActivityForResult(intent,
                                100, "com.caltatro.abpassistant.wearingmachine.activity.ValidationConfirmActivity");
                    }
                });
            }
        }
    };
}
