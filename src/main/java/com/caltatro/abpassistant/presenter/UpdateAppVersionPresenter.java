/*
 * Requests two things from the remote API and hands the results to the attached view: the update
 * package info for a named app, and a heartbeat. Each request goes through
 * RxUtil.rxSchedulerHelper, subscribes with callbacks that forward results or error text to mView,
 * and registers its Subscription with addSubscribe. The two calls share no state besides the view,
 * so they can be made in any order.
 */
package com.caltatro.abpassistant.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.VersionInfo;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.presenter.contract.UpdateAppVersionContract;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * describe:检测app版本更新的数据填充和绑定presenter
 */

public class UpdateAppVersionPresenter extends RxPresenter<UpdateAppVersionContract.View> {

    /**
     * 获取apk更新包
     * @param appName
     */
    public void getAppVersion(String appName) {
        // The doOnNext step runs before onNext for every response, so the view first receives
        // response.code through showError and then the whole response through showContect.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getAppVersion(appName)
                .compose(RxUtil.rxSchedulerHelper())
                .doOnNext(new Action1<SmoListHttpResponse<VersionInfo>>() {
                    @Override
                    public void call(SmoListHttpResponse<VersionInfo> response) {
                        Log.e("apk-->call:", response.code + "||" + response.msg);
                        mView.showError(response.code);
                    }
                })
                .subscribe(new Subscriber<SmoListHttpResponse<VersionInfo>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("apk--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("apk--->" + e.getMessage());
                        // Network or parsing failures arrive here instead of onNext, and the
                        // exception message is appended to the text shown to the user.
                        mView.showError("onError:请求失败！" + e.getMessage());
                    }

                    @Override
                    public void onNext(SmoListHttpResponse<VersionInfo> result) {
                        Logger.d("apk-->onNext:请求结果" + result.toString());
                        mView.showContect(result);
                    }
                });
        // Registering the subscription keeps it with the presenter's other subscriptions instead
        // of leaving it unreferenced.
        addSubscribe(rxSubscription);
    }

    /**
     * 请求心跳
     */
    public void getHeartbeat() {
        // The heartbeat takes no parameters; the BasisInfo result goes to showHeartbeat, while a
        // failure is reported through showError with the exception's toString.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis()
                .getHeartbeat()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.d("心跳--", "onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("心跳-onError:请求失败！", e.toString());
                        mView.showError("请求失败：" + e.toString());
                    }

                    @Override
                    public void onNext(BasisInfo result) {
                        Logger.d("心跳-onNext:结果——————》" + result.toString());
                        mView.showHeartbeat(result);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
