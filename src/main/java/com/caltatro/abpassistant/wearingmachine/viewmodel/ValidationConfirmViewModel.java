/*
 * Drives the blood-pressure wearing form: it builds the form's widgets through a
 * ValidationConfirmCallBack and submits the entered values through a ValidationPresenter. When the
 * intent carries a BpEditEntity the screen is in edit mode, and the layout and patient data come
 * from that entity. Without one, the layout is requested from the server and arrives in
 * showConfig. The confirm button sends an update keyed by recordId in edit mode and a new wearing
 * record otherwise, both filled from callBack.getItemName. A success reply reaches showContent,
 * which returns the form values to the caller and finishes with result code 200.
 */
package com.caltatro.abpassistant.wearingmachine.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.module.BpEditEntity;
import com.caltatro.abpassistant.common.core.module.RegisterInfo;
import com.caltatro.abpassistant.common.core.module.ResultInfo;
import com.caltatro.abpassistant.common.core.module.SerializableMap;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.core.module.WearMachineInfo;
import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.wearingmachine.R;
import com.caltatro.abpassistant.wearingmachine.presenter.ValidationPresenter;
import com.caltatro.abpassistant.wearingmachine.presenter.contract.ValidationContract;
import com.caltatro.abpassistant.wearingmachine.viewmodel.callback.ValidationConfirmCallBack;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidationConfirmViewModel extends BaseViewModel<ValidationPresenter> implements ValidationContract.View{

    /**
     * Host-side interface: intent extras, widget creation, toasts, dialogs and finishing all go
     * through it.
     */
    private ValidationConfirmCallBack callBack;
    /**
     * Prefill source passed to every add*View call, built from the patient info; only the edit
     * path assigns it, so forms built by showConfig receive null.
     */
    private Map<String, Object> map;
    private StaffRelatedUnitEntity entity;
    private WearMachineInfo wearMachineInfo; // 患者信息
    private List<List<ResultInfo>> viewConfig;  // 配置信息
    /**
     * Read from the intent with a default of 0 and sent only by upBpmData.
     */
    private int recordId;
    /**
     * Non-null means edit mode; it chooses both where the form layout comes from and which request
     * the confirm button sends.
     */
    private BpEditEntity bpEditEntity;

    public ValidationConfirmViewModel(ValidationConfirmCallBack callBack){
        this.callBack = callBack;
        initData();
    }

    public BpEditEntity getBpEditEntity() {
        return bpEditEntity;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * Called from the constructor, so the mode is fixed by whether the bpEditEntity extra is
     * present when the view model is created.
     */
    private void initData() {
        bpEditEntity = (BpEditEntity) callBack.getIntentBySerializable("bpEditEntity");// 血压数据实体类
        recordId = callBack.getIntentByInt("recordId",0);// 血压id
        entity = App.getInstance().getCurrentUser();
        if (bpEditEntity!=null){
            viewConfig = bpEditEntity.viewConfig;
            wearMachineInfo = bpEditEntity.wearMachineInfo;// 患者基本信息
            // Truncation needs a non-empty birthday of at least ten characters, or substring
            // throws; it changes the object held by bpEditEntity, so later rebuilds in
            // onActivityResult see the shortened value.
            if (!wearMachineInfo.birthday.equals("")){
                wearMachineInfo.birthday = wearMachineInfo.birthday.substring(0,10); // 只保留日期部分
            }
            map = StringUtils.setConditionMap(wearMachineInfo);

            // Each inner list is one group of fields. "text" gives an edit field, "select" gives a
            // selector, and any other widgetType gives a time field built from label, placeholder
            // and required only; a spacer closes every group. For example [[text, select], [time]]
            // yields edit, select, spacer, time, spacer.
            for (int i=0;i<viewConfig.size();++i){
                for (int y=0;y<viewConfig.get(i).size();++y){
                    if (viewConfig.get(i).get(y).widgetType.equals("text")){
                        callBack.addViewEditView(viewConfig.get(i).get(y),map);
                    }else if (viewConfig.get(i).get(y).widgetType.equals("select")){
                        callBack.addViewSelectView(viewConfig.get(i).get(y),map);
                    }else {
                        callBack.addViewTimeView(viewConfig.get(i).get(y).label,
                                viewConfig.get(i).get(y).placeholder,
                                viewConfig.get(i).get(y).required,
                               map);
                    }
                }
                callBack.addSpaceView();
            }
        }else {
            // New-record mode: the form stays empty until the config reply reaches showConfig.
            mPresenter.getConfig(entity.staffUnitId, entity.departmentId);
        }
    }

    /**
     * 确定信息
     */
    private void certainInformation(){
        // Fixed fields go in first, then the form values; a form key equal to a fixed key, such as
        // "unitId", replaces it because put overwrites. If put throws, the request is still sent
        // with the fields added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken",App.getAccessToken());               // Token
            jsonObject.put("departmentId",entity.departmentId);               // 科室ID
            jsonObject.put("staffId",entity.partyId);                // 当前登录人id
            jsonObject.put("unitType",entity.staffUnitType);                 // 单位类型
            jsonObject.put("unitId",entity.staffUnitId);


            for (Map.Entry<String,String> entry : callBack.getItemName().entrySet()) {
                jsonObject.put(entry.getKey(),entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.setWearMachineRecord(jsonObject);
    }

    /**
     * 修改血压数据
     */
    private void upBpmData(){
        // Only the token and recordId are fixed here; the unit and staff fields are not sent on
        // update.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken",App.getAccessToken());               // Token
            jsonObject.put("recordId",recordId); // 血压记录ID
            for (Map.Entry<String,String> entry : callBack.getItemName().entrySet()) {
                jsonObject.put(entry.getKey(),entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The update goes through updateBpRecord, not setUpdMachineRecord.
        mPresenter.updateBpRecord(jsonObject);
    }

    @Override
    protected ValidationPresenter getPresenter() {
        return new ValidationPresenter();
    }

    @Override
    public void showContent(Object object) {
        // The reply object is not used; the result carries the form values as read from callBack
        // at this moment, wrapped in a SerializableMap under "map", with result code 200.
        Intent intent = new Intent();
        SerializableMap myMap=new SerializableMap();
        myMap.setMap(callBack.getItemName());//将map数据添加到封装的myMap中
        Bundle bundle=new Bundle();
        bundle.putSerializable("map",myMap);
        intent.putExtras(bundle);
        callBack.setResultByFinish(200,intent);
    }

    @Override
    public void showConfig(RegisterInfo pass) {
        // A reply with any other code changes nothing; clearing first keeps a repeated config
        // reply from adding a second copy of the form.
        if (pass.code.equals("00000")){
            callBack.removeAllViews();// 移除所有控件

            List<List<ResultInfo>> result = pass.result;
            for (int i=0;i<result.size();++i){
                for (int y=0;y<result.get(i).size();++y){
                    if (result.get(i).get(y).widgetType.equals("text")){
                        callBack.addViewEditView(result.get(i).get(y),map);
                    }else if (result.get(i).get(y).widgetType.equals("select")){
                        callBack.addViewSelectView(result.get(i).get(y),map);
                    }else {
                        callBack.addViewTimeView(result.get(i).get(y).label,
                                result.get(i).get(y).placeholder,
                                result.get(i).get(y).required,
                                map);
                    }

                }
                callBack.addSpaceView();
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Only these three patterns act; any other string, such as the "00000" code passed on by
        // the presenter's doOnNext, is ignored. Matching uses substrings, so any message
        // containing "504" counts.
        if (errorMsg.equals("INVALID_TICKET")){
            callBack.logoutDialog();    // 登录失效
        }else if (errorMsg.indexOf("Unable to resolve host") != -1){// 判断网络状态
            callBack.toast("当前网络不可用！",Toast.LENGTH_SHORT);
        }else if (errorMsg.indexOf("504") != -1){
            callBack.toast("网络访问失败！",Toast.LENGTH_SHORT);
        }
    }

    /**
     * 返回结果处理，重新加载控件
     */
    public void onActivityResult(){
        // Rebuilds the form like initData but skips the birthday truncation, which already changed
        // the shared patient object; without a BpEditEntity the config is fetched again.
        if (bpEditEntity!=null){
            callBack.removeAllViews();// 移除所有控件
            viewConfig = bpEditEntity.viewConfig;
            wearMachineInfo = bpEditEntity.wearMachineInfo;// 患者基本信息
            map = StringUtils.setConditionMap(wearMachineInfo);

            for (int i=0;i<viewConfig.size();++i){
                for (int y=0;y<viewConfig.get(i).size();++y){
                    if (viewConfig.get(i).get(y).widgetType.equals("text")){
                        callBack.addViewEditView(viewConfig.get(i).get(y),map);
                    }else if (viewConfig.get(i).get(y).widgetType.equals("select")){
                        callBack.addViewSelectView(viewConfig.get(i).get(y),map);
                    }else {
                        callBack.addViewTimeView(viewConfig.get(i).get(y).label,
                                viewConfig.get(i).get(y).placeholder,
                                viewConfig.get(i).get(y).required,
                                map);
                    }
                }
                callBack.addSpaceView();
            }
        }else {
            mPresenter.getConfig(entity.staffUnitId, entity.departmentId);
        }
    }

    /**
     * 点击事件
     */
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirm chooses its request with the same bpEditEntity test that chose the form
            // source; back only calls finishActivity.
            int id = v.getId();
            if (id == R.id.confirm) {       // 确定按钮
                if (bpEditEntity!=null){ // 判断是否为修改血压数据
                    upBpmData();
                }else {
                    certainInformation();
                }
            } else if (id == R.id.button_back) {
                callBack.finishActivity();
            }
        }
    };
}
