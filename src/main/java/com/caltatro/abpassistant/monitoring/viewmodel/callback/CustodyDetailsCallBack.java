package com.caltatro.abpassistant.monitoring.viewmodel.callback;

import android.content.Intent;
import android.view.View;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.core.module.BpmData;

import java.io.Serializable;
import java.util.List;

/**
 * Callbacks a custody details view implements; unlike the list callback, the navigation target
 * here is passed as a class name string rather than a Class.
 */
public interface CustodyDetailsCallBack extends BaseCallBack {

    /**
     * 获取资源中的字符串
     *
     * @param id
     * @return
     */
    String getResourcesByString(int id);

    /**
     * 获取Intent传输的Serializable
     *
     * @param intentName
     * @return
     */
    Serializable getSerializableByIntent(String intentName);

    /**
     * 设置血压计的数值
     *
     * @param dataList 血压计数组
     */
    void setDataForBpView(List<BpmData.BpmDataList> dataList, String label);

    /**
     * 设置性别背景
     *
     * @param sex
     */
    void setBackgroundDrawableByGender(int sex);

    /**
     * 页面跳转,带返回
     *
     * @param intent          意图
     * @param data            数据，「方便切换fragment」
     * @param activityRequest 要跳转的activity
     */
    void intentStartActivityForResult(Intent intent, int data, String activityRequest);

    /**
     * 打开弹窗
     *
     * @param item     点击接口对象
     * @param onClick
     */
    void openDetailsDialog(BpRecordList.Records item, View.OnClickListener onClick);

    /**
     * 登出
     */
    void logoutDialog();
}
