/*
 * Sends the token revocation request and reports the outcome to the attached MeContract.View.
 * revokeToken builds an Rx chain on the SMO API and logs each result. On success it forwards only
 * the returned flag; on failure it forwards a prefixed error text. The subscription is passed to
 * the inherited addSubscribe.
 */
package com.caltatro.abpassistant.me.presenter;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.me.presenter.contract.MeContract;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class MePresenter extends RxPresenter<MeContract.View> implements MeContract.Presenter {

    /**
     * 注销单点登陆
     *
     * @param map
     */
    public void revokeToken(Map<String, String> map) {
        // The map is sent unchanged; MeViewModel fills it with a single access_token entry.
        Subscription rxSubscription = RetrofitHelper.getSmoApis().revokeToken(map)
                .compose(RxUtil.rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo pass) {
                        Logger.d("revokeToken--call:" + pass.toString());
                    }
                }).subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {//订阅完成
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {//请求失败
                        Logger.d("revokeToken-onError:请求失败！" + e.toString());
                        // The view searches this text for substrings, so the exception's toString
                        // must stay in it. For example, a text containing "Unable to resolve host"
                        // gives the network-unavailable toast.
                        mView.showError("请求失败：" + e.toString());
                    }

                    @Override
                    public void onNext(BasisInfo pass) {//请求完成，处理结果
                        Logger.d("revokeToken-onNext:结果————》" + pass.toString());
                        // Only the flag reaches the view, which treats the exact string "true" as
                        // success.
                        mView.revokeToken(pass.flag);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void onRefresh() {

    }
}
