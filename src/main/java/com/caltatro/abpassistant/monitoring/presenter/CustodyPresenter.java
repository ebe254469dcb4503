/*
 * Loads a page of device records for the staff user's unit and sends the take-off request for one
 * record. Each method subscribes through RxUtil's scheduler transformer, passes results and errors
 * to mView, and registers the Subscription with addSubscribe. The unit, department and unit type
 * filters come from the entity field.
 */
package com.caltatro.abpassistant.monitoring.presenter;

import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.RxPresenter;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.RxUtil;
import com.caltatro.abpassistant.monitoring.presenter.contract.CustodyContract;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class CustodyPresenter extends RxPresenter<CustodyContract.View> implements CustodyContract.Presenter {



    /**
     * The user is read once, when the presenter is built. A null user makes
     * getPageWearMachineRecord throw a NullPointerException before any request is sent.
     */
    StaffRelatedUnitEntity entity = App.getInstance().getCurrentUser();

    /**
     * The contract requires this method, but it does nothing. Paging goes through
     * getPageWearMachineRecord.
     */
    @Override
    public void onRefresh(String partyName,int page) {
    }

    /**
     * 获得用户戴机记录
     */
    public void getPageWearMachineRecord(int page, int limit, String fuzzyPartyName){
        // The stored user's staffUnitId, departmentId and staffUnitType limit the list. The page,
        // limit and fuzzyPartyName values are passed to the API unchanged.
        Subscription rxSubscription = RetrofitHelper.getApiSmoApis()
               .getBpRecordList4App(entity.staffUnitId,entity.departmentId,entity.staffUnitType,page,limit,fuzzyPartyName)
                .compose(RxUtil.<SmoObjectHttpResponse<BpRecordList>>rxSchedulerHelper())
                .subscribe(new Subscriber<SmoObjectHttpResponse<BpRecordList>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("获取用户戴机记录--->onCompleted:请求成功！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("获取用户戴机记录---onError->" + e.getMessage());
                        // String.valueOf turns a null message into the text "null", so showError
                        // never receives null from here.
                        mView.showError(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(SmoObjectHttpResponse<BpRecordList> smoObjectHttpResponse) {
                        Logger.d("获取用户戴机记录请求结果--onNext->"+smoObjectHttpResponse.toString());
                        // The result goes to the view as it is. This method checks no response
                        // code.
                        mView.showContect(smoObjectHttpResponse.getResult());
                    }
                });

        addSubscribe(rxSubscription);
    }

   public void takeOffBpMachine(int recordId){
       // Sends the take-off request for one record. Unlike the list request, the reply is a plain
       // BasisInfo and not a wrapped response.
       Subscription rxSubscription = RetrofitHelper.getApiSmoApis().takeOffBpMachine(recordId)
               .compose(RxUtil.<BasisInfo>rxSchedulerHelper())
               .doOnNext(new Action1<BasisInfo>() {
                   @Override
                   public void call(BasisInfo pass) {
                       // This step only logs. The view is called in onNext below.
                       Logger.d("设备摘机--call:"+pass.toString()   );
                   }
               })
               .subscribe(new Subscriber<BasisInfo>() {
                   @Override
                   public void onCompleted() {
                       Logger.d("onCompleted:请求成功！"   );
                   }

                   @Override
                   public void onError(Throwable e) {
                       Logger.d("设备摘机-onError:请求失败！" +e.getMessage());
                       mView.showError("请求失败："+e.getMessage());
                       // Besides showError, a short Toast is shown with the application context
                       // from App.getAppContext(), so it does not depend on an Activity from the
                       // view.
                       Toast.makeText(App.getAppContext(), "设备摘机失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onNext(BasisInfo pass) {
                       Logger.d("设备摘机-onNext:结果——————》"+pass.toString());
                       // The BasisInfo reply goes to the view without any check of its contents.
                       mView.showTakeOffBpMachine(pass);
                   }
               });
       addSubscribe(rxSubscription);
    }




}
