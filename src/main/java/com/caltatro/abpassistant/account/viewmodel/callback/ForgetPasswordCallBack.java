package com.caltatro.abpassistant.account.viewmodel.callback;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

/**
 * The forgot-password screen: starts and stops the send-code countdown.
 */
public interface ForgetPasswordCallBack extends BaseCallBack {

    /**
     * Begins the send-code countdown; stopCountdown ends it.
     */
    void startCountdown();

    void stopCountdown();
}
