/*
 * View contract whose single duty is to show an error message.
 */
package com.caltatro.abpassistant.common.core.http;

public interface BaseView {
    void showError(String msg);
}
