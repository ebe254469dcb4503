/*
 * Sends three password requests and reports their results to the ForgetPasswordContract view held
 * in mView. Each method turns the given JSONObject into a UTF-8 JSON request body, calls one
 * endpoint of RetrofitHelper.getApiSmoApis(), applies RxUtil.rxSchedulerHelper and logs the
 * response in doOnNext. On success, onNext passes response.code to the view; on failure, onError
 * passes the error message to showError. Every Subscription is handed to addSubscribe of
 * RxPresenter. The forgotten-password call reports through showContent, while the change and
 * first-login calls both report through showUpContent.
 */
package com.caltatro.abpassistant.account.presenter;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.account.presenter.contract.ForgetPasswordContract;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.utils.RxUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class ForgetPasswordPresenter extends RxPresenter<ForgetPasswordContract.View> {

    //忘记密码-v2
    public void setForgetPassword(JSONObject loginBody) {
        Logger.e("忘记密码-->");
        // The body is exactly loginBody.toString(), so the caller must put every field the
        // endpoint expects into the object. A null loginBody throws NullPointerException here,
        // before any request is made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),loginBody.toString());
        // doOnNext runs before the subscriber's onNext for each response, so this log line appears
        // ahead of the view update.
        Subscription subscription = RetrofitHelper.getApiSmoApis().setForgetLoginPasswordV2(body)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo response) {
                        Logger.d("忘记密码--call:"+response.toString());

                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("忘记密码-onError:请求失败！"+e.getMessage());
                         // Failures raised in the chain reach the view only as message text,
                         // prefixed with the fixed string; no code is passed in this case.
                         mView.showError("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(BasisInfo response) {
                        Logger.d("忘记密码-onNext:结果————》"+response.toString());
                        // Only response.code reaches the view; the rest of BasisInfo is logged and
                        // then dropped.
                        mView.showContent(response.code);
                    }
                });
        addSubscribe(subscription);
    }

    //修改密码-V2
    public void setNewPassword(JSONObject  setNewPassword) {
        Logger.e("修改密码-->");
        // Same serialization as setForgetPassword, with the same NullPointerException for a null
        // argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),setNewPassword.toString());
        Subscription subscription = RetrofitHelper.getApiSmoApis().setUpdLoginPasswordV2(body)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo response) {
                        Logger.d("修改密码--call:"+response.toString());

                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("修改密码-onError:请求失败！"+e.getMessage());
                        mView.showError("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(BasisInfo response) {
                        Logger.d("修改密码-onNext:结果————》"+response.toString());
                        // Reports through showUpContent, the same callback that
                        // updateFirstLoginPassword uses, so the view cannot tell the two results
                        // apart by callback.
                        mView.showUpContent(response.code);
                    }
                });
        addSubscribe(subscription);
    }

    //首次修改密码
    public void updateFirstLoginPassword(JSONObject setNewPassword) {
        Logger.e("首次修改密码-->");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),setNewPassword.toString());
        // Same flow as setNewPassword, against the updateFirstLoginPassword endpoint.
        Subscription subscription = RetrofitHelper.getApiSmoApis().updateFirstLoginPassword(body)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo response) {
                        Logger.d("首次修改密码--call:"+response.toString());

                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("首次修改密码-onError:请求失败！"+e.getMessage());
                        mView.showError("请求失败："+e.getMessage());
                    }

                    @Override
                    public void onNext(BasisInfo response) {
                        Logger.d("首次修改密码-onNext:结果————》"+response.toString());
                        mView.showUpContent(response.code);
                    }
                });
        addSubscribe(subscription);
    }
}
