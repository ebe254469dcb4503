/*
 * Drives the main screen in Robolectric, mostly after logIn has stored a session from port 18080.
 * The tests cover tab switching and the scan button, the update offer with its download and its
 * failure, and the patch download when no newer release exists. They also cover the session ending
 * when the same account logs in elsewhere, and the heartbeat stopping. Replies arrive
 * asynchronously, so results are polled through waitFor, started and nextStarted rather than
 * asserted at once. Every test but the last opens screens through launch so that the base class
 * tears them down.
 */
package com.caltatro.abpassistant;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.caltatro.abpassistant.common.core.module.VersionInfo;
import com.caltatro.abpassistant.common.utils.PathConfig;
import com.caltatro.abpassistant.me.fragment.MeFragment;
import com.caltatro.abpassistant.monitoring.activity.SearchActivity;
import com.caltatro.abpassistant.monitoring.fragment.CustodyFragment;
import com.caltatro.abpassistant.ui.UpdateActivity;
import com.caltatro.abpassistant.viewmodel.MainViewModel;
import com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs and scan, update, heartbeat and forced logout. */
public class MainActivityTest extends AppTestCase {

    /**
     * Custody is the tab shown first; tapping Me must select Me and only hide the Custody
     * fragment, not remove it.
     */
    @Test
    public void tabsShowTheirRemoteFragmentsAndScanOpensTheCapture() throws Exception {
        logIn("doctor");
        MainActivity main = launch(MainActivity.class, new Intent());
        Fragment custody = main.getSupportFragmentManager().findFragmentByTag("Custody");
        assertTrue(custody instanceof CustodyFragment && custody.isVisible());
        assertTrue(main.findViewById(R.id.tab_custody).isSelected());

        main.findViewById(R.id.tab_me).performClick();
        // The click takes effect through the looper, so the selection is waited for rather than
        // asserted at once.
        waitFor("the Me tab", () -> main.findViewById(R.id.tab_me).isSelected());
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("Me");
        assertTrue(me instanceof MeFragment && me.isVisible());
        assertTrue(custody.isHidden());
        assertFalse(main.findViewById(R.id.tab_custody).isSelected());

        main.findViewById(R.id.scan_image).performClick();
        // started discards any other intents recorded first, such as the update offer, until one
        // for CaptureActivity appears.
        Intent capture = started(main, CaptureActivity.class);
        assertEquals("扫描设备二维码", capture.getStringExtra("title"));
    }

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        logIn("doctor");
        MainActivity main = launch(MainActivity.class, new Intent());
        // With the installed version older than the server's release, MainActivity starts
        // UpdateActivity by itself and passes the release in key_info.
        Intent offer = started(main, UpdateActivity.class);
        VersionInfo release = (VersionInfo) offer.getSerializableExtra("key_info");
        // The release is versionCode 6; withoutANewerReleaseThePatchesDownload raises the
        // installed versionCode to this value so that no offer is made.
        assertEquals(6, release.getVersionCode());

        // Robolectric only records started intents, so the offer is launched here as a real
        // screen.
        UpdateActivity update = launch(UpdateActivity.class, offer);
        assertEquals(release.getVersionContent(), ((TextView) update.findViewById(R.id.update_info)).getText().toString());
        update.findViewById(R.id.update_btn).performClick();
        // Starting the download swaps the button for the progress bar.
        waitFor("the bar", () -> update.findViewById(R.id.new_version_progress).isShown());
        assertFalse(update.findViewById(R.id.update_btn).isShown());
        // The install is an ACTION_VIEW intent for the APK type whose URI uses the app's
        // FileProvider authority; this is why the base class clears FileProvider's root cache
        // between tests.
        Intent install = started(update, "the install", intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.caltatro.abpassistant.fileProvider", install.getData().getAuthority());
        // The file is named after the versionCode, and 64 * 1024 = 65536 bytes is the complete
        // expected download.
        assertEquals(64 * 1024, new File(PathConfig.getTempFile(), "caltatro_6.apk").length());
        assertTrue(update.isFinishing());
    }

