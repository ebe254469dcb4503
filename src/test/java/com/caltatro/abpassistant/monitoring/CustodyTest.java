/*
 * Tests the patient list on the main screen, the search screen and the end-monitoring action. What
 * the list shows is read by binding each adapter position into a fresh holder, rather than
 * depending on which rows happen to be on screen. DetailsTest also uses the static helpers rows,
 * names and card to find a patient's card. processState asks the server directly for a record's
 * state, so ending a monitoring is checked in the server's data as well as on the card.
 */
package com.caltatro.abpassistant.monitoring;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.MainActivity;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.monitoring.activity.CustodyDetailsActivity;
import com.caltatro.abpassistant.monitoring.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The patient list, search and ending a monitoring. */
public class CustodyTest extends AppTestCase {

    /** Each row of the list as its adapter binds it. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        // Each position gets a new holder of the type the adapter reports, so both section headers
        // and patient cards appear in the result and no returned view is shared between positions.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The names on the cards the list holds now. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            TextView name = row.findViewById(R.id.name_tv);
            // Rows without a name_tv, such as date headers, are skipped, so the result counts only
            // patient cards; ten cards under one header give ten names.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static View card(RecyclerView list, String name) {
        for (View row : rows(list)) {
            TextView text = row.findViewById(R.id.name_tv);
            if (text != null && text.getText().toString().equals(name)) {
                return row;
            }
        }
        // Fails the test when no card carries exactly that name; if two cards share a name, the
        // first one in adapter order is returned.
        throw new AssertionError("No card for " + name);
    }

    /** What the card's ring shows. */
    private static Object ring(View card, String field) throws Exception {
        // The ring's text and progress are private fields of CircleProgressBar, so they are read
        // by reflection; if a field is renamed, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field value = com.caltatro.abpassistant.common.widget.views.CircleProgressBar.class.getDeclaredField(field);
        value.setAccessible(true);
        return value.get(card.findViewById(R.id.circleProgressBar));
    }

    /** Scrolls the list to its end, as a finger would before pulling up. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last position is not enough on its own; waiting until the list cannot
        // scroll further down makes sure the following upward drag starts at the real end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
    }

    @Test
    public void theListShowsTheUnitsPatientsByDayAndPagesToTheEnd() throws Exception {
        logIn("doctor");
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        List<String> firstPage = names(list);
        assertEquals(10, firstPage.size());
        assertEquals("2026-12-12", ((TextView) rows(list).get(0).findViewById(R.id.head_tv)).getText().toString());
        View card = card(list, "孙七");
        assertEquals(java.util.Arrays.asList("孙七", "39岁", "2/6", "登记时间: 2026-12-12 08:10:00", "结束监测"), texts(card));

        // A running record's ring shows its plan length, another shows the infinity sign, and a
        // finished record shows its end text with progress 100 and a hidden end button.
        assertEquals("48h", ring(card, "text"));
        assertEquals("∞", ring(card(list, "王五"), "text"));
        View finished = card(list, "赵六");
        assertEquals("已结束", ring(finished, "text"));
        assertEquals(100, ring(finished, "progress"));
        assertEquals(View.GONE, finished.findViewById(R.id.end_bt).getVisibility());

        View smart = main.findViewById(R.id.smart_layout);
        scrollToEnd(list);
        // Dragging from y 600 up to y 100 at the list's end is a pull-up that loads the next page,
        // taking the count from 10 to 13; a second pull must add nothing.
        drag(smart, 600, 100);
        waitFor("the last page", () -> names(list).size() == 13);
        drag(smart, 600, 100);
        // The sleep gives the second load time to finish before counting, so the 13 asserted below
        // shows that no extra rows arrived.
        Thread.sleep(300);
        waitFor("nothing more", () -> true);
        assertEquals(13, names(list).size());

        list.scrollToPosition(0);
        waitFor("the top of the list", () -> !list.canScrollVertically(-1));
        // Dragging down from y 100 to y 600 at the top is a pull-to-refresh, which must reset the
        // list to the first ten cards.
        drag(smart, 100, 600);
        waitFor("the first page again", () -> names(list).size() == 10);
    }

    @Test
    public void aUnitWithoutPatientsShowsTheEmptyView() throws Exception {
        logIn("intern");
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor("the empty view", () -> main.findViewById(R.id.zwjh_layout).isShown());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.recycler_view).isShown());
    }

    @Test
    public void searchListsOnlyTheMatchingPatients() throws Exception {
        logIn("doctor");
        SearchActivity search = launch(SearchActivity.class, new Intent());
        TextView field = search.findViewById(R.id.search_et);
        field.requestFocus();
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(field);
        field.setText("张");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("the results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(java.util.Collections.singletonList("张三"), names(list));
        // A null list shows no rows.
        com.caltatro.abpassistant.monitoring.viewmodel.SearchViewModel.setItems(list, null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(0, list.getChildCount());
        search.findViewById(R.id.button_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void endingAMonitoringAsksThenEndsItAndRefreshes() throws Exception {
        logIn("doctor");
        MainActivity main = launch(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor("the list", () -> list.getAdapter().getItemCount() > 0);

        card(list, "孙七").findViewById(R.id.end_bt).performClick();
        assertEquals("确定结束监测吗?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancelling leaves the server record in state 1000; confirming moves it to 2000 and makes
        // the refreshed card hide its end button.
        assertEquals("1000", processState(11005));

        card(list, "孙七").findViewById(R.id.end_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor("the toast", () -> "设备摘机成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the refreshed card", () -> list.getAdapter().getItemCount() > 0
                && card(list, "孙七").findViewById(R.id.end_bt).getVisibility() == View.GONE);
        assertEquals("2000", processState(11005));
    }

    private String processState(int recordId) throws Exception {
        // Fetches up to 100 records for unit 1 and department 1 in a single page and returns the
        // matching record's processState as text; an id that is not found fails the test.
        for (com.google.gson.JsonElement record : get("api/v2/wearMachine/getBpRecordList4App?unitId=1&departmentId=1&$page=1&$limit=100&accessToken="
                + com.caltatro.abpassistant.common.app.App.getAccessToken()).getAsJsonObject("result").getAsJsonArray("records")) {
            if (record.getAsJsonObject().get("recordId").getAsInt() == recordId) {
                return record.getAsJsonObject().get("processState").getAsString();
            }
        }
        throw new AssertionError("No record " + recordId);
    }
}
