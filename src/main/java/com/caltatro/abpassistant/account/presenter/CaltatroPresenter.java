/*
 * Runs the login chain for the login screen: the login form map is exchanged for an OAuth2 code,
 * the code for an access token, and the token for the staff's related units. Each request is an
 * RxJava Observable subscribed on the io scheduler and observed on the main thread, with its
 * Subscription handed to addSubscribe. A step starts only from the previous step's onNext, so a
 * failure at any step stops the chain and reports to the view through showError. The token is
 * stored in App before the staff request is started, and both results are passed to the view.
 */
package com.caltatro.abpassistant.account.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.account.presenter.contract.CaltatroContract;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.Oauth2AccessToken;
import com.caltatro.abpassistant.common.core.module.Oauth2Code;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.RxUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each request's result and failure reaches the screen only through mView, and no other state is
 * kept between steps.
 */
public class CaltatroPresenter extends RxPresenter<CaltatroContract.View> implements CaltatroContract.Presenter {

    /**
     * 获取员工相关
     */
    public void getStaffRelated(String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", App.getAccessToken());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**
         * 员工查询相关单位
         */
        getStaffRelatedUnitV2(accessToken);
    }


    /**
     * Contract entry point called by the view with the login form; it only forwards to
     * getCaltatroResult, which starts the chain.
     */
    @Override
    public void getCaltatroDate(Map<String, String> map) {
        getCaltatroResult(map);
    }

    /**
     * 登录成功后，后台返回的信息，得到code码，才能请求accessToken
     */
    public void getCaltatroResult(Map<String, String> map) {
        // Besides the shared rxSchedulerHelper transformer, the chain sets io and main-thread
        // schedulers itself, so onNext and onError run on the main thread and can touch mView
        // directly; doOnNext logs each item before the subscriber sees it.
        Subscription rxSubscription = RetrofitHelper.getSmoApis()
                .getOauth2Code(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Oauth2Code>() {
                    @Override
                    public void call(Oauth2Code oauth2Code) {
                        Logger.d("Oauth2Code--call:" + oauth2Code.toString());
                    }
                })
                .subscribe(new Subscriber<Oauth2Code>() {
                    @Override
                    public void onCompleted() {
                        // 当Observable正常终止调用
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError:请求失败！" + e.getMessage());
                        // Every failure here is shown as a network error, whatever the cause,
                        // including a rejected request.
                        mView.showError("网络连接失败！");
                    }

                    @Override
                    public void onNext(Oauth2Code oauth2Code) { // emitter emit
                        Logger.d("onNext:结果————》" + oauth2Code.toString());
                        // 拿到code码之后，开始请求accessToken
                        if (oauth2Code.getRes_code() == null) {
                            // A reply without a code is treated as bad credentials, and the chain
                            // stops here.
                            mView.showError("用户名或密码错误！");
                        } else {
                            // The token request is a new map using the authorization_code grant,
                            // with the code just received as its only per-login value.
                            Map<String, String> map = new HashMap<>();
                            map.put("client_id", "YOUR_CLIENT_ID");
                            map.put("client_secret", "YOUR_CLIENT_SECRET");
                            map.put("grant_type", "authorization_code");
                            map.put("code", oauth2Code.getRes_code());
                            // Only reached with a non-null code, so the token step never runs
                            // after a failed login.
                            getOauth2AccessToken(map);
                        }
                    }
                });
        // Each step registers its own subscription, so the chain can hold up to three of them over
        // one login.
        addSubscribe(rxSubscription);
    }

    /**
     * 请求accessToken
     */
    public void getOauth2AccessToken(Map<String, String> map) {
        // The same scheduling as the code request, so onNext below runs on the main thread.
        Subscription rxSubscription = RetrofitHelper.getSmoApis()
                .getOauth2AccessToken(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Oauth2AccessToken>() {
                    @Override
                    public void call(Oauth2AccessToken oauth2AccessToken) {
                        Logger.d("Oauth2AccessToken--call:" + oauth2AccessToken.toString());
                    }
                })
                .subscribe(new Subscriber<Oauth2AccessToken>() {
                    @Override
                    public void onCompleted() {
                        // 当Observable正常终止调用
                        Logger.d("onCompleted:请求成功！");
                    }
                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into "null", because Log.d does not
                        // accept a null message.
                        Log.d("Oauth2  onError", String.valueOf(e.getMessage()));
                        // 当Observable中碰到任何异常时调用
                        mView.showError("请求失败：" + e.getMessage());
                    }
                    @Override
                    public void onNext(Oauth2AccessToken oauth2AccessToken) { // emitter emit
                        Logger.d("onNext:结果————》" + oauth2AccessToken.toString());
                        // 拿到accessToken之后，开始获取用户信息
                        App.setAccessToken(oauth2AccessToken.getAccess_token());
                        // The staff request is only started here and its result is observed on the
                        // main thread later, so the view's showContent just below always runs
                        // before showContentStaffRelatedV2.
                        getStaffRelated(oauth2AccessToken.getAccess_token());
                        // The view gets the token after App already holds it.
                        mView.showContent(oauth2AccessToken);
                    }
                });
        addSubscribe(rxSubscription);
    }


    /**
     * 获取员工相关单位
     */
    public void getStaffRelatedUnitV2(String accessToken) {
        // This call uses getApiSmoApis, not getSmoApis, and skips rxSchedulerHelper; it sets its
        // own io and main-thread schedulers.
        Subscription subscription = RetrofitHelper.getApiSmoApis()
                .getStaffRelatedUnitV2(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<SmoObjectHttpResponse<StaffRelatedUnitEntity>>() {
                    @Override
                    public void call(SmoObjectHttpResponse<StaffRelatedUnitEntity> response) {
                        Logger.d("getStaffRelatedUnit-->call:" + response.toString());
                    }
                })
                .subscribe(new Subscriber<SmoObjectHttpResponse<StaffRelatedUnitEntity>>() {
                    @Override
                    public void onCompleted() {
                        Logger.i("--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("--->onError:请求失败！" + e.getMessage());
                        // The exception message is shown as is and may be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SmoObjectHttpResponse<StaffRelatedUnitEntity> response) {
                        // "00000" is the only success code. For any other code, the code itself
                        // becomes the error text and the content callback is skipped.
                        if (!response.getCode().equals("00000")) {
                            Logger.e("--->onNext:" + response.getCode());
                            mView.showError(response.code);
                        } else {
                            // Only a successful response reaches the view's content callback.
                            mView.showContentStaffRelatedV2(response);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
