/*
 * Calls presenters directly instead of through a screen, each with an anonymous view that stores
 * what it receives in one shared slot. Each test logs in, attaches a view, calls one presenter
 * method and waits until the slot holds the expected value. It then checks the server's state with
 * the get and post helpers inherited from AppTestCase. The order matters: the view must be
 * attached before the call, and the slot must be cleared before it is reused.
 */
package com.caltatro.abpassistant.wearingmachine;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.account.presenter.ForgetPasswordPresenter;
import com.caltatro.abpassistant.account.presenter.contract.ForgetPasswordContract;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.module.RegisterInfo;
import com.caltatro.abpassistant.common.core.module.WearMachineRecordEntity;
import com.caltatro.abpassistant.common.core.module.WearMachineRecordList;
import com.caltatro.abpassistant.presenter.WearMachinePresenter;
import com.caltatro.abpassistant.presenter.contract.WearMachineContract;
import com.caltatro.abpassistant.wearingmachine.presenter.ValidationPresenter;
import com.caltatro.abpassistant.wearingmachine.presenter.contract.ValidationContract;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The presenter calls no screen makes, each to its endpoint and back to its view. */
public class PresenterCallsTest extends AppTestCase {

    /**
     * One slot that the view callbacks write and the waitFor conditions poll. It holds a page or
     * an error message in the first test, and a response code in the second.
     */
    private final Object[] shown = new Object[1];

    @Test
    public void theV1RecordsPageOfRunningMonitoringsInBedOrder() throws Exception {
        String token = logIn("doctor");
        WearMachinePresenter presenter = new WearMachinePresenter();
        presenter.attachView(new WearMachineContract.View() {
            @Override
            public void showContect(WearMachineRecordList result) {
                shown[0] = result;
            }

            @Override
            public void showError(String msg) {
                // An error message lands in the same slot as a page, so a failed call ends the
                // wait at once and then fails on the cast below rather than timing out.
                shown[0] = msg;
            }
        });
        presenter.onRefresh(2);
        waitFor("the page", () -> shown[0] != null);
        WearMachineRecordList page = (WearMachineRecordList) shown[0];
        // The asserted count is 10 while the list holds five beds, so count is not the length of
        // this page.
        assertEquals(10, page.count);
        List<String> beds = new ArrayList<>();
        for (WearMachineRecordEntity record : page.list) {
            beds.add(record.bedNo + " " + record.cust.party.partyName + " " + record.cust.party.gender + " " + record.cust.party.age);
        }
        // Beds 15, 16, 18, 19 and 20 in rising order; this order is what the bed-order request
        // must produce.
        assertEquals(Arrays.asList("15 周八 F 50", "16 吴九 M 66", "18 陈明 M 47", "19 刘芳 F 69", "20 杨洋 M 33"), beds);
        // Every log line captured by Robolectric is searched for the access token, so logging a
        // request in full fails the test.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void theV1UpdateAndTheLoggedInPasswordChange() throws Exception {
        logIn("doctor");
        ValidationPresenter validation = new ValidationPresenter();
        validation.attachView(new ValidationContract.View() {
            @Override
            public void showConfig(RegisterInfo pass) {
            }

            @Override
            public void showContent(Object object) {
                // The callback casts to BasisInfo, so any other result type throws inside the
                // callback instead of reaching the wait.
                shown[0] = ((com.caltatro.abpassistant.common.core.module.BasisInfo) object).code;
            }

            @Override
            public void showError(String msg) {
            }
        });
        // Sets the bed (sickRoomNo) of record 11001 to 88, sending the token that the login stored
        // in App.
        validation.setUpdMachineRecord(new JSONObject().put("accessToken", App.getAccessToken())
                .put("recordId", 11001).put("sickRoomNo", "88"));
        waitFor("the update", () -> "00000".equals(shown[0]));
        // Reads the record back through the v2 edit view, so the v1 update and the v2 read must
        // refer to the same stored record.
        assertEquals("88", get("api/v2/wearMachine/getBpEditView4App/11001?accessToken=" + App.getAccessToken())
                .getAsJsonObject("result").getAsJsonObject("wearMachineInfo").get("sickRoomNo").getAsString());

        // Cleared because the update already left "00000" here, which would end the next wait
        // before the password call answers.
        shown[0] = null;
        ForgetPasswordPresenter password = new ForgetPasswordPresenter();
        password.attachView(new ForgetPasswordContract.View() {
            @Override
            public void showContent(String content) {
            }

            @Override
            public void showUpContent(String upContent) {
                shown[0] = upContent;
            }

            @Override
            public void showError(String msg) {
            }
        });
        password.setNewPassword(new JSONObject().put("password", "changed1"));
        waitFor("the change", () -> "00000".equals(shown[0]));
        // A login only gets a res_code with the right password. After the change, "changed1" must
        // succeed and the old "123456" must fail.
        assertTrue(post("oauth2/client/authorize", "client_id=YOUR_CLIENT_ID&username=doctor&password=changed1").has("res_code"));
        assertFalse(post("oauth2/client/authorize", "client_id=YOUR_CLIENT_ID&username=doctor&password=123456").has("res_code"));
    }
}
