/*
 * Drives the welcome screen's delay: getWelcomeData starts a single 1800 ms timer, and when it
 * fires on the schedulers set by RxUtil.rxSchedulerHelper the view is told to move to the main
 * screen. The timer's subscription is registered through addSubscribe like any other request.
 */
package com.caltatro.abpassistant.presenter;

import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.presenter.contract.WelcomeContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * describe:数据填充和绑定presenter
 */

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    /**
     * DEFAULT COUNT DOWN TIME ( MILLISECONDS )
     */
    private static final int COUNT_DOWN_TIME = 1800;

    @Override
    public void getWelcomeData() {
        startCountDown();
    }

    private void startCountDown() {
        Subscription rxSubscription = Observable.timer(COUNT_DOWN_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The timer emits once, so jumpToMain runs once for each getWelcomeData
                        // call.
                        mView.jumpToMain();
                    }
                });
        addSubscribe(rxSubscription);
    }
}
