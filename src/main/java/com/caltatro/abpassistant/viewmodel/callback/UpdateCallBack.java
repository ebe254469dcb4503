/*
 * Lists what an update flow needs from its host: version info by key, a storage permission check,
 * opening a file and progress display.
 */
package com.caltatro.abpassistant.viewmodel.callback;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;
import com.caltatro.abpassistant.common.core.module.VersionInfo;

public interface UpdateCallBack extends BaseCallBack {

    VersionInfo getIntentData(String key);

    void verifyStoragePermissions();

    void openFile(String fileName);

    void setProgressForHorizontalProgressBar(int progress);
}
