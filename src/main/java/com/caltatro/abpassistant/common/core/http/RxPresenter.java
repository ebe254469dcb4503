package com.caltatro.abpassistant.common.core.http;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter: holds its view while attached and every request's subscription, all of which are
 * cancelled when the view detaches.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected void addSubscribe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // After detaching mView is null, so late callbacks must check it before use.
        this.mView = null;
        // An unsubscribed CompositeSubscription cancels anything added later at once, so a
        // detached presenter can't start new requests.
        mCompositeSubscription.unsubscribe();
    }
}
