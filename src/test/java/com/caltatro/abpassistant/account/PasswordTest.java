/*
 * Covers both ways to a new password, through forgot-password and through a first login, and their
 * refusals, by driving ForgetPasswordActivity, NewPasswordActivity and LoginActivity in turn.
 * Before each test System.out is redirected into serverLog so that smsCode can read the code the
 * server prints, and afterwards the original stream is restored. The local logIn returns the
 * intent LoginActivity started on success, or null when a refusal dialog came up. This lets a test
 * check that an old password stops working and the new one opens MainActivity.
 */
package com.caltatro.abpassistant.account;

import android.content.Intent;
import android.widget.TextView;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.account.activity.ForgetPasswordActivity;
import com.caltatro.abpassistant.account.activity.LoginActivity;
import com.caltatro.abpassistant.account.activity.NewPasswordActivity;
import com.caltatro.abpassistant.common.widget.views.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password and new password, both ways. */
public class PasswordTest extends AppTestCase {

    /**
     * Collects everything printed during the test, including the server's SMS lines; it is never
     * cleared, so smsCode finds the first line for a phone.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void readTheServersLog() {
        // The original stream is kept so that restoreOut can put it back after each test.
        out = System.out;
        System.setOut(new PrintStream(serverLog, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String smsCode(String phone) {
        // The code is the first six digits after the phone's prefix, with non-digits skipped: "SMS
        // to 13800000001: code 123456" yields 123456.
        Pattern sms = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})");
        Matcher[] found = new Matcher[1];
        // The log is read again on each poll, and the matcher is kept so that its group can be
        // read after waitFor returns.
        waitFor("the SMS", () -> (found[0] = sms.matcher(serverLog.toString())).find());
        return found[0].group(1);
    }

    private LoginActivity login;

    /**
     * Unlike the base logIn(String), this one goes through the screen and returns its outcome.
     */
    private Intent logIn(String name, String password) {
        login = launch(LoginActivity.class, new Intent());
        type(login, R.id.name_et, name);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.sign_in_button).performClick();
        // Either outcome ends the wait: a CustomDialog means a refusal, and a finishing screen
        // means success.
        waitFor("an answer", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog || login.isFinishing());
        // On success this is the started intent; on a refusal it is null and the dialog stays up
        // for dialogText.
        return login.isFinishing() ? org.robolectric.Shadows.shadowOf(login).getNextStartedActivity() : null;
    }

    @Test
    public void smsCodeLeadsToANewPassword() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, new Intent());
        type(forget, R.id.phone_et, "13800000001");
        forget.findViewById(R.id.send_code).performClick();
        TextView sendCode = forget.findViewById(R.id.send_code);
        // Tapping send starts the 60-second countdown and disables the button at once, before the
        // server replies.
        assertEquals("60s", sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());
        // The code is taken from the server's log, not from the screen.
        String code = smsCode("13800000001");
        waitFor("the toast", () -> "获取验证码成功!".equals(ShadowToast.getTextOfLatestToast()));

        type(forget, R.id.code_et, code);
        forget.findViewById(R.id.submin_bt).performClick();
        Intent next = nextStarted(forget);
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The phone and code are passed on as extras to NewPasswordActivity.
        assertEquals("13800000001", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("code"));

        NewPasswordActivity newPassword = launch(NewPasswordActivity.class, next);
        type(newPassword, R.id.password_et, "abc789");
        type(newPassword, R.id.algin_password_et, "abc789");
        newPassword.findViewById(R.id.submin_bt).performClick();
        Intent login = nextStarted(newPassword);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // The old password is now refused, so logIn returns null and the refusal dialog stays up.
        assertEquals(null, logIn("doctor", "123456"));
        assertEquals("用户名或密码错误！", dialogText());
        assertEquals(MainActivity.class.getName(), logIn("doctor", "abc789").getComponent().getClassName());
    }

    @Test
    public void firstLoginReplacesTheFirstPassword() {
        // The nurse account's first login shows the ok/cancel dialog, and ok opens
        // NewPasswordActivity without any SMS code.
        logIn("nurse", "123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent next = nextStarted(login);
        NewPasswordActivity newPassword = launch(NewPasswordActivity.class, next);
        type(newPassword, R.id.password_et, "nurse2026");
        type(newPassword, R.id.algin_password_et, "nurse2026");
        newPassword.findViewById(R.id.submin_bt).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(newPassword).getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), logIn("nurse", "nurse2026").getComponent().getClassName());
        assertEquals("登录成功！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPhoneWrongCodeAndUnequalPasswordsAreRefused() {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, new Intent());
        // With no phone typed, the toast appears and the button stays enabled, so no countdown
        // started.
        forget.findViewById(R.id.send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.findViewById(R.id.send_code).isEnabled());

        type(forget, R.id.phone_et, "13800000002");
        forget.findViewById(R.id.send_code).performClick();
        String code = smsCode("13800000002");
        waitFor("the toast", () -> "获取验证码成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Types a six-digit code that is sure to differ from the one sent.
        type(forget, R.id.code_et, code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.submin_bt).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        Intent intent = new Intent().putExtra("phone", "13800000002").putExtra("code", code);
        // The screen is launched directly with the real phone and code, without the
        // forgot-password check.
        NewPasswordActivity newPassword = launch(NewPasswordActivity.class, intent);
        newPassword.findViewById(R.id.submin_bt).performClick();
        // Empty fields are refused at once, without waiting.
        assertEquals("请输入新密码并再次确认", ShadowToast.getTextOfLatestToast());
        type(newPassword, R.id.password_et, "abc789");
        type(newPassword, R.id.algin_password_et, "abc788");
        newPassword.findViewById(R.id.submin_bt).performClick();
        // A mismatch is also refused at once, before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(newPassword, R.id.algin_password_et, "abc789");
        newPassword.findViewById(R.id.submin_bt).performClick();
        // Only after both checks pass is a request sent, and its refusal is awaited; only the
        // start of the toast is matched.
        waitFor("the refusal of an unchecked code", () -> ShadowToast.getTextOfLatestToast().startsWith("密码修改失败"));
    }
}
