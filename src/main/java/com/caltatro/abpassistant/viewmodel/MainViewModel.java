/*
 * Main screen view model. On construction it asks the presenter for version info for the app's
 * package and starts a heartbeat request every five seconds. showContect either opens
 * UpdateActivity with the first VersionInfo when its version code is above the installed one, or
 * uses a second entry to download two patch files into the external cache directory. A heartbeat
 * or error of INVALID_TICKET shows the logout dialog; the heartbeat path also posts an event bus
 * message and stops polling. onDestroy stops polling too.
 */
package com.caltatro.abpassistant.viewmodel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.util.Log;
import android.view.View;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.http.response.SmoListHttpResponse;
import com.caltatro.abpassistant.common.core.module.BasisInfo;
import com.caltatro.abpassistant.common.core.module.VersionInfo;
import com.caltatro.abpassistant.presenter.UpdateAppVersionPresenter;
import com.caltatro.abpassistant.presenter.contract.UpdateAppVersionContract;
import com.caltatro.abpassistant.ui.UpdateActivity;
import com.caltatro.abpassistant.utlis.FileDownloader;
import com.caltatro.abpassistant.viewmodel.callback.MainCallBack;

import java.io.File;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class MainViewModel extends BaseViewModel<UpdateAppVersionPresenter> implements UpdateAppVersionContract.View {

    /**
     * Observable tab flags start with the monitoring tab selected; this class never changes them.
     */
    public final ObservableBoolean mTabMonitoring = new ObservableBoolean(true);
    public final ObservableBoolean mTabMe = new ObservableBoolean(false);

    private MainCallBack callBack;

    public static final String KEY_INFO = "key_info";

    /**
     * Created in initData and shut down in onDestroy, or earlier when a heartbeat reports
     * INVALID_TICKET.
     */
    private ScheduledExecutorService scheduledThreadPool;

    public MainViewModel(MainCallBack callBack) {
        this.callBack = callBack;
        // initData uses mPresenter, so it must already be set when this constructor body runs.
        initData();
    }

    private void initData() {

        mPresenter.getAppVersion("com.caltatro.abpassistant");

        //开启定时任务
        scheduledThreadPool = Executors.newScheduledThreadPool(5);
        // With a fixed delay, each five seconds counts from the end of one heartbeat to the start
        // of the next, so runs never overlap even with five threads.
        scheduledThreadPool.scheduleWithFixedDelay(timerTask, 1, 5, TimeUnit.SECONDS); //参数：1.任务体 2.首次执行的延时时间 3.任务执行间隔 4.间隔时间单位

    }

    @Override
    public void onDestroy() {
        // After shutdown, no further periodic heartbeat runs are started.
        scheduledThreadPool.shutdown();
        super.onDestroy();
    }

    @Override
    protected UpdateAppVersionPresenter getPresenter() {
        return new UpdateAppVersionPresenter();
    }

    @Override
    public void showContect(SmoListHttpResponse<VersionInfo> versionInfo) {
        // Only the code "00000" is handled; any other code is ignored.
        if (versionInfo.code.equals("00000")) {
            try {
                // The installed version code is compared with the first entry. For example,
                // installed 12 against entry 13 opens UpdateActivity, while installed 13 moves on
                // to the patch branch if at least two entries exist.
                int code = callBack.getVersionCode();
                Log.e("versionInfo-->>", code + "||" + versionInfo.result.toString());
                //弹安装新版本的框
                if (code < versionInfo.result.get(0).getVersionCode()) {
                    //打开新窗口--更新app
                    Intent intent = new Intent();
                    // Passed under KEY_INFO, the same key string UpdateViewModel reads back.
                    intent.putExtra(KEY_INFO, versionInfo.result.get(0));
                    callBack.intentStartActivity(intent, UpdateActivity.class);
                } else if (versionInfo.result.size() >= 2) {
                    // The second entry supplies both patch names and URLs; both files are saved in
                    // the external cache directory.
                    File file = callBack.getExternalCacheDirByFile();
                    String saveFile = file.getAbsolutePath();
                    String dexPatchUrl = versionInfo.result.get(1).getDexPatchUrl();
                    String tpatchUrl = versionInfo.result.get(1).getTpatchUrl();

                    // The two downloads start independently with empty progress handlers; only a
                    // failed dex patch is logged.
                    callBack.downLoadApk(saveFile, versionInfo.result.get(1).getDexPatchName(), dexPatchUrl, new FileDownloader.DownloadListener() {
                        @Override
                        public void onProgressChange(String tag, int totalSize, int currentSize) {

                        }

                        @Override
                        public void onDownloadFinish(String tag, FileDownloader.DownloadResult downloadResult) {
                            if (downloadResult == FileDownloader.DownloadResult.FAILED) {
                                Log.e("小版本--", "小版本更新失败！！");
                            }
                        }
                    });

                    callBack.downLoadApk(saveFile, versionInfo.result.get(1).getTpatchName(), tpatchUrl, new FileDownloader.DownloadListener() {
                        @Override
                        public void onProgressChange(String tag, int totalSize, int currentSize) {

                        }

                        @Override
                        public void onDownloadFinish(String tag, FileDownloader.DownloadResult downloadResult) {
                            if (downloadResult == FileDownloader.DownloadResult.FAILED) {

                            }
                        }
                    });
                }
            } catch (Exception e) {
                // An empty result list throws from get(0) and ends here, where it is only printed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showHeartbeat(BasisInfo info) {
        // Non-"00000" codes other than INVALID_TICKET are ignored.
        if (!info.code.equals("00000")) {
            if (info.code.equals("INVALID_TICKET")) {
                // Shows the logout dialog, then posts a String event tagged INVALID_TICKET for
                // subscribers to that tag.
                callBack.logoutDialog();
                //执行退出EventBus
                EventBus.getDefault().post("用户被顶号", "INVALID_TICKET");

                // Stops further heartbeats after the forced logout.
                scheduledThreadPool.shutdown();
            }
        }

    }

    @Override
    public void showError(String msg) {
        // Only the message INVALID_TICKET is handled here; unlike the heartbeat path, polling
        // keeps running.
        if (msg.equals("INVALID_TICKET")) {
            callBack.logoutDialog();
        }
    }


    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches by view id. The tab ids pass a tab name and action string to chooseTab,
            // and the scan image starts an activity by class name with a localized title.
            int i = v.getId();
            if (i == R.id.tab_custody) {
                callBack.chooseTab("Custody", "atlas.fragment.intent.action.CustodyFragment");
            } else if (i == R.id.tab_me) {
                callBack.chooseTab("Me", "atlas.fragment.intent.action.MeFragment");
            } else if (i == R.id.scan_image) {
                //调取扫描机
                Intent intent = new Intent();
                intent.putExtra("title", callBack.getResourcesByString(R.string.scanTitle));
                callBack.intentStartActivity(intent, "com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity");
            }
        }
    };


    /**
     * Used only as a Runnable for the scheduled pool; each run asks the presenter for a heartbeat
     * on a pool thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            mPresenter.getHeartbeat();
        }
    };

}
