package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (SmartRefreshLayout 1.x is not on Maven
 * Central): the type the refresh and load-more listeners receive.
 */
public interface RefreshLayout {
}
