/*
 * Tests the bill list and bill detail screens against a stubbed backend after a login. setUp stubs
 * three records and waits for the first totals. One test changes the type filter and the month
 * through their dialogs and reads each query's parameters with sentAfter, which waits for the n-th
 * request. The other test makes a re-query fail, opens row 0 and checks the detail screen it
 * starts. find walks a view tree for widgets that have no id the test can reference.
 */
package cn.dralatro.parking.pay;

import static cn.dralatro.parking.pay.Rows.row;
import static cn.dralatro.parking.pay.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.BillActivity;
import cn.dralatro.parking.activity.BillDetailActivity;
import cn.dralatro.parking.utils.DateUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * The route for every bill query; sentAfter counts requests on it.
     */
    private static final String BILLS = "paymentRecordHistory/findPaymentRecord";
    private Backend backend;
    private BillActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Backend.login();
        // Record 7 has zflx 1 and zfje 1000, record 9 has zflx 2 and zfje 300, and record 8 has
        // ztlx 2.
        backend.on(BILLS, "[{\"id\":7,\"zfje\":1000,\"zflx\":1,\"ztlx\":1,\"zfqd\":5,\"zfzt\":4,\"zfsj\":1700000000,\"cjsj\":1700000000},"
                + "{\"id\":8,\"zfje\":5000,\"zflx\":1,\"ztlx\":2,\"zfqd\":2,\"zfzt\":4},"
                + "{\"id\":9,\"zfje\":300,\"zflx\":2,\"ztlx\":1,\"zfqd\":5,\"zfzt\":4}]");
        activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        // The income label starts at zero, so any other text means the first reply has been
        // applied.
        Backend.await(() -> !text(activity, R.id.tv_income).equals("支付：￥0.00"));
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * The count says which query the test expects, so an earlier request is never read by mistake;
     * settle runs before the parameters are read so the checks that follow see the screen after
     * that reply.
     */
    private JSONObject sentAfter(int count) throws Exception {
        Backend.await(() -> backend.count(BILLS) == count);
        backend.settle();
        return backend.sent(BILLS).getJSONObject("parameter");
    }

    /**
     * Depth-first, parent before children, and v itself is included, so get(0) is the first match
     * in tree order.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        // The instanceof test is part of the loop condition, so leaf views add no children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    @Test
    public void monthTotalsFilterAndEmpty() throws Exception {
        JSONObject p = sentAfter(1);
        // With no month picked, fbsj is today's date formatted by DateUtils.getTime.
        assertEquals(DateUtils.getTime(new Date()), p.getString("fbsj"));
        // No filter keys are sent until one is confirmed.
        assertFalse(p.has("ztlx") || p.has("zfqd") || p.has("zflx"));
        // the recharge (ztlx 2) is listed but left out of the totals
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_bill)).getAdapter().getItemCount());
        // Amounts are in fen: record 7's 1000 gives ￥10.00 and record 9's 300 gives ￥3.00.
        assertEquals("支付：￥10.00", text(activity, R.id.tv_income));
        assertEquals("收入：￥3.00", text(activity, R.id.tv_expenditure));

        activity.findViewById(R.id.tv_transaction_type_switch).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        ((GridView) options.findViewById(R.id.gv_bill_options)).performItemClick(null, 4, 4);
        options.findViewById(R.id.tv_confirm).performClick();
        p = sentAfter(2);
        assertEquals("5", p.getString("zfqd"));
        assertEquals("1", p.getString("zflx"));
        assertFalse(p.has("ztlx"));
        assertEquals("余额支付", text(activity, R.id.tv_transaction_type_switch));

        activity.findViewById(R.id.tv_transaction_type_switch).performClick();
        options = ShadowDialog.getLatestDialog();
        ((GridView) options.findViewById(R.id.gv_bill_options)).performItemClick(null, 2, 2);
        options.findViewById(R.id.tv_cancel).performClick();
        // The last query gets no records, so both totals fall back to zero.
        backend.on(BILLS, "[]");
        activity.findViewById(R.id.tv_date_switch).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in tree order is taken as the year.
        NumberPicker year = find(picker, NumberPicker.class, new ArrayList<>()).get(0);
        year.setValue(year.getValue() - 1);
        // The picker's confirm button is found by its text.
        for (TextView tv : find(picker, TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(tv.getText())) tv.performClick();
        }
        // The expected month is computed the same way, one year back from now.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        p = sentAfter(3);
        assertEquals(DateUtils.getTime(lastYear.getTime()), p.getString("fbsj"));
        assertEquals("5", p.getString("zfqd")); // the confirmed filter stays, the cancelled one is dropped
        assertFalse(p.has("ztlx"));
        assertEquals(DateUtils.getTime(lastYear.getTime()), text(activity, R.id.tv_date_switch));
        assertEquals("支付：￥0.00", text(activity, R.id.tv_income));
        assertEquals("收入：￥0.00", text(activity, R.id.tv_expenditure));
    }

    @Test
    public void detailShowsBillAndOrderNumbers() throws Exception {
        // The re-query fails; the rows from setUp stay in the list, so row 0 is still record 7.
        backend.answer(BILLS, "{\"code\":500,\"message\":\"服务忙\"}");
        activity.findViewById(R.id.tv_transaction_type_switch).performClick();
        // Confirming without a change still sends a query, and that query gets the error.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Backend.await(() -> "服务忙".equals(ShadowToast.getTextOfLatestToast()));
        row(activity.findViewById(R.id.rv_bill), 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());
        backend.on("paymentRecordHistory/findPaymentInfoById", "{\"id\":7,\"ddbhList\":[\"D11\",\"D12\"]}");
        // Built from the intent the row click started, so it carries record 7.
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        RecyclerView numbers = detail.findViewById(R.id.rv_order_number);
        Backend.await(() -> numbers.getAdapter().getItemCount() == 2);
        // The detail is fetched by the id of the clicked record.
        assertEquals(7, backend.sent("paymentRecordHistory/findPaymentInfoById").getJSONObject("parameter").getLong("id"));
        assertEquals("D12", text(row(numbers, 1), R.id.tv_order_number));
        // zfje 1000 is shown as ￥10.00.
        assertEquals("￥10.00", text(detail, R.id.tv_amount));
        assertEquals("交易类型：停车订单", text(detail, R.id.tv_type));
        assertEquals("支付方式：余额支付", text(detail, R.id.tv_channel));
        assertEquals("交易时间：" + DateUtils.timeStamp2Date("1700000000", ""), text(detail, R.id.tv_time));
        assertEquals("交易状态：已完成", text(detail, R.id.tv_state));
    }
}
