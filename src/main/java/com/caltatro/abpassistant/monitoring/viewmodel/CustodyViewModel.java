/*
 * Shows a paged list of monitoring records with pull-to-refresh and load-more. Refresh resets page
 * to 1 and clears beans, and load-more asks for the current page. showContect appends the reply,
 * advances page and tells the host which gesture to finish, using the shared isLoad flag set by
 * whichever listener ran last. Tapping a row opens the details screen with the record under
 * "Bean". Ending monitoring asks for confirmation before calling the presenter, and a successful
 * reply triggers a refresh.
 */
package com.caltatro.abpassistant.monitoring.viewmodel;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.BpRecordList;
import com.caltatro.abpassistant.common.core.module.WearMachineSectionBean;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.activity.CustodyDetailsActivity;
import com.caltatro.abpassistant.monitoring.activity.SearchActivity;
import com.caltatro.abpassistant.monitoring.adapter.CustodyAdapter;
import com.caltatro.abpassistant.monitoring.presenter.CustodyPresenter;
import com.caltatro.abpassistant.monitoring.presenter.contract.CustodyContract;
import com.caltatro.abpassistant.monitoring.viewmodel.callback.CustodyCallBack;

import java.util.List;

public class CustodyViewModel extends BaseViewModel<CustodyPresenter> implements CustodyContract.View {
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
    public final ObservableList<WearMachineSectionBean> beans = new ObservableArrayList<>();
    /**
     * 是否无记录
     */
    public final ObservableBoolean isShowNoMonitorLayout = new ObservableBoolean(false);

    public CustodyViewModel(CustodyCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected CustodyPresenter getPresenter() {
        return new CustodyPresenter();
    }


    @Override
    public void showContect(BpRecordList bpRecordList) {
        // A total of 0 shows the empty layout and a toast, but the reply still goes through the
        // finish and page checks below.
        if (bpRecordList.total == 0) {
            callBack.toast("暂无数据", Toast.LENGTH_SHORT);
            isShowNoMonitorLayout.set(true);
        }
        // 有数据时追加到列表
        if (bpRecordList != null && bpRecordList.records != null && bpRecordList.records.size() > 0) {
            isShowNoMonitorLayout.set(false);
            page++;
            beans.addAll(WearMachineSectionBean.getData(bpRecordList.records));
        }

        // isLoad stays true after a load-more until the next refresh resets it, so it always
        // reflects the most recent gesture.
        if (isLoad) {
            callBack.finishLoadMore(true);
        } else {
            callBack.finishRefresh(true);
        }
        // 总页数
        totalPage = bpRecordList.pages;
        // For example, with pages = 3, the third successful reply raises page to 4, which exceeds
        // 3, so load-more is switched off. If pages is 0, page 1 already exceeds it and load-more
        // ends at once.
        if (page > totalPage) {
            callBack.finishLoadNoMoreData(true);
        }
    }

    @Override
    public void showTakeOffBpMachine(BasisInfo info) {
        // Only the code "00000" shows the success toast and asks the host to auto-refresh the
        // list; other codes are ignored.
        if (info.code.equals("00000")) {
            callBack.toast("设备摘机成功", Toast.LENGTH_SHORT);
            callBack.autoRefresh();
        }
    }

    @Override
    public void showError(String msg) {
        // The pending refresh or load-more is ended as failed before the message is matched, so
        // the gesture finishes even for unmatched messages.
        callBack.hideProgress();
        // 是否为加载更多
        if (isLoad) {
            callBack.finishLoadMore(false);
        } else {
            callBack.finishRefresh(false);
        }
        // The first match wins, and messages that match none of the four rules show nothing.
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
     * These two adapters attach the view model's refresh and load-more listeners to the
     * SmartRefreshLayout through layout attributes.
     */
    @BindingAdapter("onRefreshListener")
    public static void smartRefreshListener(SmartRefreshLayout smartRefreshLayout, OnRefreshListener onRefreshListener) {
        smartRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    @BindingAdapter("onLoadMoreListener")
    public static void smartLoadMoreListener(SmartRefreshLayout smartRefreshLayout, OnLoadMoreListener onLoadMoreListener) {
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    /**
     * Passes the bound list to the CustodyAdapter, and does nothing while no adapter is attached.
     */
    @BindingAdapter("custodyListItems")
    public static void setItems(RecyclerView recyclerView,
                                List<WearMachineSectionBean> items) {
        CustodyAdapter adapter = (CustodyAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setWearMachineRecord(items);
        }
    }

    /**
     * 跳转搜索界面
     */
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.search_image) {
                Intent intent = new Intent();
                callBack.intentStartActivity(intent, SearchActivity.class);
            }
        }
    };


    /**
     * 上拉加载
     */
    public final OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Requests the page number left by the last successful reply. It passes null as the
            // third argument, where the search screen passes its keyword.
            isLoad = true;
            // 请求网络数据
            mPresenter.getPageWearMachineRecord(page, rows, null);
        }
    };

    /**
     * 下拉刷新
     */
    public final OnRefreshListener onRefreshListener = new OnRefreshListener() {
        // Resets paging and clears the list before the request, so the reply builds a fresh list
        // from page 1.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // 重置
            page = 1;
            // 未加载
            isLoad = false;
            // 清理数据
            beans.clear();
            // 请求网络数据
            mPresenter.getPageWearMachineRecord(page, rows, null);
        }
    };

    /**
     * 详情
     */
    public final CustodyAdapter.OnItemClickListener onItemClickListener = new CustodyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent start = new Intent();
            // The details screen reads this extra back as "Bean" and casts it to
            // BpRecordList.Records, so entity must be of that type.
            start.putExtra("Bean", beans.get(position).entity);
            callBack.intentStartActivityForResult(start, 100, CustodyDetailsActivity.class);
        }

        @Override
        public void onEndMonitorClick(View view, int position) {
            // The record id is looked up only when the dialog is confirmed, so position must still
            // point at the same row at that time.
            callBack.openCustomDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.takeOffBpMachine(beans.get(position).entity.recordId);
                }
            });
        }
    };
}
