/*
 * Adds a permission check that TcpAndClauseViewModel runs before opening either document page.
 */
package com.caltatro.abpassistant.me.viewmodel.callback;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;

public interface TcpAndClauseCallBack extends BaseCallBack {

    /**
     * 检查所需权限
     * @return 是否已获得权限
     */
    boolean checkPermission();
}
