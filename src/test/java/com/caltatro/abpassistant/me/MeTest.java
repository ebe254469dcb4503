/*
 * Exercises the Me tab and the terms screens by clicking real views in a logged-in doctor session,
 * then checking the screens started, the toasts, the dialogs and the server state. meTab is the
 * shared entry point: it logs in, launches the main screen, switches to the Me tab and waits until
 * the staff name is shown. The document tests depend on App.isLoadX5 turning true after the first
 * tap. Until it does, a tap only yields a loading toast, so each document path clicks twice.
 */
package com.caltatro.abpassistant.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.account.activity.LoginActivity;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.utils.PreUtils;
import com.caltatro.abpassistant.me.activity.PrivacyPolicyActivity;
import com.caltatro.abpassistant.me.activity.TcpAndClauseActivity;
import com.caltatro.abpassistant.me.activity.UserTcpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, logout, the terms pages from Me and from the login screen. */
public class MeTest extends AppTestCase {

    /**
     * Returns the main screen with the Me tab visible; waiting for staff_name to be shown keeps
     * callers from reading views before the tab has switched.
     */
    private MainActivity meTab() throws Exception {
        logIn("doctor");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_me).performClick();
        waitFor("the Me tab", () -> main.findViewById(R.id.staff_name).isShown());
        return main;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheStoredStaff() throws Exception {
        MainActivity main = meTab();
        waitFor("the staff", () -> text(main, R.id.staff_name).equals("王医生"));
        assertEquals(Arrays.asList("王医生", "13800000001", "第一人民医院", "心内科"), Arrays.asList(text(main, R.id.staff_name),
                text(main, R.id.mobile_phone), text(main, R.id.unit_name), text(main, R.id.department_name)));
    }

    @Test
    public void logoutAsksThenEndsTheSession() throws Exception {
        MainActivity main = meTab();
        // The token is kept so the cancel path can be shown to leave it unchanged, and so the
        // server can later be asked whether this same token still works.
        String token = App.getAccessToken();
        main.findViewById(R.id.out_in_button).performClick();
        assertEquals("确定退出登录吗?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(token, App.getAccessToken());

        main.findViewById(R.id.out_in_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        started(main, LoginActivity.class);
        assertEquals("退出登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, App.getAccessToken());
        assertEquals("", PreUtils.getString(app, "accessToken", ""));
        assertEquals(null, App.staffRelatedUnitEntity.staffName);
        // Checks the server side: a heartbeat sent with the old token must now be refused, which
        // shows that logout ended the session remotely as well as on the device.
        assertEquals("INVALID_TICKET", get("api/v2/common/getHeartbeat?accessToken=" + token).get("code").getAsString());
    }

    @Test
    public void theTermsPagesShowTheCopiedDocuments() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.ll_tcp_clause).performClick();
        TcpAndClauseActivity terms = launch(TcpAndClauseActivity.class, started(main, TcpAndClauseActivity.class));
        terms.findViewById(R.id.ll_user_tcp).performClick();
        // The first tap only reports that the preview is still loading; waiting for App.isLoadX5
        // lets the second tap open the document.
        assertEquals("首次预览加载中，请稍后重试", ShadowToast.getTextOfLatestToast());
        waitFor("the documents", () -> App.isLoadX5);

        terms.findViewById(R.id.ll_user_tcp).performClick();
        UserTcpActivity agreement = launch(UserTcpActivity.class, started(terms, UserTcpActivity.class));
        // The reader view shows the file name, a blank line, then the file's content, so one
        // string comparison checks both which document was opened and what was read.
        assertEquals("userAgreement.pdf\n\nUser Agreement (placeholder)", text(agreement, R.id.tcp_reader_view));
        agreement.findViewById(R.id.button_back).performClick();
        assertTrue(agreement.isFinishing());

        terms.findViewById(R.id.ll_privacy_policy).performClick();
        PrivacyPolicyActivity privacy = launch(PrivacyPolicyActivity.class, started(terms, PrivacyPolicyActivity.class));
        assertEquals("privacyPolicy.pdf\n\nPrivacy Policy (placeholder)", text(privacy, R.id.privacy_reader_view));
        privacy.findViewById(R.id.button_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void withoutStoragePermissionTheSettingsDialogShows() throws Exception {
        logIn("doctor");
        // Storage permission is denied before the screen opens, so tapping a document makes the
        // screen request it with code 102.
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        TcpAndClauseActivity terms = launch(TcpAndClauseActivity.class, new Intent());
        terms.findViewById(R.id.ll_privacy_policy).performClick();
        assertEquals(102, shadowOf(terms).getLastRequestedPermission().requestCode);
        // An interrupted request brings no results: nothing happens on either screen.
        terms.onRequestPermissionsResult(102, new String[0], new int[0]);
        launch(LoginActivity.class, new Intent()).onRequestPermissionsResult(102, new String[0], new int[0]);
        assertEquals(null, dialogText());
        // A real denial must bring up the settings dialog and leave App.isLoadX5 false, so no
        // document load starts.
        terms.onRequestPermissionsResult(102, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据", dialogText());
        assertEquals(false, App.isLoadX5);
    }

    @Test
    public void theLoginScreensLinksOpenTheSamePages() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        TextView links = login.findViewById(R.id.tv_privacy_policy);
        // The login screen's policy line must carry exactly two clickable spans; the started
        // screens below show the first opens the agreement and the second the privacy policy.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        waitFor("the documents", () -> App.isLoadX5);
        spans[0].onClick(links);
        started(login, UserTcpActivity.class);
        spans[1].onClick(links);
        started(login, PrivacyPolicyActivity.class);
    }
}
