/*
 * Loads the data behind one blood pressure record's screens from the SMO API: the trend chart, the
 * record detail, the edit page configuration, the record summary, and the hospital's alarm ranges.
 * Each public method builds one request from its arguments, applies RxUtil's scheduler
 * transformer, subscribes, and then hands the Subscription to addSubscribe from RxPresenter.
 * Results and failures reach the screen only through mView. The methods share no fields, so they
 * may be called in any order or side by side.
 */
package com.caltatro.abpassistant.monitoring.presenter;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.BpEditEntity;
import com.caltatro.abpassistant.common.core.module.BpRecordDetail;
import com.caltatro.abpassistant.common.core.module.BpRecordSummary;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.core.module.HospitalAlarmScope;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.monitoring.presenter.contract.CustodyDetailsContract;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Throughout this class a server code of "00000" counts as success, and any other code is passed
 * to the view as an error string.
 */
public class CustodyDetailsPresenter extends RxPresenter<CustodyDetailsContract.View> {

    /**
     * 获得血压趋势图
     */
    public void getBpData(final int recordId, final int page) {
        // Null is sent for the second and third arguments, a fixed 100 for the fourth, and the
        // caller's page for the last.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getBpData(recordId, null, null, 100, page)
                .compose(RxUtil.<SmoObjectHttpResponse<BpmData>>rxSchedulerHelper())
                .doOnNext(new Action1<SmoObjectHttpResponse<BpmData>>() {
                    @Override
                    public void call(SmoObjectHttpResponse<BpmData> smoListHttpResponse) {
                        Logger.e("获取血压趋势图-->call:" + smoListHttpResponse.msg + "||" + smoListHttpResponse.code);
                        mView.showError(smoListHttpResponse.code);
                    }
                })
                .subscribe(new Subscriber<SmoObjectHttpResponse<BpmData>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("获取血压趋势图--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures end up here, and so do exceptions thrown inside
                        // doOnNext or onNext, because RxJava 1 routes them to onError. The view
                        // then gets a prefixed message text rather than a server code.
                        Logger.d("获取血压趋势图--->" + e.getMessage());
                        mView.showError("onError:请求失败！" + e.getMessage());
                    }

                    @Override
                    public void onNext(SmoObjectHttpResponse<BpmData> smoListHttpResponse) {
                        // Reading result.pageResult.total for the log throws if result or
                        // pageResult is null, and that exception goes to onError instead of
                        // showContect.
                        Logger.d("获取血压趋势图-->onNext:请求结果" + smoListHttpResponse.result.pageResult.total );
                        // A null code also throws here. A code other than "00000" is reported, and
                        // showContect below still runs afterwards.
                        if (!smoListHttpResponse.code.equals("00000")){
                            mView.showError(smoListHttpResponse.code);
                        }
                        mView.showContect(smoListHttpResponse.result);
                    }
                });

