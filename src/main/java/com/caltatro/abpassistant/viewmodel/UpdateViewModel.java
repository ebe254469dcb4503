/*
 * Drives the update screen. It reads the VersionInfo passed under KEY_INFO and shows its content
 * text. The update button hides the controls, shows a progress bar and downloads the APK on a new
 * thread through FileDownloader. Progress becomes a percentage with a floor of 3. When the
 * download ends, a failure shows a toast and the activity finishes either way. On success,
 * downLoadApk's wrapper then asks the callback to open the file. The close button just finishes.
 */
package com.caltatro.abpassistant.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.module.VersionInfo;
import com.caltatro.abpassistant.common.utils.PathConfig;
import com.caltatro.abpassistant.presenter.WelcomePresenter;
import com.caltatro.abpassistant.utlis.FileDownloader;
import com.caltatro.abpassistant.viewmodel.callback.UpdateCallBack;

import java.io.File;

public class UpdateViewModel extends BaseViewModel {

    public static final String KEY_INFO = "key_info";

    /**
     * With version code 15, the APK is saved as "caltatro_15.apk" in PathConfig's temp directory.
     */
    private static final String APK_NAME = "caltatro_";

    private UpdateCallBack callBack;

    private VersionInfo versionInfo;

    /**
     * The three flags switch together on the update button: the button and close image hide, and
     * the progress bar shows.
     */
    public final ObservableBoolean isShowUpdateBtn = new ObservableBoolean(true);

    public final ObservableBoolean isShowCloseImg = new ObservableBoolean(true);

    public final ObservableBoolean isShowProgressBar = new ObservableBoolean(false);

    /**
     * This default text is replaced by the version content when it is not null.
     */
    public final ObservableField<String> updateInfoTv = new ObservableField<String>("当前有最新版本是否更新,是否尝试更新一下呢");

    public UpdateViewModel(UpdateCallBack callBack) {
        this.callBack = callBack;
        initData();
    }

    private void initData() {
        // Permissions are requested before the intent data is read; versionInfo must be present,
        // since it is dereferenced at once.
        callBack.verifyStoragePermissions();
        versionInfo = callBack.getIntentData(KEY_INFO);
        if (versionInfo.getVersionContent() != null) {
            updateInfoTv.set(versionInfo.getVersionContent());
        }
    }

    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.update_btn) {
                isShowUpdateBtn.set(false);
                isShowCloseImg.set(false);
                isShowProgressBar.set(true);
                downLoadApk(versionInfo, new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgressChange(String tag, int totalSize, int currentSize) {
                        // Float division: 512 of 2048 bytes gives 0.25, which becomes 25; values
                        // under 3 are shown as 3 so the bar is visible from the start.
                        float process = (float) currentSize / totalSize;
                        int processInt = (int) (100.0F * process);
                        if (processInt < 3) {
                            processInt = 3;
                        }
                        callBack.setProgressForHorizontalProgressBar(processInt);
                    }

                    @Override
                    public void onDownloadFinish(String tag, FileDownloader.DownloadResult downloadResult) {
                        if (downloadResult == FileDownloader.DownloadResult.FAILED) {
                            callBack.toast("下载失败", Toast.LENGTH_SHORT);
                        }
                        // Finishes on both outcomes, after the toast on failure.
                        callBack.finishActivity();
                    }
                });
            } else if (i == R.id.new_version_close) {
                callBack.finishActivity();
            }
        }
    };


    /**
     * 下载apk
     */
    public void downLoadApk(final VersionInfo versionInfo, final FileDownloader.DownloadListener downloadListener) {
        final File localPathFile = new File(PathConfig.getTempFile(), APK_NAME + versionInfo.getVersionCode() + ".apk");
        // A file already at the target name is deleted; FileDownloader writes to a ".tmp" sibling
        // and renames it here when done.
        if (localPathFile.exists()) {
            localPathFile.delete();
        }
        FileDownloader fileDownloader = new FileDownloader(localPathFile.getAbsolutePath(), versionInfo.getApkUrl(), new FileDownloader.DownloadListener() {
            @Override
            public void onProgressChange(String tag, int totalSize, int currentSize) {
                //处理进度回调函数
                downloadListener.onProgressChange(tag, totalSize, currentSize);
            }

            // The caller's listener runs first, and in this class it finishes the activity;
            // openFile is asked for afterwards, on success only.
            @Override
            public void onDownloadFinish(String tag, FileDownloader.DownloadResult downloadResult) {
                //处理完成回调函数
                downloadListener.onDownloadFinish(tag, downloadResult);
                if (downloadResult == FileDownloader.DownloadResult.SUCCESSFUL) {
                    //安装
                    callBack.openFile(localPathFile.getAbsolutePath());
                }
            }
        });
        //开启线程下载
        new Thread(fileDownloader).start();
    }


    /**
     * No presenter is created for this screen, and showError does nothing.
     */
    @Override
    protected WelcomePresenter getPresenter() {
        return null;
    }

    @Override
    public void showError(String msg) {

    }
}
