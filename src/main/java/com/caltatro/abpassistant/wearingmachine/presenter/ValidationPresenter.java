/*
 * Sends the wearing-machine screen's requests and passes the replies to a ValidationContract.View.
 * Each public method builds a request from its arguments, subscribes with an anonymous Subscriber
 * and registers the resulting Subscription through addSubscribe. The save and update calls wrap
 * the caller's JSONObject in a JSON RequestBody and treat a BasisInfo code of "00000" as success,
 * which goes to showContent. A failed request goes to showError with text built from the
 * throwable's message. getConfig fetches a RegisterInfo form layout for a unit and department and
 * hands every reply to showConfig without checking its code.
 */
package com.caltatro.abpassistant.wearingmachine.presenter;

import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.RegisterInfo;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.wearingmachine.presenter.contract.ValidationContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ValidationPresenter extends RxPresenter<ValidationContract.View> implements ValidationContract.Presenter {
    /**
     * Tag for the org.simple.eventbus post made after a successful wearing record; only
     * subscribers registered under this tag receive that event.
     */
    public static final String Get_WearCount = "Get_WearCount"; // 获取戴机人数

    StaffRelatedUnitEntity entity;

    public ValidationPresenter(){
         entity = App.getInstance().getCurrentUser();
    }

    /**
     * 提交戴机记录
     */
    public void setWearMachineRecord(JSONObject jsonObject){
        Logger.e("戴机-->body:-->"+jsonObject.toString());
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // addBpRecord creates a new wearing record, and the chain below decides how its BasisInfo
        // reply reaches the view.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().addBpRecord(body)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    // doOnNext runs before the subscriber's onNext for every reply, so each code,
                    // "00000" included, first goes to showError and the server's msg is toasted;
                    // the view's showError does nothing for codes it does not match.
                    @Override
                    public void call(BasisInfo smoListHttpResponse) {
                        Logger.e("戴机-->call:"+smoListHttpResponse.code+"||"+smoListHttpResponse.msg);
                        mView.showError(smoListHttpResponse.code);
                        Toast.makeText(App.getAppContext(),smoListHttpResponse.msg,Toast.LENGTH_SHORT).show();
                    }
                }).subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("戴机--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("戴机--->"+e.getMessage());
                        // String.valueOf turns a throwable without a message into "null", which
                        // matches nothing. Only messages containing "504" get the extra toast.
                        String message = String.valueOf(e.getMessage());
                        mView.showError(message);
                        // The view's showError also looks for "504" in the same message and shows
                        // a toast of its own.
                        if (message.indexOf("504") != -1) {
                            Toast.makeText(App.getAppContext(),"网络访问失败！",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(BasisInfo basisInfo) {
                        Logger.e("戴机-->call:"+basisInfo.toString());
                        // Success is the only case handled here, because failure codes were
                        // already sent to the view by doOnNext.
                        if (basisInfo.code.equals("00000")){
                            mView.showContent(basisInfo);
                            Toast.makeText(App.getAppContext(),"设备戴机成功！",Toast.LENGTH_SHORT).show();
                            // Posted only after showContent has been called, so listeners under
                            // Get_WearCount learn of the new record after the view has received
                            // the result.
                            EventBus.getDefault().post("戴机成功 获取戴机人数",Get_WearCount);
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     *   修改血压数据
     */
    public void setUpdMachineRecord(JSONObject jsonObject){
        Logger.e("修改血压数据-->"+jsonObject.toString());
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // As in setWearMachineRecord, only "00000" reaches showContent; any other code goes to
        // showError with the server's message as a toast.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().updWearMachineRecord(body)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo pass) {
                        Logger.d("修改血压数据--call:"+pass.toString());
                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("修改血压数据-onError:请求失败！"+e.getMessage());
                        // The prefix keeps the string non-null even when getMessage returns null,
                        // so the view's string checks still run.
                        mView.showError("请求失败："+e.getMessage());
                        Toast.makeText(App.getAppContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BasisInfo pass) {
                        Log.d("修改血压数据-onNext:结果————》",pass.toString());
                        if (pass.code.equals("00000")){
                            Toast.makeText(App.getAppContext(),"修改血压数据成功",Toast.LENGTH_SHORT).show();
                            mView.showContent(pass);
                        } else {
                            // The view's showError receives the bare code here, so only a code
                            // such as "INVALID_TICKET" leads to its logout dialog.
                            mView.showError(pass.code);
                            Toast.makeText(App.getAppContext(),pass.msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     *  修改血压记录
     */
    public void updateBpRecord(JSONObject jsonObject){
        Logger.e("修改血压数据-->"+jsonObject.toString());
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // Same flow as setUpdMachineRecord but against the v2 updateBpRecord. This is the update path
        // the confirm button uses.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().updateBpRecord(body)
                .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
                .doOnNext(new Action1<BasisInfo>() {
                    @Override
                    public void call(BasisInfo pass) {
                        Logger.d("修改血压数据--call:"+pass.toString());
                    }
                })
                .subscribe(new Subscriber<BasisInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("修改血压数据-onError:请求失败！"+e.getMessage());
                        mView.showError("请求失败："+e.getMessage());
                        Toast.makeText(App.getAppContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BasisInfo pass) {
                        Log.d("修改血压数据-onNext:结果————》",pass.toString());
                        // Only "00000" lets the view finish with the entered data; any other code
                        // keeps the form open.
                        if (pass.code.equals("00000")){
                            Toast.makeText(App.getAppContext(),"修改血压数据成功",Toast.LENGTH_SHORT).show();
                            mView.showContent(pass);
                        } else {
                            mView.showError(pass.code);
                            Toast.makeText(App.getAppContext(),pass.msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 获取戴机配置
     */
    public void getConfig(int unitId, int departmentId){
        // observeOn(mainThread) is the last scheduler switch before the subscriber, so onNext and
        // onError run on the main thread, where showConfig can rebuild views and Toasts can be
        // shown.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis().getConfig(unitId, departmentId)
                .compose(RxUtil.<RegisterInfo>rxSchedulerHelper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<RegisterInfo>() {
                    @Override
                    public void call(RegisterInfo pass) {
                        Logger.d("获取戴机配置--call:"+pass.toString());
                    }
                })
                .subscribe(new Subscriber<RegisterInfo>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("获取戴机配置-onError:请求失败！"+e.getMessage());
                        mView.showError("请求失败："+e.getMessage());
                        Toast.makeText(App.getAppContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RegisterInfo pass) {
                        Log.d("获取戴机配置-onNext:结果————》",pass.toString());
                        // No code check here; showConfig in the view rebuilds the form only when
                        // pass.code is "00000".
                        mView.showConfig(pass);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Required by ValidationContract.Presenter; there is nothing to refresh on this screen.
     */
    @Override
    public void onRefresh() {
    }

}
