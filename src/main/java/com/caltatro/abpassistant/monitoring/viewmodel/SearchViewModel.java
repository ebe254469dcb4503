/*
 * Runs a name search over monitoring records with the same paging rules as the main list. Refresh
 * resets page to 1 and clears beans, load-more requests the current page, and showContect appends
 * results, advances page and ends the matching gesture. Both requests pass the current partyName
 * text as the keyword, so editing the field changes what the next refresh or load-more fetches.
 * Rows hold raw records, which go straight to the details screen under "Bean".
 */
package com.caltatro.abpassistant.monitoring.viewmodel;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.activity.CustodyDetailsActivity;
import com.caltatro.abpassistant.monitoring.adapter.SearchRecycleViewAdapter;
import com.caltatro.abpassistant.monitoring.presenter.CustodyPresenter;
import com.caltatro.abpassistant.monitoring.presenter.contract.CustodyContract;
import com.caltatro.abpassistant.monitoring.viewmodel.callback.CustodyCallBack;

import java.util.List;

public class SearchViewModel extends BaseViewModel<CustodyPresenter> implements CustodyContract.View {
    /**
     * 每页显示的条数（默认）
     */
    private int rows = 10;
    /**
     * 当前页数（默认）
     */
    private int page = 1;

    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 加载更多判断标记
     */
    private boolean isLoad = false;
    private CustodyCallBack callBack;
    /**
     * 列表数据
     */
    public final ObservableList<BpRecordList.Records> beans = new ObservableArrayList<>();
    /**
     * 是否无记录
     */
    public final ObservableBoolean isShowNoMonitorLayout = new ObservableBoolean(false);
    /**
     * 搜索关键字（默认）
     */
    public final ObservableField<String> partyName = new ObservableField<>("");

    public SearchViewModel(CustodyCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected CustodyPresenter getPresenter() {
        return new CustodyPresenter();
    }


    @Override
    public void showContect(BpRecordList bpRecordList) {
        // A zero total shows the empty layout and a toast, but earlier results are not removed
        // here; only a refresh clears beans.
        if (bpRecordList.total == 0) {
            callBack.toast("暂无数据", Toast.LENGTH_SHORT);
            isShowNoMonitorLayout.set(true);
        }
        // page advances only on a non-empty reply, so after an empty one the next load-more
        // repeats the same page.
        if (bpRecordList != null && bpRecordList.records != null && bpRecordList.records.size() > 0) {
            isShowNoMonitorLayout.set(false);
            page++;
            beans.addAll(bpRecordList.records);
        }
        // isLoad, set by the last listener that fired, decides whether a load-more or a refresh is
        // reported as finished.
        if (isLoad) {
            callBack.finishLoadMore(true);
        } else {
            callBack.finishRefresh(true);
        }
        // 总页数
        totalPage = bpRecordList.pages;
        // For example, a search with pages = 2 stops loading more once the second reply raises
        // page to 3.
        if (page > totalPage) {
            callBack.finishLoadNoMoreData(true);
        }
    }

    /**
     * Left empty, so ending monitoring from the search screen is followed by no toast and no
     * reload.
     */
    @Override
    public void showTakeOffBpMachine(BasisInfo info) {

    }

    @Override
    public void showError(String msg) {
        // Ends the pending gesture as failed before matching the message; any message outside the
        // four rules shows nothing.
        callBack.hideProgress();
        // 是否为加载更多
        if (isLoad) {
            callBack.finishLoadMore(false);
        } else {
            callBack.finishRefresh(false);
        }
        if (msg.equals("INVALID_TICKET")) {
            callBack.logoutDialog();
        } else if (msg.indexOf("Unable to resolve host") != -1) {
            callBack.toast("当前网络不可用！", Toast.LENGTH_SHORT);
        } else if (msg.indexOf("504") != -1) {
            callBack.toast("网络访问失败！", Toast.LENGTH_SHORT);
        } else if (msg.indexOf("network interceptor") != -1) {
            callBack.toast("请稍后重试，服务器重启中！", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Binds the raw records to the SearchRecycleViewAdapter, and does nothing while no adapter is
     * attached.
     */
    @BindingAdapter("searchListItems")
    public static void setItems(RecyclerView recyclerView,
                                List<BpRecordList.Records> items) {
        SearchRecycleViewAdapter adapter = (SearchRecycleViewAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setWearMachineRecord(items);
        }
    }

    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button is handled; it closes the search screen.
            if (v.getId() == R.id.button_back) {
                callBack.finishActivity();
            }
        }
    };


    /**
     * 上拉加载
     */
    public final OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The keyword is read from partyName at request time, not when the search first
            // started.
            isLoad = true;
            // 请求网络数据
            mPresenter.getPageWearMachineRecord(page, rows, partyName.get());
        }
    };


    /**
     * 下拉刷新
     */
    public final OnRefreshListener onRefreshListener = new OnRefreshListener() {
        // A new search starts here, with page 1, an empty list and the current keyword.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // 重置
            page = 1;
            // 未加载
            isLoad = false;
            // 清理数据
            beans.clear();
            // 请求网络数据
            mPresenter.getPageWearMachineRecord(page, rows, partyName.get());
        }
    };

    /**
     * 详情
     */
    public final SearchRecycleViewAdapter.OnItemClickListener onItemClickListener = new SearchRecycleViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent start = new Intent();
            // Unlike the main list, the record itself is passed, which matches the
            // BpRecordList.Records cast in the details screen.
            start.putExtra("Bean", beans.get(position));
            callBack.intentStartActivityForResult(start, 100, CustodyDetailsActivity.class);
        }

        @Override
        public void onEndMonitorClick(View view, int position) {
            callBack.openCustomDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record id is read when the dialog is confirmed, from whichever row is at
                    // position at that time.
                    mPresenter.takeOffBpMachine(beans.get(position).recordId);
                }
            });
        }
    };

}
