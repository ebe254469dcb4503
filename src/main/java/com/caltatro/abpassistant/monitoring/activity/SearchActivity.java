/*
 * Runs a search screen and acts as the CustodyCallBack handed to its SearchViewModel. initView
 * sets up a vertical list, creates the view model, routes item clicks to it and listens for the
 * keyboard's search action. A search key press and a child returning 1 for request 100 both call
 * autoRefresh, which starts a refresh on smartLayout. The finish methods end a refresh or a
 * load-more on that same layout. The view model is released only when the screen is finishing.
 */
package com.caltatro.abpassistant.monitoring.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.common.widget.views.CustomDialog;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.adapter.SearchRecycleViewAdapter;
import com.caltatro.abpassistant.monitoring.databinding.ActivitySearchBinding;
import com.caltatro.abpassistant.monitoring.viewmodel.SearchViewModel;
import com.caltatro.abpassistant.monitoring.viewmodel.callback.CustodyCallBack;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class SearchActivity extends BaseActivity implements CustodyCallBack, TextView.OnEditorActionListener {

    private ActivitySearchBinding binding;
    private SearchRecycleViewAdapter adapter;

    private SearchViewModel viewModel;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        super.initView(binding);

        this.binding = (ActivitySearchBinding) binding;

        adapter = new SearchRecycleViewAdapter(this, new ArrayList<>());
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.binding.recyclerView.setAdapter(adapter);

        viewModel = new SearchViewModel(this);
        this.binding.setViewModel(viewModel);
        // This must come after the view model is created, because the listener is read from its
        // onItemClickListener field.
        adapter.setOnItemClickListener(viewModel.onItemClickListener);
        this.binding.searchEt.setOnEditorActionListener(this);

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Same handling as logoutDialog; the event string is ignored.
     */
    @Subscriber(tag = "INVALID_TICKET")
    public void messageEventBus(String event){
        Utils.RelistDialog(this);
    }

    /**
     * Only the search action is handled: it hides the soft keyboard, starts a refresh and returns
     * true to consume the event; any other action returns false so the editor's default handling
     * goes ahead.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) binding.searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            autoRefresh();
            flag = true;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 for request 100 matches what CustodyDetailsActivity sets before it finishes, so
        // the list reloads.
        if (requestCode == 100 && resultCode == 1) {
            autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view model is torn down only when the screen is finishing, not on every pause.
        if (this.isFinishing()) {
           viewModel.onDestroy();
        }
    }

    @Override
    public void autoRefresh() {
        // The search key, a returning child and the callback interface all route through here.
        binding.smartLayout.autoRefresh();
    }

    @Override
    public void logoutDialog() {
        Utils.RelistDialog(this);
    }

    @Override
    public void intentStartActivityForResult(Intent intent, int requestCode, Class<?> cls) {
        intent.setClass(this, cls);
        // Launching from the activity itself means the result arrives in this class's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openCustomDialog(View.OnClickListener onYesClickListener) {
        // Each call builds a new confirmation dialog, and its views are looked up after show.
        CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog);
        dialog.show();

        TextView tvCancel = dialog.findViewById(R.id.cancel);
        TextView tvOk = dialog.findViewById(R.id.ok);
        TextView tvTitle = dialog.findViewById(R.id.title);
        tvTitle.setText(getResources().getString(R.string.finishConfirmMessage));

        // OK dismisses first and then runs the caller's action; Cancel only dismisses.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onYesClickListener.onClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finishLoadMore(boolean success) {
        binding.smartLayout.finishLoadMore(success);
    }

    @Override
    public void finishLoadNoMoreData(boolean flag) {
        // The same flag goes into both boolean arguments, with 1000 as the first argument.
        binding.smartLayout.finishLoadMore(1000, flag, flag);
    }

    @Override
    public void finishRefresh(boolean success) {
        binding.smartLayout.finishRefresh(success);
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
    public void finishActivity() {
        finish();
    }

    @Override
    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        // The class name is resolved against this app's package.
        intent.setClassName(this,className);
        startActivity(intent);
    }

}
