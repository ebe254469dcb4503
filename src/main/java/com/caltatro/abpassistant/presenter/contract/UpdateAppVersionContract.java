package com.caltatro.abpassistant.presenter.contract;

import com.caltatro.abpassistant.common.core.http.BaseView;
import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.VersionInfo;

/**
 * describe:填充和绑定的数据
 */

public interface UpdateAppVersionContract {

    /**
     * 数据用这个接口来填充
     */
    interface View extends BaseView {
        // 设置apk下载更新包
        void showContect(SmoListHttpResponse<VersionInfo> response);

        // 设置心跳
        void showHeartbeat(BasisInfo basisInfo);
    }
}
