package com.caltatro.abpassistant.monitoring.viewmodel.callback;

import android.content.Intent;
import android.view.View;

import com.caltatro.abpassistant.common.core.base.BaseDataListCallBack;

/**
 * Callbacks a custody list view implements so its view model can drive refreshes, navigation,
 * logout and dialogs without holding the view directly.
 */
public interface CustodyCallBack extends BaseDataListCallBack {

    /**
     * 开启自动刷新
     */
    void autoRefresh();

    /**
     * 页面跳转,带返回
     *
     * @param intent          意图
     * @param data            数据，「方便切换fragment」
     * @param activityRequest 要跳转的activity
     */
    void intentStartActivityForResult(Intent intent, int data, Class<?> activityRequest);

    /**
     * 登出
     */
    void logoutDialog();

    /**
     * 打开弹窗
     *
     * @param listener 点击接口
     */
    void openCustomDialog(View.OnClickListener listener);
}
