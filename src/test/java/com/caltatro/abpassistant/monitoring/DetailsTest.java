/*
 * Follows a patient from a card in the list into the details screen, then through the details
 * dialog into the edit form and back. openDetails logs in, taps the card, checks that the started
 * intent carries the record under the key Bean, and launches the details screen with that intent.
 * It keeps main and the intent in fields because the edit test later sends results back to those
 * two screens. The last test builds the row adapter and the chart directly, with no server, to
 * check holder recycling and how a zero reading is drawn.
 */
package com.caltatro.abpassistant.monitoring;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.module.BpmData;
import com.caltatro.abpassistant.common.core.module.BpmDataSectionBean;
import com.caltatro.abpassistant.monitoring.activity.CustodyDetailsActivity;
import com.caltatro.abpassistant.monitoring.adapter.CustodyRecycleViewAdapter;
import com.caltatro.abpassistant.monitoring.view.BpView;
import com.caltatro.abpassistant.wearingmachine.activity.ValidationConfirmActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A patient's details, and the details dialog with editing the record. */
public class DetailsTest extends AppTestCase {

    private MainActivity main;
    private Intent detailsIntent;

    /** Taps the patient's card in the list and opens the details screen it asks for. */
    private CustodyDetailsActivity openDetails(String name) throws Exception {
        logIn("doctor");
        main = launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor("the list", () -> list.getAdapter().getItemCount() > 0);
        CustodyTest.card(list, name).performClick();
        detailsIntent = started(main, CustodyDetailsActivity.class);
        // The Bean extra must hold the tapped patient's record, matched on partyName, so the
        // details screen opens for the right person.
        assertEquals(name, ((com.caltatro.abpassistant.common.core.module.BpRecordList.Records) detailsIntent.getSerializableExtra("Bean")).partyName);
        return launch(CustodyDetailsActivity.class, detailsIntent);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheHeaderChartTableAndSummary() throws Exception {
        CustodyDetailsActivity details = openDetails("孙七");
        RecyclerView table = details.findViewById(R.id.recycler_view);
        // Both the table rows and the plan text are awaited, so a partly loaded screen cannot pass
        // or fail the header checks below.
        waitFor("the readings", () -> table.getAdapter().getItemCount() > 0 && text(details, R.id.plan_tv).equals("48小时"));
        assertEquals("孙七", text(details, R.id.name_tv));
        assertEquals("39岁", text(details, R.id.age_tv));
        assertEquals("设备号: DEV005", text(details, R.id.ks_tv));
        assertEquals("异常数据/总数: 2/6", text(details, R.id.cs_tv));
        assertEquals("2026-12-12 08:10:00", text(details, R.id.dj_time_tv));
        assertEquals("2026-12-12 08:20:00", text(details, R.id.start_time_tv));
        assertEquals("无", text(details, R.id.end_time_tv));

        // The chart's point list is private and is read by reflection; its six points match the
        // six readings in the table.
        Field points = BpView.class.getDeclaredField("list");
        points.setAccessible(true);
        assertEquals(6, ((List<?>) points.get(details.findViewById(R.id.bp_view))).size());

        List<View> rows = CustodyTest.rows(table);
        // Seven rows means one date header followed by six readings, which is why the loop starts
        // at index 1.
        assertEquals(7, rows.size());
        assertEquals("2026-12-12", ((TextView) rows.get(0).findViewById(R.id.head_tv)).getText().toString());
        int alarms = 0;
        for (View row : rows.subList(1, rows.size())) {
            TextView systolic = row.findViewById(R.id.ssy_value_tv);
            TextView diastolic = row.findViewById(R.id.szy_value_tv);
            int sys = Integer.parseInt(systolic.getText().toString());
            int dia = Integer.parseInt(diastolic.getText().toString());
            // The alarm rule checked here is systolic at or below 90 or at or above 140, or
            // diastolic at or below 60 or at or above 90. For example, 150 over 80 counts as one
            // alarm and turns only the systolic text red. The two alarms found must match the
            // header's 2/6 count.
            boolean alarm = sys <= 90 || sys >= 140 || dia <= 60 || dia >= 90;
            assertEquals(sys <= 90 || sys >= 140 ? Color.RED : Color.parseColor("#4b3f3f"), systolic.getCurrentTextColor());
            assertEquals(dia <= 60 || dia >= 90 ? Color.RED : Color.parseColor("#4b3f3f"), diastolic.getCurrentTextColor());
            alarms += alarm ? 1 : 0;
        }
        assertEquals(2, alarms);
    }

    @Test
    public void theDialogListsTheDetailsAndEditingSavesTheRecord() throws Exception {
        CustodyDetailsActivity details = openDetails("孙七");
        waitFor("the details", () -> text(details, R.id.plan_tv).equals("48小时"));
        details.findViewById(R.id.details_tv).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView labels = dialog.findViewById(R.id.listview);
        ListView values = dialog.findViewById(R.id.listview1);
        // Both dialog lists, labels on the left and values on the right, must reach nine entries
        // before row 0 is read from each.
        waitFor("the dialog's lists", () -> labels.getAdapter().getCount() == 9 && values.getAdapter().getCount() == 9);
        assertEquals("监护业务号\n", ((TextView) labels.getAdapter().getView(0, null, labels).findViewById(R.id.value_tv)).getText().toString());
        assertEquals("N-11005", ((TextView) values.getAdapter().getView(0, null, values).findViewById(R.id.value_tv)).getText().toString());
        waitFor("the rows laid out", () -> values.getChildCount() == 9 && labels.getChildCount() == 9);
        // Equal bottoms, row by row, show that the two lists keep matching row heights, so each
        // label lines up with its value.
        for (int i = 0; i < 9; i++) {
            assertEquals("row " + i, labels.getChildAt(i).getBottom(), values.getChildAt(i).getBottom());
        }
        assertEquals("孙七", ((TextView) dialog.findViewById(R.id.dialog_name_tv)).getText().toString());

        dialog.findViewById(R.id.bj_tv).performClick();
        Intent edit = started(details, ValidationConfirmActivity.class);
        assertEquals(11005, edit.getIntExtra("recordId", 0));
        ValidationConfirmActivity form = launch(ValidationConfirmActivity.class, edit);
        TextView phone = formField(form, "电话");
        assertEquals("13900000004", phone.getText().toString());
        phone.setText("13911112222");
        formField(form, "年龄").setText("40");
        String session = App.getAccessToken();
        // With the token swapped for an invalid one, saving must be refused with the
        // session-expired toast and the form must stay open; the real token is then restored for
        // the second try.
        App.setAccessToken("expired");
        form.findViewById(R.id.confirm).performClick();
        waitFor("the refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        App.setAccessToken(session);
        form.findViewById(R.id.confirm).performClick();
        waitFor("the save", () -> form.isFinishing());
        assertEquals("修改血压数据成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the form with result code 200.
        assertEquals(200, shadowOf(form).getResultCode());

        // Handing the form's result to the details screen must make it finish with code 1, and the
        // server must then hold the new phone number.
        shadowOf(details).receiveResult(edit, 200, shadowOf(form).getResultIntent());
        assertTrue(details.isFinishing());
        assertEquals(1, shadowOf(details).getResultCode());
        JsonObject record = get("api/v2/wearMachine/getBpEditView4App/11005?accessToken=" + App.getAccessToken())
                .getAsJsonObject("result").getAsJsonObject("wearMachineInfo");
        assertEquals("13911112222", record.get("phoneNo").getAsString());

        // Code 1 delivered to the main screen makes it reload the list; the awaited card must then
        // show the changed age of 40.
        shadowOf(main).receiveResult(detailsIntent, 1, null);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor("the refreshed list", () -> list.getAdapter().getItemCount() > 0
                && CustodyTest.card(list, "孙七").findViewById(R.id.age_tv) != null
                && ((TextView) CustodyTest.card(list, "孙七").findViewById(R.id.age_tv)).getText().toString().equals("40岁"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecycledRowAndABrokenCurveShowOnlyTheirOwnReadings() {
        List<BpmDataSectionBean> rows = new ArrayList<>();
        // Two item rows with posture 1 and then 0 are bound into the same holder, as recycling
        // would do; zs_value must be hidden for the second rather than staying visible from the
        // first.
        for (String posture : new String[]{"1", "0"}) {
            BpmData.BpmDataList reading = new BpmData.BpmDataList();
            reading.position = posture;
            reading.date = "2026-12-12 08:00:00";
            rows.add(new BpmDataSectionBean(BpmDataSectionBean.ITEM, reading));
        }
        CustodyRecycleViewAdapter adapter = new CustodyRecycleViewAdapter(app, rows);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), BpmDataSectionBean.ITEM);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.zs_value).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.zs_value).getVisibility());

        // Readings 4 hours apart, then a missed one (all zero) that breaks the curves.
        List<BpmData.BpmDataList> readings = new ArrayList<>();
        String[] times = {"08", "12", "13", "14"};
        int[] systolic = {120, 125, 0, 130};
        for (int i = 0; i < times.length; i++) {
            BpmData.BpmDataList reading = new BpmData.BpmDataList();
            reading.date = "2026-12-12 " + times[i] + ":00:00";
            reading.systolicPressure = systolic[i];
            reading.diastolicPressure = systolic[i] == 0 ? 0 : 80;
            reading.hr = systolic[i] == 0 ? 0 : 70;
            readings.add(reading);
        }
        BpView chart = new BpView(app, null);
        chart.refresh(readings, "2026-12-12 14:00:00");
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 300);
        // Measure, layout and a dispatched global-layout pass give the chart its 480 by 300 size
        // before it is drawn into the bitmap.
        chart.getViewTreeObserver().dispatchOnGlobalLayout();
        Bitmap bitmap = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // Between the first two readings (x 0 to 60) the systolic curve is red, and nothing is black.
        boolean red = false;
        // Only x 35 to 54 and y 20 to 269 are scanned, inside the stretch between the first two
        // readings. A pixel counts as dark when all three channels are below 0x80, and as red when
        // its red channel exceeds both green and blue by more than 0x30.
        for (int x = 35; x < 55; x++) {
            for (int y = 20; y < 270; y++) {
                int pixel = bitmap.getPixel(x, y);
                assertFalse("dark at " + x + "," + y, Color.red(pixel) < 0x80 && Color.green(pixel) < 0x80 && Color.blue(pixel) < 0x80);
                red |= Color.red(pixel) - Color.green(pixel) > 0x30 && Color.red(pixel) - Color.blue(pixel) > 0x30;
            }
        }
        assertTrue(red);
    }
}
