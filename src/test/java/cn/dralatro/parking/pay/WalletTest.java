/*
 * Tests the wallet screens against a stubbed backend after a login. The balance screen shows the
 * amount from the reply and opens recharge and bills. The recharge screen lists its options,
 * rejects a tap with no option or with WeChat, and sends the chosen option through Alipay.
 */
package cn.dralatro.parking.pay;

import static cn.dralatro.parking.pay.Rows.row;
import static cn.dralatro.parking.pay.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.BillActivity;
import cn.dralatro.parking.activity.MyBalanceActivity;
import cn.dralatro.parking.activity.RechargeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The recharge route; its request count shows whether a rejected tap reached the server.
     */
    private static final String RECHARGE = "userWallet/getUserWalletPay";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Backend.login();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void balanceAndEntries() throws Exception {
        // ye is in fen: 5050 is shown as 50.50.
        backend.on("userWallet/getUserMemberWallet", "{\"yhid\":1,\"ye\":5050}");
        MyBalanceActivity activity = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The balance arrives asynchronously, so the test waits for the formatted value.
        Backend.await(() -> text(activity, R.id.tv_balance).equals("50.50"));
        assertEquals("50.50", text(activity, R.id.tv_balance));
        activity.findViewById(R.id.tv_recharge).performClick();
        // Each entry starts its screen; getNextStartedActivity takes the intents in order.
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_bill).performClick();
        assertEquals(BillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeOptionsAndUnpaidResults() throws Exception {
        // Option 1 gives no bonus; option 2 charges 10000 and gives a 500 bonus.
        backend.on("userWallet/findUserWalletDiscount", "[{\"id\":1,\"czje\":5000,\"zsje\":0},{\"id\":2,\"czje\":10000,\"zsje\":500}]");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_recharge);
        Backend.await(() -> rv.getAdapter().getItemCount() == 2);
        // czje 5000 is shown as 50.00元.
        assertEquals("50.00元", text(row(rv, 0), R.id.tv_czje));
        // A zsje of 0 hides the bonus label.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_zsje).getVisibility());
        // zsje 500 is shown as 送5.00元.
        assertEquals("送5.00元", text(row(rv, 1), R.id.tv_zsje));

        activity.findViewById(R.id.tv_recharge).performClick();
        // Tapping recharge with no option selected only toasts.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        row(rv, 1).performClick();
        activity.findViewById(R.id.tv_recharge).performClick(); // WeChat is not installed here
        assertEquals("请先安装微信或者选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap sent a request.
        assertEquals(0, backend.count(RECHARGE));

        backend.on(RECHARGE, "\"app_id=2021&sign=x\"");
        activity.findViewById(R.id.rb_alipay).performClick();
        activity.findViewById(R.id.tv_recharge).performClick();
        // The Alipay result in this environment is a failure toast, which follows the reply.
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JSONObject p = backend.sent(RECHARGE).getJSONObject("parameter");
        // The request carries the chosen option's id and czje, and zfqd 2 for Alipay.
        assertEquals(2, p.getInt("id"));
        assertEquals(10000, p.getInt("czje"));
        assertEquals(2, p.getInt("zfqd"));
    }
}