        // Every method in this class hands its subscription to the base presenter this way once it
        // has subscribed.
        addSubscribe(rxSubscription);
    }

    /**
     * 获取医院监护报警范围
     */
    public void getHospitalAlarmScope(int hosId,String departmentId) {
        // Here the response type HospitalAlarmScope carries code and msg itself, and it is not
        // wrapped in a SmoObjectHttpResponse.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getHospitalAlarmScope(hosId,departmentId)
                .compose(RxUtil.<HospitalAlarmScope>rxSchedulerHelper())
                .subscribe(new Action1<HospitalAlarmScope>() {
                    @Override
                    public void call(HospitalAlarmScope smoListHttpResponse) {
                        // With code "00000" the whole response object goes to showHospitalContent.
                        // Any other code is only logged, so the view gets no call.
                        if (!smoListHttpResponse.code.equals("00000")){
                            Logger.e("获取医院监护报警范围：" + smoListHttpResponse.code + "--" + smoListHttpResponse.msg);
                        }else {
                            Logger.e("获取医院监护报警范围-->call:" + smoListHttpResponse.toString());
                            mView.showHospitalContent(smoListHttpResponse);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged and the view is not told. This action must
                        // stay, because subscribe without an error action makes RxJava 1 throw
                        // OnErrorNotImplementedException when a request fails.
                        Logger.e("获取医院监护报警范围-->call:" + throwable.getMessage());

                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * 查询当前用户的血压记录详细
     */
    public void getDetailBpData(final int recordId) {
        // Only the record id is sent, and the reply arrives as a list-shaped SmoListHttpResponse.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getBpRecordDetail4App(recordId)
                .compose(RxUtil.<SmoListHttpResponse<BpRecordDetail>>rxSchedulerHelper())
                .doOnNext(new Action1<SmoListHttpResponse<BpRecordDetail>>() {
                    @Override
                    public void call(SmoListHttpResponse<BpRecordDetail> smoListHttpResponse) {
                        Logger.e("查看详情-->call:" + smoListHttpResponse.msg + "||" + smoListHttpResponse.code);
                        mView.showError(smoListHttpResponse.code);
                    }
                })
                .subscribe(new Subscriber<SmoListHttpResponse<BpRecordDetail>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("查看详情--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("查看详情--->" + e.getMessage());
                        mView.showError("onError:请求失败！" + e.getMessage());
                    }

                    @Override
                    public void onNext(SmoListHttpResponse<BpRecordDetail> smoListHttpResponse) {
                        // The result is concatenated into the log, so a null result prints as
                        // "null" here and does not throw.
                        Logger.d("查看详情-->onNext:请求结果" + smoListHttpResponse.result);
                        // A null code throws, and the exception goes to onError.
                        if (!smoListHttpResponse.code.equals("00000")){
                            mView.showError(smoListHttpResponse.code);
                        }
                        // The whole response, not only its result, is handed to showDetailContect,
                        // so the view reads code and result itself.
                        mView.showDetailContect(smoListHttpResponse);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * 获得编辑页面配置
     */
    public void getBpEditView(final int recordId) {
        // Fetches the edit page configuration for one record. The result goes to showEdit.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getBpEditView4App(recordId)
                .compose(RxUtil.<SmoObjectHttpResponse<BpEditEntity>>rxSchedulerHelper())
                .doOnNext(new Action1<SmoObjectHttpResponse<BpEditEntity>>() {
                    @Override
                    public void call(SmoObjectHttpResponse<BpEditEntity> smoListHttpResponse) {
                        Logger.e("编辑界面配置-->call:" + smoListHttpResponse.msg + "||" + smoListHttpResponse.code);
                        mView.showError(smoListHttpResponse.code);
                    }
                })
                .subscribe(new Subscriber<SmoObjectHttpResponse<BpEditEntity>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("编辑界面配置--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("编辑界面配置--->" + e.getMessage());
                        mView.showError("onError:请求失败！" + e.getMessage());
                    }

                    @Override
                    public void onNext(SmoObjectHttpResponse<BpEditEntity> entity) {
                        // Calling entity.result.toString() throws when result is null, which sends
                        // the call to onError and skips showEdit.
                        Logger.d("编辑界面配置-->onNext:请求结果" + entity.result.toString());
                        if (!entity.code.equals("00000")){
                            mView.showError(entity.code);
                        }
                        // This runs whether or not the code above was "00000".
                        mView.showEdit(entity.result);
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * 个人戴机概要查询
     */
    public void getBpRecordSummary4App(int recordId) {

        // This request has no doOnNext step, so only onNext and onError call the view.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getBpRecordSummary4App(recordId)
                .compose(RxUtil.<SmoObjectHttpResponse<BpRecordSummary>>rxSchedulerHelper())
                .subscribe(new Subscriber<SmoObjectHttpResponse<BpRecordSummary>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("个人戴机概要查询--->onCompleted:请求成功！" );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here e.toString() is used, so the log and the view message include the
                        // exception class name, unlike the other handlers, which use getMessage().
                        Logger.d("个人戴机概要查询--->" + e.toString());
                        mView.showError("onError:请求失败！" + e.toString());
                    }

                    @Override
                    public void onNext(SmoObjectHttpResponse<BpRecordSummary> entity) {
                        // A null result throws at this toString() call, and onError then receives
                        // the exception.
                        Logger.d("个人戴机概要查询-->onNext:请求结果" + entity.result.toString());
                        if (!entity.code.equals("00000")){
                            mView.showError(entity.code);
                        }
                        // The summary is passed on even after a non-"00000" code has been reported
                        // above.
                        mView.showBpRecordSummary4App(entity.result);
                    }
                });
        addSubscribe(rxSubscription);

    }




}
