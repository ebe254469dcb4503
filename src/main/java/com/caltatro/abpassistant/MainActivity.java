/*
 * Hosts the main screen. Data binding ties MainViewModel to the layout, and the view model drives
 * the screen back through the MainCallBack methods here: progress, toasts, the relist dialog,
 * starting screens and downloading a file. Tabs are fragments kept in the fragment manager under
 * their tab name. chooseTab hides the other tab, then either adds the chosen one, built from the
 * class the bundle listing registers for its action, or shows it again, and then flips the view
 * model's two tab flags. The binding and view model are set in initView, and the callbacks that
 * touch them rely on it having run.
 */
package com.caltatro.abpassistant;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.taobao.atlas.bundleInfo.AtlasBundleInfoGenerator;
import android.taobao.atlas.bundleInfo.BundleListing;
import android.widget.Toast;

import com.caltatro.abpassistant.common.core.base.BaseActivity;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.databinding.ActivityMainBinding;
import com.caltatro.abpassistant.utlis.FileDownloader;
import com.caltatro.abpassistant.viewmodel.MainViewModel;
import com.caltatro.abpassistant.viewmodel.callback.MainCallBack;

import java.io.File;

/**
 * The main screen: the Custody and Me tabs, each the remote fragment the bundle listing names for
 * its action, and the scan button. Its view model checks for updates and keeps the heartbeat.
 */
public class MainActivity extends BaseActivity implements MainCallBack {

    /**
     * Each name is both the fragment tag and the module string chooseTab compares, so a tab
     * missing from this array is never hidden when another is chosen.
     */
    private static final String[] TABS = {"Custody", "Me"};

    private ActivityMainBinding binding;
    private MainViewModel viewModel;
    /**
     * Read once when the activity is constructed; remoteFragment searches it each time a tab is
     * opened for the first time.
     */
    private final BundleListing bundleListing = AtlasBundleInfoGenerator.generateBundleInfo();

    @Override
    protected ViewDataBinding getViewDataBinding() {
        return DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        binding = (ActivityMainBinding) viewDataBinding;
        viewModel = new MainViewModel(this);
        binding.setViewModel(viewModel);
        // Opens the Custody tab at start; the view model must already exist, since chooseTab sets
        // its tab flags.
        chooseTab("Custody", "atlas.fragment.intent.action.CustodyFragment");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view model is torn down only when the screen is leaving for good, so an ordinary
        // pause, such as another screen opening on top, keeps it running.
        if (isFinishing()) {
            viewModel.onDestroy();
        }
    }

    @Override
    public void chooseTab(String module, String name) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every other tab already added and leaves the chosen one alone; a tab never opened
        // has no fragment yet and is skipped.
        for (String tab : TABS) {
            Fragment other = fm.findFragmentByTag(tab);
            if (other != null && !tab.equals(module)) {
                ft.hide(other);
            }
        }
        Fragment fragment = fm.findFragmentByTag(module);
        // On the first visit the fragment is built from the bundle's registered class and tagged
        // with the module name, so later visits find it and show it instead of creating a second
        // one.
        if (fragment == null) {
            ft.add(R.id.fragment_container, Fragment.instantiate(this, remoteFragment(name)), module);
        } else {
            ft.show(fragment);
        }
        // Commits at once instead of queueing, so a following chooseTab finds the fragment by its
        // tag. Example: chooseTab("Me", action) after start hides Custody, adds Me, then sets
        // mTabMonitoring false and mTabMe true.
        ft.commitNow();
        viewModel.mTabMonitoring.set("Custody".equals(module));
        viewModel.mTabMe.set("Me".equals(module));
    }

    /** The fragment class a bundle registers for the action. */
    private String remoteFragment(String action) {
        // Returns the class from the first bundle that registers the action; if none does, the
        // exception stops the tab from opening.
        for (BundleListing.BundleInfo bundle : bundleListing.bundles.values()) {
            if (bundle.remoteFragments.containsKey(action)) {
                return bundle.remoteFragments.get(action);
            }
        }
        throw new IllegalArgumentException("No bundle has the fragment " + action);
    }

    @Override
    public void logoutDialog() {
        Utils.RelistDialog(this);
    }

    @Override
    public String getResourcesByString(int id) {
        return getResources().getString(id);
    }

    @Override
    public int getVersionCode() {
        try {
            // If the package info can't be found, 0 is returned instead of an exception.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public File getExternalCacheDirByFile() {
        return getExternalCacheDir();
    }

    @Override
    public void downLoadApk(String path, String fileName, String url, FileDownloader.DownloadListener downloadListener) {
        // Any old file with the same name is deleted first so the download writes a new one; the
        // download then runs on its own thread and reports only through the listener.
        File file = new File(path, fileName);
        if (file.exists()) {
            file.delete();
        }
        new Thread(new FileDownloader(file.getAbsolutePath(), url, downloadListener)).start();
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismisDialog();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        intent.setClassName(this, className);
        startActivity(intent);
    }
}
