/*
 * Requests an SMS verification code for a phone number and checks a code the user typed, passing
 * the results to a GetMessageCodeContract view. Both methods call an endpoint of
 * RetrofitHelper.getApiSmoApis() with plain string arguments, apply RxUtil.rxSchedulerHelper and
 * log the response. The whole BasisInfo then goes to the view: showContent after a send,
 * showCheckContent after a check, and showError with the exception message on failure. Each
 * Subscription is handed to addSubscribe.
 */
package com.caltatro.abpassistant.account.presenter;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.account.presenter.contract.GetMessageCodeContract;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.utils.RxUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class GetMessageCodePresenter extends RxPresenter<GetMessageCodeContract.View> implements GetMessageCodeContract.Presenter {


    /**
     * Required by GetMessageCodeContract.Presenter and left empty, so calling it has no effect.
     */
    @Override
    public void onRefresh() {

    }

    //获取验证码
    public void getMessCode(String phoneNumber) {
        // phoneNumber is sent as given; no format or empty check happens before the request.
        Subscription subscription = RetrofitHelper.getApiSmoApis().getCaptcha(phoneNumber)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo response) {
                        Logger.d("获取验证码--call:"+response.toString());
                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("获取验证码-onError:请求失败！"+e.getMessage());
                        mView.showError("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(BasisInfo response) {
                        Logger.d("获取验证码-onNext:结果————》"+response.toString());
                        // The whole BasisInfo goes to the view, not just its code.
                        mView.showContent(response);
                    }
                });
        addSubscribe(subscription);
    }


    //验证码校验
    public void getCheckCode(String phoneNumber,String messageContent) {
        // Sends the phone number together with the typed code; the outcome comes back in the reply
        // that reaches showCheckContent.
        Subscription subscription = RetrofitHelper.getApiSmoApis().checkCaptcha(phoneNumber,messageContent)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo response) {
                        Logger.d("校验验证码--call:"+response.toString());
                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("校验验证码-onError:请求失败！"+e.getMessage());
                        // Same error path as getMessCode; the view receives text only, with no
                        // BasisInfo.
                        mView.showError("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(BasisInfo response) {
                        Logger.d("校验验证码-onNext:结果————》"+response.toString());
                        mView.showCheckContent(response);
                    }
                });
        addSubscribe(subscription);
    }
}
