/*
 * Opens the wearer form for a given recorder code through the inherited launch helper and fills
 * the server-built fields, found by their labels with formField. The helpers taps picker rows and
 * works the resulting dialogs with Robolectric shadows. Success is checked three ways: by the
 * toast, by the activity's result code, and by reading the new record back through the records
 * API. Refusals are checked by the toast, by the form staying open and by no record being added.
 */
package com.caltatro.abpassistant.wearingmachine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.api.SmoApis;
import com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity;
import com.caltatro.abpassistant.wearingmachine.activity.ValidationConfirmActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.Calendar;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a wearer on the form the server configures. */
public class RegisterTest extends AppTestCase {

    /**
     * Logs in as doctor and opens the form with type "0" and the recorder code as extras. It waits
     * until root_layout has children, because the fields are only built after the launch returns.
     */
    private ValidationConfirmActivity openForm(String recorder) throws Exception {
        logIn("doctor");
        ValidationConfirmActivity form = launch(ValidationConfirmActivity.class,
                new Intent().putExtra("type", "0").putExtra("extInstCode", recorder));
        waitFor("the form", () -> ((android.view.ViewGroup) form.findViewById(R.id.root_layout)).getChildCount() > 0);
        return form;
    }

    /** Taps the picker row and picks the option at that place. */
    private static void pick(ValidationConfirmActivity form, String label, int option) {
        ((View) formField(form, label).getParent()).performClick();
        // The tapped row opens a single-choice AlertDialog, so the latest dialog is that picker;
        // option is the item's index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
    }

    /**
     * Returns the first record whose patient name contains the given name, in unit 1, department
     * 1, searching up to 100 records. It returns null when none match, which the refusal test
     * relies on.
     */
    private JsonObject record(String name) throws Exception {
        // The name is URL-encoded because the names used here are Chinese characters.
        for (JsonElement record : get("api/v2/wearMachine/getBpRecordList4App?unitId=1&departmentId=1&$page=1&$limit=100&fuzzyPartyName="
                + java.net.URLEncoder.encode(name, "UTF-8") + "&accessToken=" + App.getAccessToken()).getAsJsonObject("result").getAsJsonArray("records")) {
            return record.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aScannedRecorderIsRegisteredToANewWearer() throws Exception {
        ValidationConfirmActivity form = openForm("DEV014");
        assertEquals("DEV014", formField(form, "设备号").getText().toString());

        ((View) formField(form, "患者编号").getParent()).findViewById(R.id.scan_iamge).performClick();
        // The scan icon must start CaptureActivity with status "100"; started returns that Intent
        // for the checks.
        Intent scan = started(form, CaptureActivity.class);
        assertEquals("100", scan.getStringExtra("status"));
        // Plays back a scan by delivering result code 200 with the scanned number as the cNumber
        // extra.
        shadowOf(form).receiveResult(scan, 200, new Intent().putExtra("cNumber", "P0777"));
        waitFor("the scanned number", () -> formField(form, "患者编号").getText().toString().equals("P0777"));

        formField(form, "姓名").setText("钱新");
        pick(form, "性别", 1);
        assertEquals("男", formField(form, "性别").getText().toString());
        ((View) formField(form, "出生日期").getParent()).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Chooses January 1st thirty years before this year, so the computed age is 30 whatever
        // today's date is.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        date.updateDate(year, Calendar.JANUARY, 1);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor("the birthday", () -> formField(form, "出生日期").getText().toString().equals(year + "-01-01"));
        assertEquals("30", formField(form, "年龄").getText().toString());
        // Picks the first length option; the stored record must then show monitorInterval 24.
        pick(form, "监测时长", 0);

        form.findViewById(R.id.confirm).performClick();
        // A successful registration finishes the activity itself, so waiting on isFinishing waits
        // for the server's answer.
        waitFor("the registration", form::isFinishing);
        assertEquals("设备戴机成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(form).getResultCode());
        JsonObject added = record("钱新");
        assertNotNull(added);
        assertEquals("DEV014", added.get("extInstCode").getAsString());
        assertEquals("30", added.get("age").getAsString());
        // The new record must be in state 1000, the state in which its recorder counts as in use.
        assertEquals("1000", added.get("processState").getAsString());
        assertEquals("24", added.get("monitorInterval").getAsString());
    }

    @Test
    public void aBusyOrUnknownRecorderIsRefused() throws Exception {
        // An unknown recorder code toasts a message and leaves the recorder field empty.
        ValidationConfirmActivity unknown = openForm("DEV999");
        assertEquals("设备号不存在！请选择设备号", ShadowToast.getTextOfLatestToast());
        assertEquals("", formField(unknown, "设备号").getText().toString());

        // DEV001 is expected to be in use, so submitting it must be refused and must add no
        // record.
        ValidationConfirmActivity form = openForm("DEV001");
        formField(form, "姓名").setText("钱新");
        form.findViewById(R.id.confirm).performClick();
        waitFor("the refusal", () -> "设备DEV001正在使用中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(null, record("钱新"));

        // A submission that times out with no message leaves the form open, and the app running.
        Throwable[] crash = new Throwable[1];
        // Catches any exception that escapes on this thread, so a crash from the failed call shows
        // up in the check below.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        SmoApis server = RetrofitHelper.getApiSmoApis();
        // Forwards every API method to the real SmoApis except addBpRecord. That one returns an
        // error Observable carrying a SocketTimeoutException with no message.
        RetrofitHelper.smoApi = (SmoApis) Proxy.newProxyInstance(SmoApis.class.getClassLoader(), new Class<?>[]{SmoApis.class},
                (proxy, method, args) -> method.getName().equals("addBpRecord")
                        ? Observable.error(new SocketTimeoutException()) : method.invoke(server, args));
        form.findViewById(R.id.confirm).performClick();
        // The app logs the error's message after "戴机--->", which is null here, so this line
        // appears once the failure has been handled.
        waitFor("the timeout", () -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("戴机--->null")));
        // Restores the default handler so later tests on this thread are not affected.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(null, crash[0]);
        assertFalse(form.isFinishing());
    }
}
