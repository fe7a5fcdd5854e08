/*
 * Runs the app's main screen: five fragments sit in a pager that ignores touch, so pages change
 * only through the bottom navigation bar, a home fragment callback or a FirstEvent, and two
 * listeners keep the bar and the pager in step. onCreate does the one-time first-run init,
 * registers with EventBus, and sends two network requests, a promo app lookup and a version check.
 * Their replies come back through onSuccessHttp, keyed by their UrlConfig codes. A promo reply can
 * open a dialog that leads to BannerH5Activity. Back must be pressed twice within two seconds to
 * reach killAll.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.ViewPagerAdapter;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.base.BaseApplication;
import cn.dralatro.parking.bean.FindAppModel;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.bean.VersionBean;
import cn.dralatro.parking.customview.FindAppDialogManager;
import cn.dralatro.parking.customview.NoScrollViewPager;
import cn.dralatro.parking.fragment.HomeFragment;
import cn.dralatro.parking.fragment.MapFragment;
import cn.dralatro.parking.fragment.MessageFragment;
import cn.dralatro.parking.fragment.ParkingRecordsFragment;
import cn.dralatro.parking.fragment.PersonalCenterFragment;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.CacheUtil;
import cn.dralatro.parking.utils.GsonUtil;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView bottomNavigationView;
    private NoScrollViewPager viewPager;
    //定位管理器
    private LocationManager lm;
    //定位权限
    private static final int LOCATION_CODE = 1;
    private static final int GPS_REQUEST_CODE = 2;
    /**
     * Holds the promo dialog while one exists; both of its click handlers set it back to null,
     * which lets a later reply build a new one.
     */
    private FindAppDialogManager findAppDialogManager;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint, because the current time is far past 2000 ms.
     */
    private long exitTime = 0;

    /**
     * 初始化窗口
     */
    @Override
    public void initWindow() {
        // setStatusBarColor needs Lollipop, so Lollipop and up draw under a transparent status
        // bar, KitKat falls back to the translucent flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar while
            // the insets stay fixed as bars show or hide.
            int systemUiVis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            systemUiVis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(systemUiVis);
            // This flag is required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        bottomNavigationView = findViewById(R.id.bnv);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initData() {

        HomeFragment homeFragment = new HomeFragment();
        ParkingRecordsFragment parkingRecordsFragment = new ParkingRecordsFragment();
        MessageFragment messageFragment = new MessageFragment();
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        MapFragment mapFragment = new MapFragment();

        // A limit of 3 keeps up to three pages on each side of the current one alive, so with five
        // pages at most one is dropped, e.g. page 4 while page 0 is shown.
        viewPager.setOffscreenPageLimit(3);
        // Consuming every touch disables finger swiping, so the pager moves only through
        // setCurrentItem.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Lets the home page jump straight to index 1, the parking records page; the page listener
        // below then selects its tab.
        homeFragment.setGoToOrderFragmentListener(new HomeFragment.GoToOrderFragmentListener() {
            @Override
            public void goToFragment() {

                viewPager.setCurrentItem(1, false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Maps pager positions back to tab ids, which are not in menu order: 2 is the map page
            // and tab5, 3 is messages and tab3, 4 is the personal centre and tab4. Keeps the bar
            // right when the page changes from code rather than from a tab tap.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        bottomNavigationView.setSelectedItemId(R.id.item_tab1);
                        break;
                    case 1:
                        bottomNavigationView.setSelectedItemId(R.id.item_tab2);
                        break;
                    case 2:
                        bottomNavigationView.setSelectedItemId(R.id.item_tab5);
                        break;
                    case 3:
                        bottomNavigationView.setSelectedItemId(R.id.item_tab3);
                        break;
                    case 4:
                        bottomNavigationView.setSelectedItemId(R.id.item_tab4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // This list order fixes the positions used by both switch statements, so reordering it
        // means updating both.
        viewPagerAdapter.setList(Arrays.asList(homeFragment, parkingRecordsFragment, mapFragment, messageFragment, personalCenterFragment));
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void setListener() {

        // A null tint list shows the icons in their own colors instead of tinting them by selected
        // state.
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Tab ids map to the same indices as in onPageSelected, e.g. tab5 to 2, the map. Returning
        // true marks the item selected; an unknown id returns false and leaves the selection
        // unchanged.
        switch (item.getItemId()) {
            case R.id.item_tab1:
                viewPager.setCurrentItem(0, false);
                return true;
            case R.id.item_tab2:
                viewPager.setCurrentItem(1, false);
                return true;
            case R.id.item_tab5:
                viewPager.setCurrentItem(2, false);
                return true;
            case R.id.item_tab3:
                viewPager.setCurrentItem(3, false);
                return true;
            case R.id.item_tab4:
                viewPager.setCurrentItem(4, false);
                return true;
        }
        return false;
    }

    /**
     * EventBus calls this for posted FirstEvents while the activity is registered, between
     * onCreate and onDestroy. Only the message tcjf acts, switching to the parking records page at
     * index 1.
     */
    @Subscribe(sticky = false)
    public void onEvent(FirstEvent firstEvent) {
        if (firstEvent.getMsg().equals("tcjf")) {
            viewPager.setCurrentItem(1, false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseApplication inits only when isFirstRun is false, so the first run inits here once.
        if (SPUtil.getBooleanData("isFirstRun", true)) {
            SPUtil.saveBooleanData("isFirstRun", false);
            BaseApplication.init();
        }
        // The first-run block runs before super.onCreate, so the init happens ahead of anything
        // the base class does during creation.
        super.onCreate(savedInstanceState);
        // Undone in onDestroy; onEvent above is the subscriber method.
        EventBus.getDefault().register(this);

        if (findAppDialogManager == null) {
            getFindAPP();
        }
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /*
     * 获取发现里面的APP
     * */
    private void getFindAPP() {
        // Sends {"parameter":{"lxid":"3"}}, and the reply arrives in onSuccessHttp under
        // FIND_APP_CODE. When offline only a toast is shown, and no dialog can appear.
        if (NetWorkUtil.isNetworkConnected(MainActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject parameter = new JSONObject();
            try {
                parameter.put("lxid", "3");
                jsonObject.put("parameter", parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.getFindApp(httpUtils, jsonObject, MainActivity.this, UrlConfig.FIND_APP_CODE);
        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    /*
     * 检测版本更新
     * */
    private void checkVersion() {

        if (NetWorkUtil.isNetworkConnected(MainActivity.this)) {

            JSONObject jsonObject = new JSONObject();

            // The version check sends an empty JSON object, and its reply comes back under
            // GET_CHECK_VERSION_URL_CODE.
            HttpMethod.checkVersion(httpUtils, jsonObject, MainActivity.this, UrlConfig.GET_CHECK_VERSION_URL_CODE);
        } else {
            // When the app starts offline, this toast and the one in getFindAPP both appear, since
            // onCreate calls both methods.
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }

    }

    @Override
    public void onSuccessHttp(String result, int type) {
        switch (type) {
            case UrlConfig.FIND_APP_CODE:
                LogUtils.d("findApp：" + result);

                // Any parse or data error is swallowed, so a bad reply just shows no dialog.
                try {
                    Gson gson = new Gson();
                    FindAppModel model = gson.fromJson(result, new TypeToken<FindAppModel>() {
                    }.getType());
                    // Only code 0 with a non-empty result opens the dialog, and only the first
                    // entry is used: zttp, xqtp and ztmc are passed as bannerUrl, webUrl and
                    // title.
                    if (model.getCode() == 0 && model.getResult() != null && model.getResult().size() != 0) {
                        initConfirmDialog(model.getResult().get(0).getZttp(), model.getResult().get(0).getXqtp(), model.getResult().get(0).getZtmc());
                    }

                } catch (Exception e) {

                }

                break;
            case UrlConfig.GET_CHECK_VERSION_URL_CODE:
                LogUtils.d("检测版本更新：" + result);
                VersionBean versionBean;
                try {
                    versionBean = GsonUtil.GsonToBean(result, VersionBean.class);
                    // On code 0 the version handling goes to JieKouDiaoYongUtils.getVersionCode.
                    // Other codes do nothing, and parse errors only print a stack trace.
                    if (versionBean.getCode() == 0) {

                        versionBean.getResult().getBbh();
                        JieKouDiaoYongUtils.getVersionCode(MainActivity.this);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void initConfirmDialog(final String bannerUrl, final String webUrl, final String title) {
        // A new dialog is built when none exists or the current one is hidden; while one is
        // showing, further replies are ignored.
        if (findAppDialogManager == null || (findAppDialogManager != null && !findAppDialogManager.isShowing())) {
            findAppDialogManager = new FindAppDialogManager(MainActivity.this, new int[]{R.id.imagv_cancel, R.id.imagv_dialog}, bannerUrl, webUrl);
            findAppDialogManager.show();

            findAppDialogManager.setOnCenterItemClickListener(new FindAppDialogManager.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(FindAppDialogManager dialog, View view) {
                    switch (view.getId()) {
                        // Both branches dismiss the dialog and clear the field, so a later reply
                        // can create a fresh dialog.
                        case R.id.imagv_cancel:
                            findAppDialogManager.dismiss();
                            findAppDialogManager = null;
                            break;
                        case R.id.imagv_dialog:
                            // Opens BannerH5Activity with webUrl as the url extra and title as the
                            // title extra.
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, BannerH5Activity.class);
                            intent.putExtra("url", webUrl);
                            intent.putExtra("title", title);
                            startActivity(intent);
                            findAppDialogManager.dismiss();
                            findAppDialogManager = null;
                        default:
                            break;
                    }
                }
            });

        }

    }

    @Override
    public void onFailureHttp(HttpException e, String result, int types) {
        // Base handling runs first, and this screen adds only a log line, so failed startup
        // requests leave the UI unchanged.
        super.onFailureHttp(e, result, types);
        LogUtils.d("获取失败");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and always consumed, so the default finish never runs.
        // Example: a first press at 10000 ms shows the hint and stores 10000; a second press at
        // 11500 is 1500 ms later, within 2000, so killAll runs and the cache is cleared.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), R.string.str_zaianyicituichu, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                killAll();
                CacheUtil.clearAllCache(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register in onCreate, so EventBus
        // stops delivering events to this destroyed instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void clearToast(BottomNavigationView navigationBar) {
    }
}
