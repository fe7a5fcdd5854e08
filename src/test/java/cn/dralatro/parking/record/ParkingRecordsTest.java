/*
 * Robolectric tests of the parking-records page. They cover the unpaid tab's grouped list with its
 * payment and detail hand-offs, the empty, offline and expired-login cases, and the completed
 * tab's month and car filters, detail photos and deletion. Each test gets a fresh logged-in
 * Backend and sets the replies for the endpoints it needs. It then opens ParkingRecordsFragment in
 * a bare AppCompatActivity through open() and waits with Backend.await for the asynchronous loads.
 * Finally it checks views, toasts, dialogs and started intents. All orders come from order(), so
 * their amounts and times are fixed and known.
 */
package cn.dralatro.parking.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.CostDetailedActivity;
import cn.dralatro.parking.activity.OrderPayAllQuickActivity;
import cn.dralatro.parking.activity.RecordCompletedDetailActivity;
import cn.dralatro.parking.activity.RecordNoPayDetailActivity;
import cn.dralatro.parking.fragment.ParkingRecordsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ParkingRecordsTest {
    /**
     * Endpoint paths for the unpaid and completed lists; replies, request counts and sent bodies
     * are all keyed on these strings.
     */
    private static final String UNPAID = "parkingOrder/findOrderGroupByCompany", DONE = "parkingOrderHistory/findUserMemberOrderPage";
    /**
     * Created in setUp and closed in tearDown, so replies and request counts never carry from one
     * test to the next.
     */
    private Backend backend;
    /**
     * Set by open(); next() reads intents started from it, so open() must run before next().
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Backend.login();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Only id, plate, debt and rzzt vary; amounts are in cents and shown divided by 100, e.g. ddje
     * 500 as ￥5.00, zfje 100 as ￥1.00. ddbh is "D" plus id, so order(11, …) gives D11. rwsj and
     * lwsj are 3600 s apart and tcsc is 3600, shown as 1小时0分0秒. In these tests rzzt 3 behaves as a
     * verified car and rzzt 1 as an unverified one.
     */
    private static String order(int id, String hphm, int qkje, int rzzt) {
        return "{\"id\":" + id + ",\"ccid\":5,\"gsid\":7,\"ddbh\":\"D" + id + "\",\"hphm\":\"" + hphm + "\",\"cpys\":1"
                + ",\"ccmc\":\"东站停车场\",\"cwbh\":\"A-01\",\"cclx\":2,\"rwsj\":1700000000,\"lwsj\":1700003600,\"tcsc\":3600,"
                + "\"ddje\":500,\"ysje\":500,\"zfje\":100,\"zkje\":0,\"qkje\":" + qkje + ",\"rzzt\":" + rzzt + "}";
    }

    /** Shows the page as MainActivity's pager does when page 1 becomes current. */
    private ParkingRecordsFragment open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ParkingRecordsFragment fragment = new ParkingRecordsFragment();
        // commitNow adds the fragment synchronously, so its views exist before the visibility hint
        // below is given.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The unpaid request follows from this; unpaidEmptyOfflineAndExpired relies on exactly one
        // UNPAID request having been made by open().
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private View row(RecyclerView rv, int position) {
        // Robolectric does no layout pass on its own, so without this measure and layout no view
        // holders exist. The 4000 px height leaves room for all four rows of the unpaid test.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, and null means the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unpaidGroupsTickedPaidAndDetailed() throws Exception {
        // The group total 400 is 150 + 250, the two orders' debts, and qkbs 2 is their count.
        backend.on(UNPAID, "[{\"gsid\":7,\"gsmc\":\"城东停车\",\"qkje\":400,\"qkbs\":2,\"orderList\":["
                + order(11, "浙A12345", 150, 3) + "," + order(12, "浙B54321", 250, 1) + "]}]");
        open();
        RecyclerView rv = activity.findViewById(R.id.rv_unpaid);
        Backend.await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(4, rv.getAdapter().getItemCount()); // group, two orders, footer
        View group = row(rv, 0);
        assertEquals("城东停车", text(group, R.id.tv_company));
        // 400 cents shown as ￥4.00.
        assertEquals("￥4.00", text(group, R.id.tv_count_money));
        assertEquals("2笔", text(group, R.id.tv_count_order));
        assertTrue(((android.widget.CheckBox) row(rv, 1).findViewById(R.id.cb_select)).isChecked());
        assertEquals("浙A12345", text(row(rv, 1), R.id.tv_hphm));
        // Order 12 has rzzt 1, so its plate is masked: 浙B54321 keeps its first three characters
        // and its last, giving 浙B5***1.
        assertEquals("浙B5***1", text(row(rv, 2), R.id.tv_hphm));
        assertEquals("共2笔欠费，合计￥4.00", text(row(rv, 3), R.id.text));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        // Paying the group passes the total in cents as AllMoney and one record per order, each
        // carrying the order id as ddid and its entry time rwsj.
        row(rv, 0).findViewById(R.id.tv_payment).performClick();
        Intent pay = next();
        assertEquals(OrderPayAllQuickActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(400, pay.getIntExtra("AllMoney", 0));
        JSONArray records = new JSONArray(pay.getStringExtra("recordList"));
        assertEquals(11, records.getJSONObject(0).getLong("ddid"));
        assertEquals(1700000000L, records.getJSONObject(1).getLong("rwsj"));

        // Row 2 is the unverified order, so tapping it only shows a toast and starts no screen.
        row(rv, 2).performClick();
        assertNull(next());
        assertEquals("您暂未认证", ShadowToast.getTextOfLatestToast());
        row(rv, 1).performClick();
        Intent detail = next();
        assertEquals(RecordNoPayDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordNoPayDetailActivity screen = Robolectric.buildActivity(RecordNoPayDetailActivity.class, detail).setup().get();
        assertEquals("浙A12345", text(screen.getWindow().getDecorView(), R.id.tv_hphm));
        String info = text(screen.getWindow().getDecorView(), R.id.tv_info);
        assertTrue(info, info.contains("停车场：东站停车场\n泊位号：A-01\n"));
        // Worked values: tcsc 3600 gives 1小时0分0秒, ddje 500 gives ￥5.00, zfje 100 gives ￥1.00 and
        // qkje 150 gives ￥1.50.
        assertTrue(info, info.contains("停车时长：1小时0分0秒\n订单号：D11\n订单金额：￥5.00\n应收金额：￥5.00\n已付金额：￥1.00\n欠费金额：￥1.50"));
        screen.findViewById(R.id.tv_cost_detail).performClick();
        Intent cost = shadowOf(screen).getNextStartedActivity();
        assertEquals(CostDetailedActivity.class.getName(), cost.getComponent().getClassName());
        assertEquals(11L, cost.getLongExtra("ddid", 0));
    }

    @Test
    public void unpaidEmptyOfflineAndExpired() throws Exception {
        backend.on(UNPAID, "[]");
        open();
        Backend.await(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());

        // The current network info is kept so it can be restored; setting null makes the app see
        // no connection.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.tv_tab_unpaid).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        // Still 1: the offline tap made no request, and the only one is the load from open().
        assertEquals(1, backend.count(UNPAID));

        shadowOf(cm).setActiveNetworkInfo(online);
        // A code 1002 envelope is expected to end in the login-expired alert rather than a toast.
        backend.answer(UNPAID, "{\"code\":1002,\"message\":\"登录过期\"}");
        activity.findViewById(R.id.tv_tab_unpaid).performClick();
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录已过期，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Switches to the completed tab and waits for CompletedFragment's list. */
    private ListView completed(String result) throws Exception {
        // Plates feed the car picker; 浙A12345 is verified, while 浙B54321 has colour 2 and is
        // unverified.
        backend.on(UNPAID, "[]").on(DONE, result)
                .on("licensePlate/findLicensePlate", "[{\"hphm\":\"浙A12345\",\"cpys\":1,\"rzzt\":3},{\"hphm\":\"浙B54321\",\"cpys\":2,\"rzzt\":1}]");
        open();
        activity.findViewById(R.id.tv_tab_completed).performClick();
        View root = activity.findViewById(android.R.id.content);
        // Gives the content a screen-sized layout before the completed list is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ListView lv = activity.findViewById(R.id.lv_MyOrder);
        // Waits for the plate request too, since the car picker built from it is used by the
        // tests.
        Backend.await(() -> lv.getAdapter().getCount() > 0 && backend.count("licensePlate/findLicensePlate") > 0);
        backend.settle();
        return lv;
    }

    /**
     * Sets each NumberPicker in the latest dialog, in tree order, to the next value, then clicks
     * 确定. values needs at least as many entries as there are wheels, or indexing throws.
     */
    private static void pick(int... values) {
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(decor, found);
        int i = 0;
        for (View v : found) {
            // NumberPicker.setValue fires no change listener, so the chosen values only reach the
            // app through the confirm click below.
            if (v instanceof NumberPicker) ((NumberPicker) v).setValue(values[i++]);
        }
        for (View v : found) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
    }

    /**
     * Depth-first, parent before children, so wheels are listed in the order they were added to
     * their row.
     */
    private static void collect(View v, java.util.List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void completedByMonthAndCarWithDetail() throws Exception {
        ListView lv = completed("[" + order(21, "浙A12345", 0, 3) + "," + order(22, "浙B54321", 0, 1) + "]");
        JSONObject first = backend.sent(DONE).getJSONObject("parameter");
        // The first request asks for the current month as yyyy-MM, with an empty plate for all
        // cars.
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), first.getString("fbsj"));
        assertEquals("", first.getString("hphm"));
        View a = lv.getAdapter().getView(0, null, lv), b = lv.getAdapter().getView(1, null, lv);
        assertEquals("浙A12345", text(a, R.id.tv_hphm));
        assertEquals("浙B5***1", text(b, R.id.tv_hphm));

        // Remembers the count so the waits below can detect each new request.
        int sent = backend.count(DONE);
        activity.findViewById(R.id.bt_date_switch).performClick();
        // Year wheel 2024 and month wheel 0; the request then shows 2024-01.
        pick(2024, 0);
        Backend.await(() -> backend.count(DONE) > sent);
        assertEquals("2024-01", backend.sent(DONE).getJSONObject("parameter").getString("fbsj"));
        activity.findViewById(R.id.bt_car_switch).performClick();
        // Index 2 picks 浙B54321, the second plate, so the picker list has one entry ahead of the
        // plates.
        pick(2);
        Backend.await(() -> backend.count(DONE) > sent + 1);
        JSONObject byCar = backend.sent(DONE).getJSONObject("parameter");
        assertEquals("浙B54321", byCar.getString("hphm")); // the plate itself, the picker shows it masked
        assertEquals("2", byCar.getString("cpys"));
        // Changing the car keeps the month picked earlier.
        assertEquals("2024-01", byCar.getString("fbsj"));
        assertEquals("浙B5***1", ((TextView) activity.findViewById(R.id.bt_car_switch)).getText().toString());
        backend.settle();

        // Views are fetched again because the list was reloaded after the filters changed.
        b = lv.getAdapter().getView(1, null, lv);
        b.findViewById(R.id.realtive_all).performClick();
        assertNull(next());
        assertEquals("为了您的信息安全，该车还未认证，暂时不能查看详情，如需查看，请先认证。", ShadowToast.getTextOfLatestToast());
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.realtive_all).performClick();
        Intent detail = next();
        assertEquals(RecordCompletedDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The reply is set before the screen is built, since its photo load starts as the screen
        // is set up.
        backend.on("parkingRecordImage/getParkingRecordHistoryImage", "[{\"imgUrl\":\"http://manage.example/1.png\"},{\"imgUrl\":\"http://manage.example/2.png\"}]");
        RecordCompletedDetailActivity screen = Robolectric.buildActivity(RecordCompletedDetailActivity.class, detail).setup().get();
        RecyclerView photos = screen.findViewById(R.id.rv_photo);
        Backend.await(() -> photos.getAdapter().getItemCount() == 2);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The photo request carries the order id, 21.
        assertEquals(21, backend.sent("parkingRecordImage/getParkingRecordHistoryImage").getJSONObject("parameter").getLong("id"));
        assertEquals("浙A12345", ((TextView) screen.findViewById(R.id.tv_hphm)).getText().toString());
        String info = ((TextView) screen.findViewById(R.id.tv_info)).getText().toString();
        // 优惠金额 ￥0.00 comes from zkje 0.
        assertTrue(info, info.contains("订单号：D21\n订单金额：￥5.00\n优惠金额：￥0.00\n已付金额：￥1.00\n欠费金额：￥0.00"));
        screen.findViewById(R.id.tv_cost_detail).performClick();
        assertEquals(21L, shadowOf(screen).getNextStartedActivity().getLongExtra("ddid", 0));
    }

    @Test
    public void completedDeleteOnlyVerifiedAndRemovesThatRow() throws Exception {
        ListView lv = completed("[" + order(21, "浙A12345", 0, 3) + "," + order(22, "浙B54321", 0, 1) + "," + order(23, "浙C11111", 0, 3) + "]");
        // Row 1 is the unverified order; deleting it only toasts and sends no request.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_swipe_delete).performClick();
        assertEquals("未认证车辆不可删除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count("parkingOrderHistory/userMemberOrderDelete"));

        // The delete succeeds with a null result, but the following list reload fails with code
        // 500, so the test can tell the local removal from a reload.
        backend.on("parkingOrderHistory/userMemberOrderDelete", "null")
                .answer(DONE, "{\"code\":500,\"message\":\"服务忙\"}");
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.tv_swipe_delete).performClick();
        Backend.await(() -> "服务忙".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = backend.sent("parkingOrderHistory/userMemberOrderDelete").getJSONObject("parameter");
        assertEquals(23, sent.getLong("id"));
        assertEquals(1700000000L, sent.getLong("rwsj"));
        // Order 23 is gone even though the reload failed, and the other two rows keep their order.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("浙A12345", text(lv.getAdapter().getView(0, null, lv), R.id.tv_hphm));
        assertEquals("浙B5***1", text(lv.getAdapter().getView(1, null, lv), R.id.tv_hphm));
    }
}