    @Test
    public void aFailedDownloadSaysSoAndInstallsNothing() {
        // Gson sets only versionCode and apkUrl, so every other field keeps its default; this test
        // expects the download from that URL to fail.
        VersionInfo missing = new com.google.gson.Gson().fromJson(
                "{\"versionCode\":7,\"apkUrl\":\"http://127.0.0.1:18080/files/abp-1.0.7.apk\"}", VersionInfo.class);
        UpdateActivity update = launch(UpdateActivity.class, new Intent().putExtra("key_info", missing));
        update.findViewById(R.id.update_btn).performClick();
        // The failure comes back asynchronously as a toast, after which the screen must be
        // finishing.
        waitFor("the failure", () -> "下载失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(update.isFinishing());
        // A failed download may leave no caltatro_7.apk in the temp folder.
        assertFalse(new File(PathConfig.getTempFile(), "caltatro_7.apk").exists());
    }

    @Test
    public void withoutANewerReleaseThePatchesDownload() throws Exception {
        logIn("doctor");
        PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        installed.versionCode = 6;
        // Registering the package again with versionCode 6 makes the app as new as the release, so
        // no offer is made and the patch path runs instead.
        shadowOf(app.getPackageManager()).installPackage(installed);
        MainActivity main = launch(MainActivity.class, new Intent());
        File dexPatch = new File(app.getExternalCacheDir(), "abp-1.0.5.dexpatch");
        File tpatch = new File(app.getExternalCacheDir(), "abp-1.0.5.tpatch");
        // Both patch files land in the external cache at 65536 bytes each; the test waits until
        // both reach that length.
        waitFor("the patches", () -> dexPatch.length() == 64 * 1024 && tpatch.length() == 64 * 1024);
        // A null here means no screen, and so no update offer, was started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLoginElsewhereEndsTheSessionOnEveryScreen() throws Exception {
        logIn("doctor");
        MainActivity main = launch(MainActivity.class, new Intent());
        SearchActivity search = launch(SearchActivity.class, new Intent());
        // Real time passes so the heartbeat thread can reach the server once with the still-valid
        // token.
        Thread.sleep(1500);
        // The condition is always true, so this only idles the looper once to deliver pending
        // replies.
        waitFor("the first heartbeat", () -> true);
        assertEquals(null, dialogText());

        // The server issues a new token for the same account while the app's session stays
        // untouched; the app must notice this on a later heartbeat.
        logInElsewhere("doctor");
        // Both open screens show the re-login alert, so exactly two matching AlertDialogs must
        // appear among all dialogs shown.
        waitFor("the re-login dialogs", () -> ShadowDialog.getShownDialogs().stream().filter(dialog ->
                dialog instanceof android.app.AlertDialog && "您的账号已在其他设备登录，请重新登录".equals(
                        String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage()))).count() == 2);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the latest alert opens LoginActivity, clears the token and finishes both
        // screens.
        started(main, com.caltatro.abpassistant.account.activity.LoginActivity.class);
        assertEquals(null, com.caltatro.abpassistant.common.app.App.getAccessToken());
        assertTrue(main.isFinishing() && search.isFinishing());
    }

    @Test
    public void theHeartbeatStopsWithTheMainScreen() throws Exception {
        logIn("doctor");
        // This test builds the controller directly instead of using launch, so the destroy below
        // is this screen's only teardown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The pool is private to MainViewModel and reached through MainActivity's viewModel field;
        // renaming either field breaks this test.
        Field model = MainActivity.class.getDeclaredField("viewModel");
        Field pool = MainViewModel.class.getDeclaredField("scheduledThreadPool");
        model.setAccessible(true);
        pool.setAccessible(true);
        ExecutorService heartbeat = (ExecutorService) pool.get(model.get(controller.get()));
        assertFalse(heartbeat.isShutdown());
        controller.get().finish();
        // The full lifecycle down to destroy must shut the heartbeat pool down.
        controller.pause().stop().destroy();
        assertTrue(heartbeat.isShutdown());
    }
}
