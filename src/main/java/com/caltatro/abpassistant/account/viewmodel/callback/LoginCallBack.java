package com.caltatro.abpassistant.account.viewmodel.callback;

import android.view.View;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

/**
 * What the login screen does for its view model: the stored user and settings, the confirm
 * dialog and the version label.
 */
public interface LoginCallBack extends BaseCallBack {

    /**
     * App.getCurrentUser parses a StaffRelatedUnitEntity from JSON kept under "user" in the
     * "userInfo" preferences.
     */
    void saveUserInfoForSharedPreferences(String userInfo);

    void openCustomDialog(String titleText, View.OnClickListener onClickOKListener, View.OnClickListener onClickNOListener);

    void closeCustomDialog();

    String getVersion();

    Boolean getSharedPreferencesValueByBoolean(String key, Boolean defaultValue);

    void putSharedPreferencesValueByBoolean(String key, Boolean value);

    void putSharedPreferencesValueByString(String key, String value);
}
