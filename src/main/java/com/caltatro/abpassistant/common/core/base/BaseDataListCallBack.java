package com.caltatro.abpassistant.common.core.base;

/**
 * A screen with a paged list: closes its refresh and load-more indicators.
 */
public interface BaseDataListCallBack extends BaseCallBack {

    /**
     * Each of these closes one of the list's refresh or load-more indicators.
     */
    void finishLoadMore(boolean b);

    void finishLoadNoMoreData(boolean b);

    void finishRefresh(boolean b);
}
