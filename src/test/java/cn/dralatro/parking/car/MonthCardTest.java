/*
 * Checks the month card list and its history against a local Backend. Both screens first fetch the
 * user's plates. They then send all of them as an array of plateNamber and carColor objects to
 * their card route. The returned records are shown in a ListView, or an empty view appears when
 * none come back. Times from the server are Unix seconds and are shown as days.
 */
package cn.dralatro.parking.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.MonthCardActivity;
import cn.dralatro.parking.activity.MonthCardHistoryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MonthCardTest {
    /**
     * FIND returns plates, USABLE returns the cards in force and HISTORY returns all past cards.
     */
    static final String FIND = "licensePlate/findLicensePlate", USABLE = "parkingCardRecord/getUsableCardRecordByPlateNamber",
            HISTORY = "parkingCardRecord/getCardRecordByPlateNamber";
    /**
     * One card for the first plate, with start and end in Unix seconds. The end lies far ahead, so
     * the card counts as in effect.
     */
    static final String CARDS = "{\"records\":[{\"plateNamber\":\"浙A12345\",\"carColor\":0,\"ccmc\":\"中心广场\","
            + "\"startTime\":1700049600,\"endTime\":4102488000}]}";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Two plates are stubbed. The second has colour 1, which checks that hphm and cpys are
        // renamed to plateNamber and carColor in the card request.
        backend = new Backend();
        Backend.login();
        backend.on(FIND, "[{\"hphm\":\"浙A12345\",\"cpys\":0},{\"hphm\":\"浙B67890\",\"cpys\":1}]");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void assertSentPlates(String route) throws Exception {
        // Index 1 is the second plate, so the request keeps the order of the plate list.
        JSONObject car = backend.sent(route).getJSONArray("parameter").getJSONObject(1);
        assertEquals("浙B67890", car.getString("plateNamber"));
        assertEquals(1, car.getInt("carColor"));
    }

    @Test
    public void cardsListedWithRows() throws Exception {
        backend.on(USABLE, CARDS);
        MonthCardActivity a = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_youhui);
        // The adapter is set only once the card reply arrives, so its presence marks the load as
        // done.
        Backend.await(() -> lv.getAdapter() != null);
        assertSentPlates(USABLE);
        // Row 0 is built straight from the adapter; the start and end seconds become days in the
        // validity line.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("浙A12345", text(row, R.id.tv_plate));
        assertEquals("中心广场", text(row, R.id.tv_park_name));
        assertEquals("有效期：2023-11-15 ~ 2100-01-01", text(row, R.id.tv_validity));
        assertEquals("生效中", text(row, R.id.tv_status));
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_ditu).getVisibility());

        // The history link starts MonthCardHistoryActivity.
        a.findViewById(R.id.tv_pay_history).performClick();
        assertEquals(MonthCardHistoryActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCardsShowEmptyView() throws Exception {
        backend.on(USABLE, "{\"records\":[]}");
        ActivityController<MonthCardActivity> c = Robolectric.buildActivity(MonthCardActivity.class).setup();
        MonthCardActivity a = c.get();
        // An empty records array shows the empty view and hides the list.
        Backend.await(() -> a.findViewById(R.id.ll_no_ditu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.lv_youhui).getVisibility());

        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        c.pause().stop().restart(); // back on the screen offline: the cards are asked for again
        // When the screen is returned to while offline, the reload's loading dialog is closed
        // rather than left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyListsCardsOrEmptyView() throws Exception {
        backend.on(HISTORY, CARDS);
        MonthCardHistoryActivity a = Robolectric.buildActivity(MonthCardHistoryActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_history);
        Backend.await(() -> lv.getAdapter() != null);
        assertSentPlates(HISTORY);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("中心广场", text(row, R.id.tv_park_name));
        // History rows hide the status label that the current list shows.
        assertEquals(View.GONE, row.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());

        backend.on(HISTORY, "{\"records\":[]}");
        MonthCardHistoryActivity empty = Robolectric.buildActivity(MonthCardHistoryActivity.class).setup().get();
        Backend.await(() -> empty.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.lv_history).getVisibility());

        // With no plates, the empty view shows and no card request is made, so the count stays at
        // the two made by the earlier screens.
        backend.on(FIND, "[]");
        MonthCardHistoryActivity noCars = Robolectric.buildActivity(MonthCardHistoryActivity.class).setup().get();
        Backend.await(() -> noCars.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(2, backend.count(HISTORY));
    }
}
