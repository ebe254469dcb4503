/*
 * Loads one page of patients' device-wearing records for the current user's unit. onRefresh fills
 * the shared requestData object with the token, unit fields, sort order, process state and page
 * number, then passes it to getPageWearMachineRecord, which posts it as a JSON body and hands the
 * payload of the reply to the view. The current user is fetched once, in the constructor, and
 * reused for every refresh.
 */
package com.caltatro.abpassistant.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.core.module.WearMachineRecordList;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.presenter.contract.WearMachineContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * describe:数据填充和绑定presenter
 */

public class WearMachinePresenter extends RxPresenter<WearMachineContract.View>
        implements WearMachineContract.Presenter {
    /**
     * Reused across refreshes; each put replaces the earlier value for its key, so one object
     * serves every page request.
     */
    JSONObject requestData = new JSONObject();
    StaffRelatedUnitEntity entity;

    public WearMachinePresenter() {
        entity = App.getInstance().getCurrentUser();
    }

    @Override
    public void onRefresh(int refreshBy) {
        try {
            requestData.put("accessToken", App.getAccessToken());
            requestData.put("unitId", entity.staffUnitId);
            requestData.put("unitType", entity.staffUnitType);
            requestData.put("orderBy", "BED_NO");
            requestData.put("processState", 1000);
            // refreshBy becomes the page number, so onRefresh(2) sends page 2 with rows "5"; rows
            // goes out as a string while page and processState are numbers.
            requestData.put("page", refreshBy);
            requestData.put("rows", "5");
        } catch (JSONException e) {
            // A failed put is only printed, and the request below is still sent with whatever
            // fields were set.
            e.printStackTrace();
        }
        getPageWearMachineRecord(requestData);
    }

    /**
     * 获取病人戴机记录分页列表
     * @param requestData
     */
    public void getPageWearMachineRecord(JSONObject requestData) {
        // The access token is masked, so the log never holds a usable session.
        Log.e("用户requestData-->>", requestData.toString().replaceAll("\"accessToken\":\"[^\"]*\"", "\"accessToken\":\"***\""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestData.toString());

        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getWearMachineRecord(body)
                .compose(RxUtil.rxSchedulerHelper())
                .doOnNext(new Action1<SmoObjectHttpResponse<WearMachineRecordList>>() {
                    @Override
                    public void call(SmoObjectHttpResponse<WearMachineRecordList> records) {
                        Logger.e("获取用户戴机记录-->call:"+records.toString());
                    }
                })
                .subscribe(new Subscriber<SmoObjectHttpResponse<WearMachineRecordList>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("获取用户戴机记录--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("获取用户戴机记录-1-->" + e.getMessage());
                        // Any failure shows a fixed message to the user, while the exception
                        // detail goes only to the log.
                        mView.showError("网络访问失败！");
                    }

                    @Override
                    public void onNext(SmoObjectHttpResponse<WearMachineRecordList> result) {
                        Logger.d("获取用户戴机记录请求结果-->" + result.toString());
                        // Only the inner result is handed to the view; the other fields of the
                        // response wrapper are only logged.
                        mView.showContect(result.getResult());
                    }
                });
        addSubscribe(rxSubscription);
    }
}
