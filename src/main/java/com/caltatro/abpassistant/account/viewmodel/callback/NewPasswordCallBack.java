package com.caltatro.abpassistant.account.viewmodel.callback;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

/**
 * The new-password screen: its intent's extras and its strings.
 */
public interface NewPasswordCallBack extends BaseCallBack {

    /**
     * Reads the extras "code" and, on the reset path only, "phone".
     */
    String getIntentDataByString(String key);

    String getResourcesByString(int resId);
}
