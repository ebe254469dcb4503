/*
 * Runs a portrait detail screen and acts as the CustodyDetailsCallBack handed to its
 * CustodyDetailsViewModel. initView casts the binding built by getViewDataBinding, sets up the
 * list and the scroll listener, then creates the view model and binds it to the layout. The record
 * dialog opened by openDetailsDialog binds to that same view model instance, so both layouts read
 * one shared state. The view model's onDestroy runs only when the screen is finishing. An
 * INVALID_TICKET event and logoutDialog both show Utils.RelistDialog.
 */
package com.caltatro.abpassistant.monitoring.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.common.widget.views.FullyLinearLayoutManager;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.adapter.CustodyDetailsAdapter;
import com.caltatro.abpassistant.monitoring.adapter.CustodyDetailsValueAdapter;
import com.caltatro.abpassistant.monitoring.adapter.CustodyRecycleViewAdapter;
import com.caltatro.abpassistant.monitoring.databinding.ActivityCustodyDetailsBinding;
import com.caltatro.abpassistant.monitoring.databinding.DialogDetailsBinding;
import com.caltatro.abpassistant.monitoring.utils.DetailsDialog;
import com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel;
import com.caltatro.abpassistant.monitoring.viewmodel.callback.CustodyDetailsCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Needs API level 23 because the class implements View.OnScrollChangeListener, which the platform
 * added at that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CustodyDetailsActivity extends BaseActivity implements CustodyDetailsCallBack, View.OnScrollChangeListener {

    /**
     * These two adapters belong to the record dialog and are replaced each time openDetailsDialog
     * runs.
     */
    private CustodyDetailsAdapter custodyDetailsAdapter;
    private CustodyDetailsValueAdapter custodyDetailsValueAdapter;
    private ActivityCustodyDetailsBinding binding;
    private CustodyRecycleViewAdapter recycleViewAdapter;
    private CustodyDetailsViewModel viewModel;

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_custody_details);
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        super.initView(binding);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The cast holds only for a binding inflated from activity_custody_details, which is what
        // getViewDataBinding creates.
        this.binding = (ActivityCustodyDetailsBinding) binding;
        recycleViewAdapter = new CustodyRecycleViewAdapter(this, new ArrayList<>());
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        // With nested scrolling off, the list does not pass nested-scroll events to a parent.
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setLayoutManager(linearLayoutManager);
        this.binding.recyclerView.setAdapter(recycleViewAdapter);
        // setOnScrollChangeListener exists on View only from API 23, so this check matches the
        // class's own requirement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.binding.scrollView.setOnScrollChangeListener(this);
        }

        // The view model takes this activity as its callback, and setViewModel exposes it to the
        // layout's binding expressions.
        viewModel = new CustodyDetailsViewModel(this);
        this.binding.setViewModel(viewModel);

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Handles events posted with the INVALID_TICKET tag; the string payload is unused.
     */
    @Subscriber(tag = "INVALID_TICKET")
    public void messageEventBus(String event){
        Utils.RelistDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view model is released only when the activity is really finishing, so a pause from
        // backgrounding leaves it alive.
        if (this.isFinishing()) {
            viewModel.onDestroy();
        }
    }

    /**
     * Fades the title bar from clear to opaque white, with black text, as the page scrolls through
     * the bar's height. For example, with a height of 200 and scrollY of 50, scale is 0.25 and
     * alpha is 63.75, cast to 63; 200 gives 255, and anything beyond stays at 255. If the bar
     * measures 0, any positive scroll goes to the opaque branch, so no division by zero happens.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int h = binding.relative.getMeasuredHeight();
        if (scrollY <= 0) {   //设置标题的背景颜色
            binding.relative.setBackgroundColor(Color.argb(0, 255, 255, 255));
            binding.titleTv.setTextColor(Color.argb(0, 0, 0, 0));
        } else if (scrollY > 0 && scrollY <= h) { //滑动距离小于标题栏高度时，设置背景和字体颜色透明度渐变
            float scale = (float) scrollY / h;
            float alpha = (255 * scale);
            binding.relative.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            binding.titleTv.setTextColor(Color.argb((int) alpha, 0, 0, 0));
        } else {    //滑动超过标题栏高度时设置不透明颜色
            binding.relative.setBackgroundColor(Color.argb(255, 255, 255, 255));
            binding.titleTv.setTextColor(Color.argb(255, 0, 0, 0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //往前一个界面传入一个 result
        if (resultCode == 200 && requestCode == 100) {
            // When a child started with request 100 returns 200, this screen closes with result 1,
            // which is the value SearchActivity's onActivityResult checks for before it refreshes.
            setResult(1);
            finish();
        }
    }

    @Override
    public String getResourcesByString(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public void setBackgroundDrawableByGender(int resId) {
        binding.genderImageView.setBackgroundDrawable(getResources().getDrawable(resId));
    }

    @Override
    public void setDataForBpView(List<BpmData.BpmDataList> list, String endTime) {
        binding.bpView.refresh(list, endTime);
    }

    @Override
    public void logoutDialog() {
        Utils.RelistDialog(this);
    }

    @Override
    public Serializable getSerializableByIntent(String key) {
        // Returns null when the launching intent has no extra under key.
        return getIntent().getSerializableExtra(key);
    }

    @Override
    public void openDetailsDialog(BpRecordList.Records listBean, View.OnClickListener onClickListener) {
        // Each call builds and shows a new dialog, and its binding is read only after show.
        DetailsDialog detailsDialog = new DetailsDialog(this, R.style.customDialog, R.layout.dialog_details);
        detailsDialog.show();
        DialogDetailsBinding viewDataBinding = (DialogDetailsBinding) detailsDialog.getBinding();
        viewDataBinding.setViewModel(viewModel);

        custodyDetailsAdapter = new CustodyDetailsAdapter(this);
        viewDataBinding.listview.setAdapter(custodyDetailsAdapter);

        custodyDetailsValueAdapter = new CustodyDetailsValueAdapter(this);
        viewDataBinding.listview1.setAdapter(custodyDetailsValueAdapter);

        // A null gender leaves the icon untouched; "F" selects the female icon and any other value
        // the male one.
        if (listBean.gender != null) {
            if ("F".equals(listBean.gender)) {
                viewDataBinding.dialogSexImage.setBackground(getResources().getDrawable(R.drawable.default_icon_female));
            } else {
                viewDataBinding.dialogSexImage.setBackground(getResources().getDrawable(R.drawable.default_icon_male));
            }
        }

        viewDataBinding.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsDialog.dismiss();
            }
        });
        viewDataBinding.bjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the click goes to the caller's listener; the
                // close area only dismisses.
                detailsDialog.dismiss();
                onClickListener.onClick(v);
            }
        });

    }

    @Override
    public void intentStartActivityForResult(Intent intent, int requestCode, String className) {
        intent.setClassName(this, className);
        // The target is named by class name within this app's package, and the launch goes through
        // the base class's mContext.
        this.mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showProgress() {
        // Progress display is delegated to showDialog and dismisDialog from BaseActivity.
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

    /**
     * Unlike the Class overload above, this one resolves a class name against this app's package.
     */
    @Override
    public void intentStartActivity(Intent intent, String className) {
        intent.setClassName(this, className);
        startActivity(intent);
    }
}
