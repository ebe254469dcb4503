/*
 * Declares what a view model can ask its host to do: switch tabs, show a logout dialog, read
 * string resources, version code and cache directory, and download an APK.
 */
package com.caltatro.abpassistant.viewmodel.callback;

import com.caltatro.abpassistant.common.core.base.BaseCallBack;
import com.caltatro.abpassistant.utlis.FileDownloader;

import java.io.File;

public interface MainCallBack extends BaseCallBack {

    void chooseTab(String module, String name);

    void logoutDialog();

    String getResourcesByString(int id);

    int getVersionCode();

    File getExternalCacheDirByFile();

    void downLoadApk(String url, String path, String fileName, FileDownloader.DownloadListener downloadListener);

}
