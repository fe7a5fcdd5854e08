/*
 * Tests the home page inside MainActivity: the vehicle strip, the arrears total, the banner, the
 * location-driven address and nearby-lot count, pull-to-refresh, the entry shortcuts, the visitor
 * login gate and HomeFragment.showActivityDialog. setUp grants location permissions and supplies
 * the appActivity list before each launch, and launch takes the first fragment as the
 * HomeFragment. fix feeds a location by waiting past the update interval and then simulating a GPS
 * location, while OneAddressGeocoder makes every point resolve to the same address. grantLocation,
 * text and started are static so that MainActivityTest can reuse them.
 */
package cn.dralatro.parking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.*;
import cn.dralatro.parking.activity.baidu.MapActivity;
import cn.dralatro.parking.bean.FirstPageImageBean;
import cn.dralatro.parking.fragment.HomeFragment;
import cn.dralatro.parking.utils.SPUtil;

import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Home, its visitor gate and HomeFragment.showActivityDialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Backend backend;
    /**
     * Set by launch so the text and strip helpers reach the current MainActivity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        grantLocation();
        backend.on("appActivity/findAppActivity", "[{\"zttp\":\"z.png\",\"xqtp\":\"http://x/page/11\",\"ztmc\":\"停车缴费立减\"}]");
    }

    /**
     * Static so that MainActivityTest grants the same fine and coarse location permissions before
     * its own launches.
     */
    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private HomeFragment launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the home fragment is the first one held by the activity's fragment manager.
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the activity's content root, so it finds views on any page that has been
     * inflated.
     */
    private String text(int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    /**
     * Measures and lays out the strip at 2000 by 400 pixels so that RecyclerView binds view
     * holders. Without this, findViewHolderForAdapterPosition has nothing to return.
     */
    private RecyclerView strip() {
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 2000, 400);
        return rv;
    }

    /**
     * Returns null instead of throwing when nothing was started since the last check, so callers
     * can compare class names directly.
     */
    static String started(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A geocoder that knows one address for every point. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "中心路1号");
            return Collections.singletonList(a);
        }
    }

    static void fix(double lat, double lng) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // 定位更新间隔 2 秒
        // Stamped with the current elapsed realtime, so the location matches the clock that the
        // looper has just advanced.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        // Idles the looper again so the delivered location is handled before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void homeShowsBannerArrearsCarsAndNearbyLots() throws Exception {
        Backend.login();
        // The arrears entries sum to qkje 1550 and qkbs 5, shown below as 15.50 and 5 orders. The
        // second plate is marked parked through findLicensePlateIng and getParkingRecordInfo. Its
        // tcsc of 3725 is 62 minutes and some seconds, shown as 1 hour 2 minutes, and its cclx 1
        // gives the on-street label.
        backend.on("parkingOrderArrears/findUserHphmParkingOrderArrears", "[{\"qkje\":1250,\"qkbs\":2},{\"qkje\":300,\"qkbs\":3}]")
                .on("licensePlate/findLicensePlate", "[{\"hphm\":\"浙A11111\",\"cpys\":2,\"rzzt\":1},{\"hphm\":\"浙B22222\",\"cpys\":1}]")
                .on("licensePlate/findLicensePlateIng", "[{\"id\":7,\"rwsj\":1700000000}]")
                .on("parkingRecord/getParkingRecordInfo", "{\"id\":7,\"hphm\":\"浙B22222\",\"cpys\":1,\"cclx\":1,"
                        + "\"ccmc\":\"湖滨路\",\"cwbh\":\"A01\",\"tcsc\":3725,\"rwsj\":1700000000}")
                .on("parkingGarage/getRecommendParkingGarage", "{\"tccsl\":\"3\"}");
        HomeFragment home = launch();
        // Waits until the first item has view type 0, the parked-car item, rather than until any
        // item exists, because the plain plate list can arrive first.
        Backend.await(() -> strip().getAdapter().getItemCount() > 0 && strip().getAdapter().getItemViewType(0) == 0);

        // 车辆条：在停车辆、车牌、添加车辆
        RecyclerView rv = strip();
        // Three items in order: the parked car, the one plate that is not parked, and the
        // add-vehicle item. The parked plate is not listed a second time.
        assertEquals(3, rv.getAdapter().getItemCount());
        View parked = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("浙B22222", text(parked, R.id.carNumber));
        assertEquals("湖滨路 A01", text(parked, R.id.location));
        assertEquals("路内", text(parked, R.id.yardType));
        assertEquals("已停 1小时2分钟", text(parked, R.id.stopTime));
        View plate = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("浙A11111", text(plate, R.id.carNumber));
        // The plate's verify icon opens the vehicle card screen with the plate, cpys as a string,
        // and type 1.
        plate.findViewById(R.id.img_qurenzheng).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals("浙A11111", card.getStringExtra("car_num"));
        assertEquals("2", card.getStringExtra("cpys"));
        assertEquals("1", card.getStringExtra("type"));
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(MyCarActivity.class.getName(), started(activity));

        // 累计欠费：金额与笔数相加，点击切到记录页
        assertEquals("15.50", text(R.id.textview_qf_number));
        assertEquals("欠费订单:5笔", text(R.id.textview_ljqf_count));
        activity.findViewById(R.id.relative_ljjf).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        // 轮播图：有图时显示，点击打开详情页
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_home_image).getVisibility());
        // Measured and laid out at 1000 by 300 so that the banner adapter has a bound view holder
        // to click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1000, 300);
        banner.getAdapter().getViewHolder().itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The click passes the entry's xqtp as H5_url and its ztmc as tv_title.
        assertEquals("http://x/page/11", page.getStringExtra("H5_url"));
        assertEquals("停车缴费立减", page.getStringExtra("tv_title"));

        // 定位：保存并显示地址，查询附近停车场数量
        fix(30.27, 120.15);
        assertEquals("中心路1号", text(R.id.tv_address));
        assertEquals("中心路1号", SPUtil.getStringData("address", ""));
        Backend.await(() -> text(R.id.tv_carplace_num).equals("3"));
        assertEquals(30.27, backend.sent("parkingGarage/getRecommendParkingGarage").getJSONObject("parameter").getDouble("cczbwd"), 1e-9);
        assertEquals("3", text(R.id.tv_carplace_num));

        // 下拉刷新：重新取车辆，服务器上删掉的车牌不再显示
        backend.on("licensePlate/findLicensePlate", "[{\"hphm\":\"浙B22222\",\"cpys\":1}]").on("licensePlate/findLicensePlateIng", "[]");
        home.onPullDownToRefresh(null);
        Backend.await(() -> strip().getAdapter().getItemCount() == 2);
        assertEquals(1, strip().getAdapter().getItemViewType(0));

        // 首页入口
        int[] entries = {R.id.rl_find_Parking, R.id.rl_map, R.id.tab_charge_rules, R.id.tab_gmyk, R.id.tab_tcjf,
                R.id.tab_clgl, R.id.tab_recharge, R.id.tab_wdye};
        Class<?>[] screens = {MapActivity.class, MapActivity.class, H5WebViewActivity.class, MonthCardActivity.class,
                FastPaymentSearchActivity.class, MyCarActivity.class, RechargeActivity.class, MyBalanceActivity.class};
        // Clears earlier starts so that started returns exactly the activity opened by each click.
        shadowOf(activity).clearNextStartedActivities();
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(activity));
        }
    }

    @Test
    public void emptyArrearsNoCarsAndNoNearbyLots() throws Exception {
        Backend.login();
        backend.on("parkingOrderArrears/findUserHphmParkingOrderArrears", "[]").on("licensePlate/findLicensePlate", "[]")
                .on("parkingGarage/getRecommendParkingGarage", "null");
        launch();
        Backend.await(() -> strip().getAdapter().getItemCount() == 1);
        assertEquals(2, strip().getAdapter().getItemViewType(0));
        assertEquals("0.00", text(R.id.textview_qf_number));
        assertEquals("欠费订单:0笔", text(R.id.textview_ljqf_count));
        activity.findViewById(R.id.relative_ljjf).performClick();
        assertEquals("未查到欠费订单，无需缴费", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        ((TextView) activity.findViewById(R.id.tv_carplace_num)).setText("9");
        fix(30.0, 120.0);
        Backend.await(() -> text(R.id.tv_carplace_num).equals("0"));
        assertEquals("0", text(R.id.tv_carplace_num));
    }

    @Test
    public void visitorEntriesOpenLogin() throws Exception {
        backend.on("parkingOrderArrears/findUserHphmParkingOrderArrears", "[{\"qkje\":100,\"qkbs\":1}]");
        launch();
        Backend.await(() -> text(R.id.textview_ljqf_count).equals("欠费订单:1笔"));
        assertEquals(0, backend.count("licensePlate/findLicensePlate"));
        int[] entries = {R.id.rl_find_Parking, R.id.rl_map, R.id.tab_charge_rules, R.id.tab_gmyk, R.id.tab_tcjf,
                R.id.tab_clgl, R.id.tab_recharge, R.id.tab_wdye, R.id.relative_ljjf, R.id.ll_message, R.id.ll_activity_center};
        for (int id : entries) {
            activity.findViewById(id).performClick();
            // The entry's resource name is the failure message, so a failure points at the entry
            // that did not redirect to login.
            assertEquals(activity.getResources().getResourceEntryName(id), LoginActivity.class.getName(), started(activity));
        }
        strip().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void activityDialogOpensItsPageAndClosesOnlyByItsButton() throws Exception {
        HomeFragment home = launch();
        home.showActivityDialog(new Gson().fromJson("{\"result\":[{\"tpdz\":\"http://x/page/31\"}]}", FirstPageImageBean.class).getResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_action).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://x/page/31", intent.getStringExtra("H5_url"));
        assertEquals("活动详情", intent.getStringExtra("tv_title"));
        dialog.findViewById(R.id.iv_action_close).performClick();
        assertFalse(dialog.isShowing());

        // With an empty tpdz, tapping the action starts nothing.
        home.showActivityDialog(new Gson().fromJson("{\"result\":[{\"tpdz\":\"\"}]}", FirstPageImageBean.class).getResult());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_action).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
