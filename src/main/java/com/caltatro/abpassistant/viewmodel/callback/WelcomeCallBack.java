/*
 * Lets a view model ask its host for a transition override and preference string values.
 */
package com.caltatro.abpassistant.viewmodel.callback;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

public interface WelcomeCallBack extends BaseCallBack {
    void overridePendingTransition();

    String getSharedPreferencesValueByString(String key, String value);
}
