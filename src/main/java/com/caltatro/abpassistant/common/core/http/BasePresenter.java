/*
 * Presenter contract that binds one view, bounded by BaseView, through attach and detach calls.
 */
package com.caltatro.abpassistant.common.core.http;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);
    void detachView();
}
