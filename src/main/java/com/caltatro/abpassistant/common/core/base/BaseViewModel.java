package com.caltatro.abpassistant.common.core.base;

import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.common.core.http.BaseView;

/**
 * A view model owns its presenter: it is made and attached before the subclass constructor runs,
 * and detached in onDestroy. A view model without a presenter returns null from getPresenter.
 */
public abstract class BaseViewModel<T extends BasePresenter> implements BaseView {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    public BaseViewModel() {
        // Called from the base constructor before subclass fields are initialised, so getPresenter
        // must not rely on them.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract T getPresenter();

    /**
     * Detaching drops the view from the presenter. For an RxPresenter it also cancels its
     * requests.
     */
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
