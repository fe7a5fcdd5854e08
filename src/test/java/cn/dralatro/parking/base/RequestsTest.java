/*
 * Tests requests end to end against a local Backend. A car-list call through HttpMethod must
 * arrive as POST with its body and the saved authKey, and its reply or failure must come back with
 * the caller's code. The tests also drive CostDetailedActivity: the ddid extra must reach the
 * request, and a list reply must give a header plus one formatted row per item. An error reply
 * must leave only the header, and with no network the activity must toast and send nothing. Each
 * test starts its own Backend with a logged-in user and closes it afterwards.
 */
package cn.dralatro.parking.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.CostDetailedActivity;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.ObserverCallBack;
import cn.dralatro.parking.utils.DateUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Requests through HttpMethod, and CostDetailedActivity. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    /**
     * These are route paths after /onet-app/, used both to register replies and to find sent
     * bodies.
     */
    private static final String CARS = "licensePlate/findMyLicensePlate", MONEY = "parkingOrderMoney/findParkingOrderMoney";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The Backend constructor points the JVM proxy settings at the local server, so it must
        // run before any request.
        backend = new Backend();
        // Saves authkey "k1", which the first test expects to find in the request body.
        Backend.login();
    }

    @After
    public void tearDown() throws Exception {
        // Shuts the server down and clears the proxy properties, so they don't carry over into the
        // next test.
        backend.close();
    }

    /**
     * Records what the callbacks that take a code receive; the other overloads and progress are
     * ignored.
     */
    static class Calls implements ObserverCallBack {
        boolean started;
        String result, failure;
        int code;

        public void onStartHttp() { started = true; }
        public void onLoadingHttp(long total, long current, boolean up) { }
        public void onFailureHttp(HttpException e, String msg, int code) { failure = msg; this.code = code; }
        public void onFailureHttp(HttpException e, String msg) { }
        public void onSuccessHttp(String result, int code) { this.result = result; this.code = code; }
        public void onSuccessHttp(String result, int code, Object data) { }
    }

    private static Calls send(String body, int code) throws Exception {
        Calls calls = new Calls();
        HttpMethod.AppUsergetCarLists(new HttpUtils(), new JSONObject(body), calls, code);
        // started is checked right after the call, so the start callback must run synchronously.
        // The reply comes later on the main looper, which await runs for at most 5 s.
        assertTrue(calls.started);
        Backend.await(() -> calls.result != null || calls.failure != null);
        return calls;
    }

    @Test
    public void requestCarriesBodyAndAuthKeyAndReplyComesBackByCode() throws Exception {
        backend.on(CARS, "[]");
        // 274 only has to come back unchanged as the reply's code.
        Calls calls = send("{\"parameter\":{\"page\":1}}", 274);
        assertEquals(274, calls.code);
        assertEquals(0, new JSONObject(calls.result).getInt("code"));
        assertEquals("POST", backend.requests.get(0).getMethod());
        assertEquals(1, backend.sent(CARS).getJSONObject("parameter").getInt("page"));
        assertEquals("k1", backend.sent(CARS).getString("authKey"));
        // a body with its own authKey keeps it
        send("{\"authKey\":\"other\"}", 1);
        // A body's own authKey wins over the saved one.
        assertEquals("other", backend.sent(CARS).getString("authKey"));
    }

    @Test
    public void unreachableServerGoesToOnFailureHttp() throws Exception {
        // With the server down the connection fails, so the failure callback must run and still
        // carry code 68.
        backend.server.shutdown();
        Calls calls = send("{}", 68);
        assertNotNull(calls.failure);
        assertNull(calls.result);
        assertEquals(68, calls.code);
    }

    /**
     * Launches the activity with ddid as a long extra and returns its list view.
     */
    private static RecyclerView costList(long ddid) {
        return Robolectric.buildActivity(CostDetailedActivity.class, new Intent().putExtra("ddid", ddid))
                .setup().get().findViewById(R.id.recycler_view);
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void costDetailsSendDdidAndShowHeaderPlusOneRowPerItem() throws Exception {
        // The two items run 3720 s and 86400 s and are charged 500 and 2000 fen, so the rows must
        // show "1小时2分钟"/"￥5.00" and "1天0小时0分钟"/"￥20.00".
        backend.on(MONEY, "[{\"fymc\":\"停车费\",\"kssj\":1700000000,\"jssj\":1700003720,\"tcsc\":3720,\"ysje\":500},"
                + "{\"fymc\":\"停车费\",\"kssj\":1700003720,\"jssj\":1700090120,\"tcsc\":86400,\"ysje\":2000}]");
        RecyclerView rv = costList(42);
        // Three items means the header plus both entries.
        Backend.await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(42, backend.sent(MONEY).getJSONObject("parameter").getLong("ddid"));
        // RecyclerView creates child views only during layout, so it has to be measured and laid
        // out before getChildAt works.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(3, rv.getChildCount());
        // Row 0 is the header, which has no money view.
        assertNull(rv.getChildAt(0).findViewById(R.id.tv_money));
        // The expected period comes from the same formatter, so the test does not depend on the
        // time zone.
        assertEquals(DateUtils.timeStamp2Date("1700000000", "MM-dd HH:mm") + "~"
                + DateUtils.timeStamp2Date("1700003720", "MM-dd HH:mm"), text(rv, 1, R.id.tv_period));
        assertEquals("1小时2分钟", text(rv, 1, R.id.tv_duration));
        assertEquals("￥5.00", text(rv, 1, R.id.tv_money));
        assertEquals("1天0小时0分钟", text(rv, 2, R.id.tv_duration));
        assertEquals("￥20.00", text(rv, 2, R.id.tv_money));
    }

    @Test
    public void costDetailsErrorReplyKeepsHeaderOnly() throws Exception {
        backend.answer(MONEY, "{\"code\":1004,\"message\":\"订单不存在\"}");
        RecyclerView rv = costList(7);
        // Waits for the request to arrive, then settles so that its reply has run before the item
        // count is checked.
        Backend.await(() -> backend.count(MONEY) == 1);
        backend.settle();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void offlineToastsAndSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Removes the active network from the shadow ConnectivityManager, so getActiveNetworkInfo
        // returns null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        costList(42);
        // settle gives any request time to reach the server, so zero recorded requests means none
        // was sent.
        backend.settle();
        assertEquals(app.getString(R.string.str_qingjianchawangluo), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests.size());
    }
}
