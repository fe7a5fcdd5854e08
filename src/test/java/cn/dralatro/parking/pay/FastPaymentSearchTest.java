/*
 * Tests the quick-payment search screen against a stubbed arrears route. search fills the plate
 * field and taps search. The first test checks the normalised request, the grouped rows (company
 * header, orders, footer), ticking and unticking orders, and the intent that starts payment for
 * the ticked ones. The second covers a blank plate, an empty reply and a server error.
 */
package cn.dralatro.parking.pay;

import static cn.dralatro.parking.pay.Rows.row;
import static cn.dralatro.parking.pay.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.FastPaymentSearchActivity;
import cn.dralatro.parking.activity.OrderPayAllQuickActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastPaymentSearchTest {
    /**
     * The arrears route; its request count shows which searches reached the server.
     */
    private static final String ROUTE = "quickPayment/findParkingOrderArrearsByHphmCpys";
    private Backend backend;
    private FastPaymentSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Backend.login();
        activity = Robolectric.buildActivity(FastPaymentSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Does not wait; callers wait on the rows or the toast.
     */
    private void search(String plate) {
        ((EditText) activity.findViewById(R.id.et_hphm)).setText(plate);
        activity.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void searchTickAndPay() throws Exception {
        // One company owing 400 across two orders of 150 and 250.
        backend.on(ROUTE, "[{\"gsid\":2,\"gsmc\":\"滨江公司\",\"qkje\":400,\"qkbs\":2,\"orderList\":["
                + "{\"id\":11,\"ddbh\":\"D11\",\"ccmc\":\"滨江一号\",\"rwsj\":1700000000,\"qkje\":150},"
                + "{\"id\":12,\"ddbh\":\"D12\",\"ccmc\":\"滨江二号\",\"rwsj\":1700003600,\"qkje\":250}]}]");
        ((Spinner) activity.findViewById(R.id.sp_cpys)).setSelection(1);
        // The leading space is trimmed and the letter upper-cased before sending.
        search(" 浙a12345");
        RecyclerView rv = activity.findViewById(R.id.rv_order);
        Backend.await(() -> rv.getAdapter().getItemCount() > 0);
        JSONObject p = backend.sent(ROUTE).getJSONObject("parameter");
        assertEquals("浙A12345", p.getString("hphm"));
        // Spinner position 1 is sent as cpys 1.
        assertEquals(1, p.getInt("cpys"));
        assertEquals(4, rv.getAdapter().getItemCount()); // company, two orders, footer
        assertEquals("滨江公司", text(row(rv, 0), R.id.tv_company));
        assertEquals("D12", text(row(rv, 2), R.id.tv_order_num));
        // The footer totals the company's qkje: 2 orders, 400 fen, shown as ￥4.00.
        assertEquals("共2笔欠费，合计￥4.00", text(row(rv, 3), R.id.text));

        // Paying with no order ticked only toasts and starts nothing.
        row(rv, 0).findViewById(R.id.tv_payment).performClick();
        assertEquals("请选择要支付的订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(rv, 1).performClick();
        row(rv, 2).performClick();
        // Both ticked: 150 + 250 = 400, shown as ￥4.00.
        assertEquals("￥4.00", text(row(rv, 0), R.id.tv_count_money));
        assertEquals("2笔", text(row(rv, 0), R.id.tv_count_order));
        row(rv, 1).performClick(); // a second tap unticks
        // Only order 12 is still ticked: 250, shown as ￥2.50.
        assertEquals("￥2.50", text(row(rv, 0), R.id.tv_count_money));

        row(rv, 0).findViewById(R.id.tv_payment).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayAllQuickActivity.class.getName(), pay.getComponent().getClassName());
        // AllMoney is the ticked sum in fen, as an int.
        assertEquals(250, pay.getIntExtra("AllMoney", 0));
        JSONArray records = new JSONArray(pay.getStringExtra("recordList"));
        assertEquals(1, records.length());
        // ddid comes from the order's id, and rwsj is carried over unchanged.
        assertEquals(12, records.getJSONObject(0).getLong("ddid"));
        assertEquals(1700003600, records.getJSONObject(0).getLong("rwsj"));
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Toasts follow the asynchronous reply, so the test waits for the expected text.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPlateNoArrearsAndError() throws Exception {
        search("  ");
        // A blank plate is rejected before any request is made.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        backend.on(ROUTE, "[]");
        search("浙A1");
        awaitToast("未查到欠费订单");
        backend.answer(ROUTE, "{\"code\":1001,\"message\":\"请输入车牌号码\"}");
        search("浙A2");
        awaitToast("请输入车牌号码");
        // Two searches were sent; the blank one was not.
        assertEquals(2, backend.count(ROUTE));
    }
}
