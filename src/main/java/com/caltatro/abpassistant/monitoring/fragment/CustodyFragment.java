/*
 * Shows the custody list screen and acts as the CustodyCallBack through which CustodyViewModel
 * drives the UI. initView builds the adapter and layout manager, attaches the view model to the
 * binding and starts a refresh. The callback methods then end refresh or load-more animations,
 * show dialogs, toasts and progress, and start activities on the view model's behalf.
 */
package com.caltatro.abpassistant.monitoring.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.caltatro.abpassistant.common.core.base.BaseFragment;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.common.widget.views.CustomDialog;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.adapter.CustodyAdapter;
import com.caltatro.abpassistant.monitoring.databinding.FragmentCustodyBinding;
import com.caltatro.abpassistant.monitoring.viewmodel.CustodyViewModel;
import com.caltatro.abpassistant.monitoring.viewmodel.callback.CustodyCallBack;

import java.util.ArrayList;

public class CustodyFragment extends BaseFragment implements CustodyCallBack {

    private FragmentCustodyBinding binding;
    private CustodyViewModel viewModel;
    private CustodyAdapter recycleViewAdapter;

    @Override
    protected ViewDataBinding getViewDataBinding(LayoutInflater inflater,
                                                 ViewGroup container) {
        // Inflated without attaching to the container; initView casts the result back to
        // FragmentCustodyBinding.
        return DataBindingUtil.inflate(inflater,
                R.layout.fragment_custody,
                container,
                false);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (FragmentCustodyBinding) viewDataBinding;
        // The adapter starts with an empty list; the view model's beans reach the RecyclerView
        // through the binding's call to CustodyViewModel.setItems.
        recycleViewAdapter = new CustodyAdapter(getActivity(), new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(recycleViewAdapter);
        // Passing this as the callback routes the view model's UI actions to the methods of this
        // fragment.
        viewModel = new CustodyViewModel(this);
        binding.setViewModel(viewModel);
        // Read after construction, so the adapter gets whatever item listener the view model holds
        // at this point.
        recycleViewAdapter.setOnItemClickListener(viewModel.onItemClickListener);
        // Starts the SmartRefreshLayout refresh, whose listener the binding takes from the view
        // model, so the first data is loaded without a user gesture.
        autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view model is torn down only when the host activity is finishing, not on an ordinary
        // pause.
        if (getActivity().isFinishing()){
            viewModel.onDestroy();
        }
    }

    @Override
    public void autoRefresh() {
        binding.smartLayout.autoRefresh();
    }

    @Override
    public void logoutDialog() {
        Utils.RelistDialog(getActivity());
    }

    @Override
    public void intentStartActivityForResult(Intent intent, int requestCode, Class<?> cls) {
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openCustomDialog(View.OnClickListener onYesClickListener) {
        // The dialog is shown before its views are looked up, so its content exists when
        // findViewById runs.
        final CustomDialog dialog =
                new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
        dialog.show();

        TextView tvCancel = dialog.findViewById(R.id.cancel);
        TextView tvOk = dialog.findViewById(R.id.ok);
        TextView tvTitle = dialog.findViewById(R.id.title);
        tvTitle.setText(getResources().getString(R.string.finishConfirmMessage));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes first, then the caller's action runs; Cancel only closes it.
                onYesClickListener.onClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finishLoadMore(boolean succeed) {
            binding.smartLayout.finishLoadMore(succeed);
    }

    @Override
    public void finishLoadNoMoreData(boolean succeed) {
            // Ends load-more after a 1000 ms delay, passing the same value as both the success and
            // no-more-data arguments, so a successful call also marks the list as fully loaded.
            binding.smartLayout.finishLoadMore(1000, succeed, succeed);
    }

    @Override
    public void finishRefresh(boolean succeed) {
            binding.smartLayout.finishRefresh(succeed);
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismisDialog();
    }

    @Override
    public void toast(String msg, int duration) {
        Toast.makeText(getActivity(), msg, duration).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        // The class name is resolved within this app's package, taken from the activity context.
        intent.setClassName(getActivity(), className);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 1 reloads the list; every other result is
        // ignored.
        switch (requestCode){
            case 100:
                if(resultCode == 1){
                    binding.smartLayout.autoRefresh();
                }
                break;
        }
    }
}
