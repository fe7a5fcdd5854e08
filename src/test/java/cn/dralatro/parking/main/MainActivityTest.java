/*
 * Tests MainActivity as a whole. It covers first-run setup, the pager and bottom bar following
 * each other, the FirstEvent switch to the records page, and the two-press back exit that deletes
 * a file from the cache directory. It also covers the find-app dialog and the me page for
 * signed-in and visitor users. setUp grants location permissions and supplies the appActivity and
 * app-version replies. launch waits until a showing FindAppDialogManager is the latest dialog, so
 * each test starts with that dialog present.
 */
package cn.dralatro.parking.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import cn.dralatro.parking.Backend;
import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.*;
import cn.dralatro.parking.baidu.service.LocationService;
import cn.dralatro.parking.base.BaseApplication;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.customview.FindAppDialogManager;
import cn.dralatro.parking.fragment.MapFragment;
import cn.dralatro.parking.utils.SPUtil;

import java.io.File;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, five pages and the bottom bar, the find-app dialog, back twice; the "me" page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        HomeFragmentTest.grantLocation();
        backend.on("appActivity/findAppActivity", "[{\"zttp\":\"http://api.example/onet-app/files/img/f.png\","
                + "\"xqtp\":\"http://api.example/onet-app/files/page/21\",\"ztmc\":\"充电桩\"}]");
        backend.on("sysVersion/getAppVersion", "{\"bbh\":\"1.0.0\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof FindAppDialogManager && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void startPagesBottomBarAndBackTwice() throws Exception {
        // First launch, destroyed before the second one, so the later start runs with isFirstRun
        // already false.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // 首次运行：记下 isFirstRun=false 并初始化一次
        assertFalse(SPUtil.getBooleanData("isFirstRun", true));
        // Kept so it can be compared by identity after the second launch.
        LocationService service = BaseApplication.locationService;
        assertNotNull(service);
        first.destroy();
        MainActivity activity = launch();
        assertSame(service, BaseApplication.locationService);
        // The find-app request asks for lxid 3.
        assertEquals(3, backend.sent("appActivity/findAppActivity").getJSONObject("parameter").getInt("lxid"));
        assertNotNull(backend.sent("sysVersion/getAppVersion"));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        BottomNavigationView bar = activity.findViewById(R.id.bnv);
        // Bar items listed in pager order, so page 2 is item_tab5 and pages 3 and 4 are item_tab3
        // and item_tab4.
        int[] items = {R.id.item_tab1, R.id.item_tab2, R.id.item_tab5, R.id.item_tab3, R.id.item_tab4};
        for (int page = 0; page < 5; page++) {
            // Each round clicks the item two pages ahead (for page 0, item_tab5) and expects the
            // pager to follow. It then sets the pager itself and expects the bar selection to
            // follow, which tests both directions.
            activity.findViewById(items[(page + 2) % 5]).performClick();
            assertEquals((page + 2) % 5, pager.getCurrentItem());
            pager.setCurrentItem(page, false);
            assertEquals(items[page], bar.getSelectedItemId());
        }
        // Page 2 holds the MapFragment, which must be among the fragment manager's fragments once
        // that page is shown.
        pager.setCurrentItem(2, false);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MapFragment));

        // PayCompleteActivity 的 "tcjf" 切到记录页，其他消息不切
        EventBus.getDefault().post(new FirstEvent("other"));
        assertEquals(2, pager.getCurrentItem());
        EventBus.getDefault().post(new FirstEvent("tcjf"));
        assertEquals(1, pager.getCurrentItem());

        // The first back press is consumed with a toast and leaves the activity open. A second
        // press right after finishes it and removes the file just created in the cache directory.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        File cached = new File(activity.getCacheDir(), "c.tmp");
        assertTrue(cached.createNewFile());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertFalse(cached.exists());
    }

    @Test
    public void findAppDialogButtons() throws Exception {
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The image opens BannerH5Activity with the entry's xqtp as url and its ztmc as title, and
        // it dismisses the dialog.
        dialog.findViewById(R.id.imagv_dialog).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerH5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://api.example/onet-app/files/page/21", intent.getStringExtra("url"));
        assertEquals("充电桩", intent.getStringExtra("title"));
        assertFalse(dialog.isShowing());

        // A fresh launch brings a new dialog. Its cancel button only dismisses it and starts
        // nothing.
        activity = launch();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imagv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Me-page entries in the order openMe clicks them. Callers pass the expected screens in the
     * same order.
     */
    private static final int[] ME = {R.id.tv_my_car, R.id.tv_month_card, R.id.tv_balance, R.id.tv_bill,
            R.id.tv_account_security, R.id.tv_currency, R.id.tv_agreement};

    /**
     * Needs one expected class per ME entry; with fewer, the index would run past the end of the
     * array.
     */
    private MainActivity openMe(Class<?>... expected) throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.item_tab4).performClick();
        for (int i = 0; i < ME.length; i++) {
            activity.findViewById(ME[i]).performClick();
            assertEquals(expected[i].getName(), HomeFragmentTest.started(activity));
        }
        return activity;
    }

    @Test
    public void meSignedInOpensEachScreen() throws Exception {
        Backend.login();
        MainActivity activity = openMe(MyCarActivity.class, MonthCardActivity.class, MyBalanceActivity.class,
                BillActivity.class, AccountSecurityActivity.class, CurrencyActivity.class, AgreementDocActivity.class);
        // Signed in, tv_phone shows a phone number instead of the login prompt.
        assertEquals("13800000000", HomeFragmentTest.text(activity.findViewById(R.id.view_pager), R.id.tv_phone));
    }

    @Test
    public void meVisitorLogsInFirstExceptForSettingsAndAgreements() throws Exception {
        // As a visitor the first five entries open LoginActivity, while the settings and agreement
        // entries open their own screens. The phone label becomes a login link.
        MainActivity activity = openMe(LoginActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class,
                LoginActivity.class, CurrencyActivity.class, AgreementDocActivity.class);
        assertEquals("登录/注册", HomeFragmentTest.text(activity.findViewById(R.id.view_pager), R.id.tv_phone));
        activity.findViewById(R.id.tv_phone).performClick();
        assertEquals(LoginActivity.class.getName(), HomeFragmentTest.started(activity));
    }
}
