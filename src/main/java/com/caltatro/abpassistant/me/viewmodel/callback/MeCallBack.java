/*
 * Adds to BaseCallBack the UI steps logout needs: opening and closing the confirmation dialog, the
 * re-login prompt and clearing stored login data. MeFragment implements it for MeViewModel.
 */
package com.caltatro.abpassistant.me.viewmodel.callback;

import android.view.View;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

public interface MeCallBack extends BaseCallBack {

    /**
     * 打开自定义对话框
     *
     * @param onClickOKListener
     * @param onClickNOListener
     */
    void openCustomDialog(View.OnClickListener onClickOKListener, View.OnClickListener onClickNOListener);

    /**
     * 关闭自定义对话框
     */
    void closeCustomDialog();


    //弹出重新登录窗口
    void logoutDialog();

    //清空SharedPreferences
    void cleanSharedPreferences();

}
