/*
 * Base for the app's fragments. onCreateView asks the subclass for its inflated binding, lets
 * initView set it up, and returns the binding's root as the fragment's view. One progress dialog
 * is made on the first showDialog and reused after that. dismisDialog does nothing if the dialog
 * was never made or isn't showing.
 */
package com.caltatro.abpassistant.common.core.base;

import android.app.ProgressDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltatro.abpassistant.R;

/**
 * A tab's fragment: its binding is inflated in onCreateView and handed to initView.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = getViewDataBinding(inflater, container);
        initView(binding);
        return binding.getRoot();
    }

    protected abstract ViewDataBinding getViewDataBinding(LayoutInflater inflater, ViewGroup container);

    protected void initView(ViewDataBinding viewDataBinding) {
    }

    public void showDialog() {
        if (progressDialog == null) {
            // Built on the host activity, so showDialog must be called while the fragment is
            // attached.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismisDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
