/*
 * Base for the app's activities. onCreate sets mContext, registers with the default EventBus when
 * the subclass opts in, then builds the binding and passes it to initView, so the bus is already
 * live while the view is set up. onDestroy undoes these steps. One progress dialog, made lazily,
 * serves both showDialog and dismisDialog.
 */
package com.caltatro.abpassistant.common.core.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.caltatro.abpassistant.R;

import org.simple.eventbus.EventBus;

/**
 * Every screen: its binding is made in onCreate and handed to initView; screens that want the
 * event bus's events say so through isRegisteredEventBus.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Activity mContext;
    /**
     * Made on the first showDialog and kept for the activity's life, so repeated calls reuse one
     * dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isRegisteredEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(getViewDataBinding());
    }

    protected abstract ViewDataBinding getViewDataBinding();

    protected void initView(ViewDataBinding viewDataBinding) {
    }

    protected boolean isRegisteredEventBus() {
        return false;
    }

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            // Back can't close it; only dismisDialog does.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismisDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismisDialog();
        // Registering and unregistering both ask isRegisteredEventBus, so an override must give
        // the same answer both times.
        if (isRegisteredEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
