/*
 * Exercises the login screen through its views: a correct password, an empty or wrong input, a
 * first login, the hidden five-tap server switch and a double back press. The private logIn
 * launches a fresh LoginActivity on each call, types the name and password, and taps sign-in
 * without waiting, so one test can log in several times. Results are read from dialogs, toasts,
 * the stored token and the next started intent. Requests go to port 18080 until a test switches to
 * 18081.
 */
package com.caltatro.abpassistant.account;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.account.activity.LoginActivity;
import com.caltatro.abpassistant.account.activity.NewPasswordActivity;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.utils.PreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    /**
     * Holds the screen from the latest logIn call; each call replaces it.
     */
    private LoginActivity login;

    /**
     * Unlike the base logIn(String), this one goes through the screen and returns before any
     * reply.
     */
    private void logIn(String name, String password) {
        login = launch(LoginActivity.class, new Intent());
        // Idles the looper once so that work the screen has posted runs before typing.
        waitFor("the form", () -> true);
        ((TextView) login.findViewById(R.id.name_et)).setText(name);
        ((TextView) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.sign_in_button).performClick();
    }

    /**
     * Taps ok on the latest dialog, which must be the app's custom dialog with an ok view.
     */
    private void tapOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    @Test
    public void rightPasswordSavesTheSessionAndOpensMain() {
        logIn("doctor", "123456");
        // nextStarted waits for the reply; by the time MainActivity starts, the token must match
        // in both the preferences and App.
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String token = PreUtils.getString(app, "accessToken", "");
        assertEquals(token, App.getAccessToken());
        // staffRelatedUnitEntity is filled from the unit reply for this account.
        assertEquals("王医生", App.staffRelatedUnitEntity.staffName);
        assertTrue(app.getSharedPreferences("userInfo", 0).getString("user", "").contains("第一人民医院"));
        assertEquals("登录成功！！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        logIn("doctor", "");
        // An empty field is refused before any request, so the dialog is already showing.
        assertEquals("用户名或密码为空！", dialogText());
        logIn("doctor", "654321");
        // A wrong password is refused only after the server replies, so this dialog is waited for.
        waitFor("the refusal", () -> "用户名或密码错误！".equals(dialogText()));
        assertFalse(login.isFinishing());
        // No token was stored, so the empty default comes back.
        assertEquals("", PreUtils.getString(app, "accessToken", ""));
    }

    @Test
    public void firstLoginLeadsToNewPasswordOrMain() {
        // The nurse account is on its first login: ok leads to NewPasswordActivity with an empty
        // phone and code "200", and cancel leads straight to MainActivity.
        logIn("nurse", "123456");
        waitFor("the first-login dialog", () -> "初次登录，请去设置新密码！".equals(dialogText()));
        tapOk();
        Intent next = nextStarted(login);
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("phone"));
        assertEquals("200", next.getStringExtra("code"));

        logIn("nurse", "123456");
        waitFor("the first-login dialog", () -> "初次登录，请去设置新密码！".equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void fiveQuickTapsSwitchServers() throws IOException {
        login = launch(LoginActivity.class, new Intent());
        TextView version = login.findViewById(R.id.version_tv);
        // Waiting for the version label lets the screen finish setting up before the taps.
        waitFor("the version", () -> version.getText().length() > 0);
        // Five clicks in a row take almost no looper time, well inside one second, so the switch
        // dialog opens.
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.button_bt).performClick();
        }
        assertEquals("你要切换服务器吗？", dialogText());
        tapOk();
        // On the test server the label gains the beta suffix.
        waitFor("the label", () -> version.getText().toString().equals("v1.0.5 beta"));
        assertEquals("已切换到测试服务器", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.name_et)).setText("doctor");
        ((TextView) login.findViewById(R.id.password_et)).setText("123456");
        login.findViewById(R.id.sign_in_button).performClick();
        nextStarted(login);
        String token = App.getAccessToken();
        // The token is valid only on 18081, and 18080 answers INVALID_TICKET, which shows that the
        // login went to the switched server.
        assertTrue(heartbeat(18081, token).contains("00000"));
        assertTrue(heartbeat(18080, token).contains("INVALID_TICKET"));

        // Five more taps and ok switch back, and the suffix goes away.
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.button_bt).performClick();
        }
        tapOk();
        waitFor("the label", () -> version.getText().toString().equals("v1.0.5"));
    }

    @Test
    public void tapsSpreadOverMoreThanASecondDoNotSwitch() {
        login = launch(LoginActivity.class, new Intent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // With 300 ms between taps, the five taps span 1200 ms, more than one second, so no dialog
        // may appear.
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.button_bt).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws InterruptedException {
        login = launch(LoginActivity.class, new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the hint toast.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // This sleep is real time, not looper time; 2100 ms lets the two-second window lapse, so
        // the next press starts a new pair and the third press closes the screen.
        Thread.sleep(2100);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }

    private static String heartbeat(int port, String token) throws IOException {
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/api/v2/common/getHeartbeat?accessToken=" + token).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // reply body.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
