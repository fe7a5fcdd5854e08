/*
 * Tests the batch order payment screen. open stubs the discount reply with a coupon relation for
 * each order, starts OrderPayAllQuickActivity for orders 11 and 12, and waits for the payable
 * amount. The tests then change coupons, pay by wallet, Alipay or WeChat, and check which of the
 * two payment routes got the request and with what zfqd and coupon fields. The test class
 * registers itself on EventBus only around the complete screen, to catch the event posted when it
 * is closed.
 */
package cn.dralatro.parking.pay;

import static cn.dralatro.parking.pay.Rows.row;
import static cn.dralatro.parking.pay.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.OrderPayAllQuickActivity;
import cn.dralatro.parking.activity.PayCompleteActivity;
import cn.dralatro.parking.activity.PayCouponActivity;
import cn.dralatro.parking.activity.RechargeActivity;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * Gets every wallet and coupon-only payment in these tests.
     */
    private static final String PAY = "parkingOrderPay/getParkingOrderPayBatch";
    /**
     * Gets the Alipay requests in these tests.
     */
    private static final String QUICK = "quickPayment/getParkingOrderPayBatch";
    private Backend backend;
    private OrderPayAllQuickActivity activity;
    /**
     * Set by onEvent while this test is registered on EventBus.
     */
    private FirstEvent event;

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
     * Keeps the latest FirstEvent posted while the test is registered.
     */
    @Subscribe
    public void onEvent(FirstEvent e) {
        event = e;
    }

    /** Opens the pay screen for orders 11 and 12 and waits for the discount and coupon reply. */
    private void open(int allMoney, int discount, int coupon) throws Exception {
        // The coupon goes to order 11 only.
        open(allMoney, discount, coupon(11, "YHQ1", coupon));
    }

    private static String coupon(int ddid, String no, int amount) {
        // Builds one coupon relation; staleDate is the same fixed timestamp for every coupon.
        return "{\"ddid\":" + ddid + ",\"parkingUserCouponVo\":{\"couponNo\":\"" + no + "\",\"couponAmount\":" + amount
                + ",\"couponDescribe\":\"停车券\",\"staleDate\":1900000000}}";
    }

    private void open(int allMoney, int discount, String relations) throws Exception {
        // Stubbed before the activity is built, so the first discount request gets this reply.
        backend.on("parkingOrderPay/getDiscountPrice", "{\"discountPrice\":" + discount
                + ",\"recordList\":[{\"ddid\":11,\"rwsj\":1},{\"ddid\":12,\"rwsj\":2}],\"couponOrderRelation\":["
                + relations + "]}");
        Intent intent = new Intent().putExtra("AllMoney", allMoney)
                .putExtra("recordList", "[{\"ddid\":11,\"rwsj\":1},{\"ddid\":12,\"rwsj\":2}]");
        activity = Robolectric.buildActivity(OrderPayAllQuickActivity.class, intent).setup().get();
        // The payable amount is empty until the discount reply has been applied.
        Backend.await(() -> text(activity, R.id.tv_yfje).length() > 0);
    }

    private Intent next(Class<?> type) {
        // Fails if the class differs; the intent is returned so the next screen can be built from
        // it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void couponsChangedThenWalletPayCompletes() throws Exception {
        // 1250 minus the 150 discount minus the 300 coupon leaves 800, shown as ￥8.00.
        open(1250, 150, 300);
        assertEquals("￥1.50", text(activity, R.id.tv_zkje));
        assertEquals("￥3.00", text(activity, R.id.tv_yhq_je));
        assertEquals("￥8.00", text(activity, R.id.tv_yfje));

        activity.findViewById(R.id.rl_youhuijuan).performClick();
        PayCouponActivity coupons = Robolectric.buildActivity(PayCouponActivity.class, next(PayCouponActivity.class)).setup().get();
        View coupon = row(coupons.findViewById(R.id.rv_coupon), 0);
        assertEquals("￥3.00", text(coupon, R.id.tv_coupon_amount));
        // Clicking the selected coupon clears it, as the totals below show.
        coupon.performClick();
        coupons.findViewById(R.id.tv_confirm).performClick();
        assertTrue(coupons.isFinishing());
        assertEquals("￥0.00", text(activity, R.id.tv_yhq_je));
        // With no coupon: 1250 − 150 = 1100, shown as ￥11.00.
        assertEquals("￥11.00", text(activity, R.id.tv_yfje));

        // The reply is a timestamp, which the complete screen shows as the pay time.
        backend.on(PAY, "1700000000");
        activity.findViewById(R.id.btn_Pay_Sure).performClick();
        Backend.await(activity::isFinishing);
        JSONObject p = backend.sent(PAY).getJSONObject("parameter");
        assertEquals(5, p.getInt("zfqd"));
        // The cleared coupon is sent as an empty couponNumber.
        assertEquals("", p.getJSONArray("recordList").getJSONObject(0).getString("couponNumber"));
        Intent done = next(PayCompleteActivity.class);
        assertEquals("1", done.getStringExtra("PayType"));

        // Registered just before the screen whose done button posts the event.
        EventBus.getDefault().register(this);
        PayCompleteActivity complete = Robolectric.buildActivity(PayCompleteActivity.class, done).setup().get();
        // Shows AllMoney, 1250, as ￥12.50, not the 11.00 after discount.
        assertEquals("支付金额：￥12.50", text(complete, R.id.tv_total_money));
        assertEquals("支付时间：" + DateUtils.timeStamp2Date("1700000000", ""), text(complete, R.id.tv_pay_time));
        assertEquals("支付方式：余额支付", text(complete, R.id.tv_pay_type));
        complete.findViewById(R.id.tv_done).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("tcjf", event.getMsg());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void weChatMissingAlipayUnpaidWalletShort() throws Exception {
        open(1250, 0, 300);
        Button pay = activity.findViewById(R.id.btn_Pay_Sure);
        activity.findViewById(R.id.rl_WeChat).performClick();
        pay.performClick();
        // WeChat is not installed under Robolectric, so no request reaches either route.
        assertEquals("请先安装微信或者选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(PAY) + backend.count(QUICK));

        // The quick route returns a quoted order string; the Alipay result in this environment is
        // a failure toast.
        backend.on(QUICK, "\"app_id=2021&sign=x\"");
        activity.findViewById(R.id.rl_AliPay).performClick();
        pay.performClick();
        // The button stays disabled while the request is in flight.
        assertFalse(pay.isEnabled());
        Backend.await(() -> pay.isEnabled());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("确认支付", pay.getText().toString());
        assertEquals(2, backend.sent(QUICK).getJSONObject("parameter").getInt("zfqd"));

        // Error code 8005 opens a dialog whose confirm button starts RechargeActivity and
        // dismisses it.
        backend.answer(PAY, "{\"code\":8005,\"message\":\"钱包余额不足，请先充值\"}");
        activity.findViewById(R.id.rl_QB_money).performClick();
        pay.performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(pay.isEnabled());
        dialog.findViewById(R.id.tv_Sure).performClick();
        next(RechargeActivity.class);
        assertFalse(dialog.isShowing());

        backend.server.shutdown(); // a request that fails leaves the button usable
        pay.performClick();
        Backend.await(() -> pay.isEnabled());
        assertTrue(pay.isEnabled());
    }

    @Test
    public void couponCoversAllPaysWithCouponOnly() throws Exception {
        // The coupon equals the whole amount, so the payment method section is hidden.
        open(300, 0, 300);
        assertEquals(View.GONE, activity.findViewById(R.id.relatvie_zffs).getVisibility());
        backend.on(PAY, "1700000000");
        activity.findViewById(R.id.btn_Pay_Sure).performClick();
        Backend.await(activity::isFinishing);
        JSONObject p = backend.sent(PAY).getJSONObject("parameter");
        // Coupon-only payment is sent with zfqd 11 and the coupon number.
        assertEquals(11, p.getInt("zfqd"));
        assertEquals("YHQ1", p.getJSONArray("recordList").getJSONObject(0).getString("couponNumber"));
        next(PayCompleteActivity.class);
    }

    private void assertOwnCoupons(String route) throws Exception {
        JSONArray list = backend.sent(route).getJSONObject("parameter").getJSONArray("recordList");
        assertEquals("YHQ1", list.getJSONObject(0).getString("couponNumber"));
        // couponMoney is sent in fen, 6 for order 11.
        assertEquals(6, list.getJSONObject(0).getInt("couponMoney"));
        assertEquals("YHQ2", list.getJSONObject(1).getString("couponNumber"));
    }

    @Test
    public void eachOrderPaysWithItsOwnCoupon() throws Exception {
        // Listed as order 12 first, so the match must go by ddid, not by position.
        String relations = coupon(12, "YHQ2", 4) + "," + coupon(11, "YHQ1", 6);
        open(30, 20, relations); // 0.30 - 0.10 - 0.20 leaves a floating remainder below a fen
        assertEquals(View.GONE, activity.findViewById(R.id.relatvie_zffs).getVisibility());
        backend.on(PAY, "1700000000");
        activity.findViewById(R.id.btn_Pay_Sure).performClick();
        Backend.await(activity::isFinishing);
        assertOwnCoupons(PAY);

        // The same relations with no discount leave an amount to pay, so Alipay and then the
        // wallet can be chosen.
        open(1000, 0, relations);
        Button pay = activity.findViewById(R.id.btn_Pay_Sure);
        backend.on(QUICK, "\"app_id=2021&sign=x\"");
        activity.findViewById(R.id.rl_AliPay).performClick();
        pay.performClick();
        Backend.await(() -> pay.isEnabled());
        // The quick route gets the same coupon for each order as the wallet route.
        assertOwnCoupons(QUICK);
        activity.findViewById(R.id.rl_QB_money).performClick();
        pay.performClick();
        Backend.await(activity::isFinishing);
        assertOwnCoupons(PAY);
    }
}
