package com.caltatro.abpassistant.common.core.http;

/**
 * Desc:网络请求接口类;
 */
public interface HttpHelper {
}
