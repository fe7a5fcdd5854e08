/*
 * Runs the home screen of a parking app: the device location, a count of recommended nearby car
 * parks, a banner, the user's cars with their current parking orders, and the total of unpaid
 * orders. onResume marks the fragment prepared and calls lazyLoad, which fires the network
 * requests. Every reply arrives in onSuccessHttp and is routed by its tag. The car-list reply
 * triggers the order-record request, which then sends one detail request per order. All of these
 * merge into carList, keyed by plate plus colour code, and removeDuplicate turns that map into the
 * sorted list the adapter shows. Location starts only once both permission flags are set; each fix
 * posts a recommendation request, and that reply stops location again.
 */
package cn.dralatro.parking.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.FastPaymentSearchActivity;
import cn.dralatro.parking.activity.H5WebViewActivity;
import cn.dralatro.parking.activity.LoginActivity;
import cn.dralatro.parking.activity.MonthCardActivity;
import cn.dralatro.parking.activity.MyBalanceActivity;
import cn.dralatro.parking.activity.MyCarActivity;
import cn.dralatro.parking.activity.RechargeActivity;
import cn.dralatro.parking.activity.baidu.MapActivity;
import cn.dralatro.parking.adapter.TabCarAdapter;
import cn.dralatro.parking.baidu.service.LocationService;
import cn.dralatro.parking.base.BaseApplication;
import cn.dralatro.parking.base.BaseFragment;
import cn.dralatro.parking.bean.CarBean;
import cn.dralatro.parking.bean.CarStopingBean;
import cn.dralatro.parking.bean.FirstPageImageBean;
import cn.dralatro.parking.bean.HomeOrderBean;
import cn.dralatro.parking.bean.RecommendGarageBean;
import cn.dralatro.parking.customview.YWLoadingDialog;
import cn.dralatro.parking.http.AnsynHttpRequest;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.RecycleViewItemData;
import cn.dralatro.parking.utils.SPUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the pull-to-refresh listener and the location callback. Each HttpMethod call passes
 * this fragment as the receiver, so results come back through onSuccessHttp or onFailureHttp with
 * the tag that was sent.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, LocationService.OnLocationListener {

    /**
     * The pull-to-refresh container. Its spinner is ended by onRefreshComplete in the car-list
     * reply, or in getCarList's offline branch.
     */
    private PullToRefreshScrollView mScrollView;
    /**
     * Replaced by a new instance on every getOrderRecord call. It is dismissed in onResume, in
     * onStop, on any HTTP failure, and when the order-record reply arrives.
     */
    public YWLoadingDialog mDialog;
    /**
     * @Fields SDK_PERMISSION_REQUEST : SDK请求检查权限标识
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Set by getPermissions or by a granted permission result. Location starts only when both are
     * true.
     */
    private boolean FINE_LOCATION = false, COARSE_LOCATION = false;
    private static final int LOCATION_CODE = 1;
    private static final int GPS_REQUEST_CODE = 2;
    private BitmapUtils bitmapUtils;
    /**
     * Set true in onResume just before lazyLoad and false in onStop, so lazyLoad only fetches
     * between those two calls.
     */
    private boolean isPrepared;            //标志位，标志Fragment已经初始化完成。
    /**
     * Keys are plate number plus colour code, plus one "default" key for the trailing placeholder
     * item. Putting a value under an existing key replaces the old item, so a car entry (type 1)
     * becomes its order entry (type 0) when details arrive.
     */
    private LinkedHashMap<String, RecycleViewItemData> carList;
    private Banner banner;
    /**
     * Holds the banner data from the last successful image reply. Both the bind callback and the
     * click callback read from it by position.
     */
    private List<FirstPageImageBean.ResultBean> imageList;

    private LinearLayout tabChargeRules, tabTcjf, tabClgl, tabWdye, tabRecharge, tabGmyk;
    private BaiduMap mBaiduMap;
    private TextureMapView mMapView;
    private TextView tv_address, tv_carplace_num, mTextViewQFCount, mTextViewQFNumber;
    private RelativeLayout rl_map, rl_find_Parking, mRelativeLayoutJF;
    private ImageView iv_main_action, ivHomeImage;
    private LocationService locationService;
    private TabCarAdapter tabCarAdapter;
    /**
     * Holds the order id from the most recent detail reply; each detail reply overwrites it.
     */
    private int id;
    private float mCurrentX = 0;
    private LocationManager lm;
    /**
     * Stays true until the first car-list reply that has at least one car pushes the list to the
     * adapter. Nothing in this class sets it back to true. After that, non-empty car-list replies
     * update only carList, and the adapter is refreshed by the order-record and detail replies.
     */
    private boolean isAdvanceRefreshCarRecyclerView = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout parameters are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.fragment_home, null);

        // initView must come first, because setListener dereferences the views it looks up.
        initView(view);
        setListener();
        // The listener registered here is removed in onDestroy. getPermissions below only sets the
        // flags; location actually starts in onResume or in onRequestPermissionsResult.
        locationService = BaseApplication.locationService;
        locationService.registerListener(this);
        getPermissions(getActivity());
        return view;
    }

    /**
     * Looks up every view, attaches an empty horizontal car adapter, and sends the first arrears
     * request as soon as the view exists.
     */
    public void initView(View view) {
        imageList = new ArrayList<>();
        bitmapUtils = new BitmapUtils(getActivity());
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        carList = new LinkedHashMap<>();
        // The adapter starts empty. Its contents are always replaced as a whole through
        // setDataList with the output of removeDuplicate.
        tabCarAdapter = new TabCarAdapter(new ArrayList<RecycleViewItemData>(), getActivity(),isVisitor());
        mRecyclerView.setAdapter(tabCarAdapter);

        mTextViewQFCount = view.findViewById(R.id.textview_ljqf_count);
        mTextViewQFNumber = view.findViewById(R.id.textview_qf_number);
        mRelativeLayoutJF = view.findViewById(R.id.relative_ljjf);
        mRelativeLayoutJF.setOnClickListener(this);

        iv_main_action = view.findViewById(R.id.iv_main_action);
        mScrollView = view.findViewById(R.id.mScrollView);
        tv_address = view.findViewById(R.id.tv_address);
        tv_carplace_num = view.findViewById(R.id.tv_carplace_num);
        banner = view.findViewById(R.id.banner);
        ivHomeImage = view.findViewById(R.id.iv_home_image);
        rl_find_Parking = view.findViewById(R.id.rl_find_Parking);
        rl_map = view.findViewById(R.id.rl_map);
        mMapView = view.findViewById(R.id.bmapView);
        tabTcjf = view.findViewById(R.id.tab_tcjf);
        tabRecharge = view.findViewById(R.id.tab_recharge);

        tabClgl = view.findViewById(R.id.tab_clgl);
        tabWdye = view.findViewById(R.id.tab_wdye);
        tabGmyk = view.findViewById(R.id.tab_gmyk);
        tabChargeRules = view.findViewById(R.id.tab_charge_rules);
        // Besides this call, the arrears request is sent again on every lazyLoad for a
        // non-visitor.
        getFindUserHphmParkingOrderArrears();
    }

    @Override
    protected void lazyLoad() {
        // Skips the work until onResume has set isPrepared and the base class reports the fragment
        // visible. This keeps hidden tabs from sending requests.
        if (!isPrepared || !isVisible) {
            return;
        }

        // Clearing first means a car removed on the server does not linger in the list after a
        // reload.
        carList.clear();
        if (isVisitor()) {
            // Visitors see only the type-2 placeholder item and no network requests are made.
            RecycleViewItemData<CarStopingBean> defaultItemData = new RecycleViewItemData<>(new CarStopingBean(), 2);
            carList.put("default", defaultItemData);
            tabCarAdapter.setDataList(removeDuplicate(carList));
        } else {
            // The three requests run independently. Their replies can arrive in any order, and
            // each one updates its own part of the screen.
            getImageData();
            getFindUserHphmParkingOrderArrears();
            getCarList();
        }
    }


    /**
     * Wires the tab and map click handlers. It enables pull-down refresh only when isVisitor() is
     * false; otherwise no refresh listener is set, so pulling does nothing.
     */
    public void setListener() {
        iv_main_action.setOnClickListener(this);
        if (isVisitor()) {
            mScrollView.setRefreshing(false);
        } else {
            // Shows the refresh spinner right away. It keeps spinning until the car-list reply
            // arrives or getCarList finds no network.
            mScrollView.setRefreshing(true);
            mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mScrollView.setOnRefreshListener(this);
        }
        rl_find_Parking.setOnClickListener(this);
        rl_map.setOnClickListener(this);

        tabTcjf.setOnClickListener(this);

        tabRecharge.setOnClickListener(this);
        tabClgl.setOnClickListener(this);
        tabWdye.setOnClickListener(this);
        tabGmyk.setOnClickListener(this);
        tabChargeRules.setOnClickListener(this);
    }

    /**
     * Every branch follows the same rule. When isVisitor() is true, it opens LoginActivity and
     * finishes the host activity through ActivityStack; otherwise it opens that tab's screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The find-parking tile and the map both open the same map screen.
            case R.id.rl_find_Parking:
            case R.id.rl_map:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MapActivity.class));
                }

                break;
            case R.id.tab_charge_rules:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    //收费标准
                    Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
                    // The fee-standard tab opens the web-view screen with a fixed page address and
                    // a localized title passed as extras.
                    intent.putExtra("H5_url", "http://portal.example/feeScale/");
                    intent.putExtra("tv_title", getString(R.string.str_shoufeibiaozhun));
                    startActivity(intent);
                }
                break;
            case R.id.tab_gmyk:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MonthCardActivity.class));
                }

                break;
            case R.id.tab_tcjf:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), FastPaymentSearchActivity.class));
                }

                break;
            case R.id.tab_clgl:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MyCarActivity.class));
                }

                break;
            case R.id.tab_recharge:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), RechargeActivity.class));
                }

                break;

            case R.id.tab_wdye:
                if (isVisitor()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MyBalanceActivity.class));
                }

                break;
        }
    }


    /**
     * 根据当前定位坐标推荐附近停车场
     */
    private void postTuiJianCarPlace(double latitude, double longitude) {
        // Sends the coordinates nested under "parameter". For example, latitude 30.5 and longitude
        // 114.3 give {"parameter":{"cczbwd":30.5,"cczbjd":114.3}}. The reply is handled under
        // Car_Place_TuiJian_CODE. With no network, it only shows a toast and sends nothing.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject params = new JSONObject();
            try {
                JSONObject parameter = new JSONObject();
                parameter.put("cczbwd", latitude);
                parameter.put("cczbjd", longitude);
                params.put("parameter", parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.postTuiJianCarPlace(httpUtils, params, this, UrlConfig.Car_Place_TuiJian_CODE);
        } else {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * Sends the fixed parameter, the stored authkey preference, the app type and the version name.
     * The reply under USER_JPUSH_CODE is only logged.
     */
    private void postJpushData() {
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("parameter", "ysz");
                jsonParams.put("authKey", SPUtil.getStringData("authkey", ""));
                jsonParams.put("appType", Constant.ANDROID_TYPE);
                jsonParams.put("version", JieKouDiaoYongUtils.getVerName(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.JpushBand(httpUtils, jsonParams, this, UrlConfig.USER_JPUSH_CODE);
        } else {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Visitors get no refresh behaviour; no refresh listener is set for them in setListener.
        if (isVisitor()) {
            return;
        }
        // Restarts location only when both permission flags are already set, so a refresh never
        // asks for permissions.
        if (FINE_LOCATION && COARSE_LOCATION) {
            locationService.start();
        }
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(5000);
        alphaAnimation.startNow();
        animationSet.addAnimation(alphaAnimation);
        // Empties the merged map before refetching, so the car-list, record and detail replies
        // rebuild it from scratch.
        carList.clear();
        getCarList();
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    /**
     * @Title: getImageData
     * @Description: 获取轮播图图片数据
     */
    private void getImageData() {
        // Asks for banner entries with "lxid" set to "2". The reply is handled under
        // FIRSTPAGE_IMAGE_CODE.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject jsonParamsId = new JSONObject();
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParamsId.put("lxid", "2");
                jsonParams.put("parameter", jsonParamsId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpMethod.AppUserAdvertising(httpUtils, jsonParams, this, UrlConfig.FIRSTPAGE_IMAGE_CODE);
        } else {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * @Title: getOrderRecord
     * @Description: 查询我的在停车辆
     */
    private void getOrderRecord() {
        // Shows the loading dialog only while the host activity exists and is not finishing. The
        // dialog is created before the network check, so when offline it stays up until onResume,
        // onStop or a later reply dismisses it.
        mDialog = new YWLoadingDialog(getActivity());
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject jsonParams = new JSONObject();
            // Sends an empty body. The reply lists the current orders, and each one leads to a
            // getOrderDetails call.
            HttpMethod.AppUsergetRecord(httpUtils, jsonParams, this, UrlConfig.CAR_SHOUYE_RECORD_CODE);
        } else {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }



    /**
     * @Title: getFindUserHphmParkingOrderArrears
     * @Description:查询用户车辆查询订单欠费信息
     */
    private void getFindUserHphmParkingOrderArrears() {
        // The body is {"parameter":{}}. The reply fills the arrears total, the order count and the
        // tile's click handler.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonParams2 = new JSONObject();
            try {
                jsonParams.put("parameter", jsonParams2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.findUserHphmParkingOrderArrears(httpUtils, jsonParams, this, UrlConfig.FINDUSERHPHMPARKINGORDER);
        } else {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * @Title: getOrderDetails
     * @Description:查询在停订单详情
     */
    private void getOrderDetails(long id) {
        // Called once per order listed in the record reply. Each reply adds or replaces that car's
        // entry in carList and refreshes the adapter.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonParams2 = new JSONObject();
            try {
                jsonParams2.put("id", id);
                jsonParams.put("parameter", jsonParams2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.AppUsergetRecordDetails(httpUtils, jsonParams, this, UrlConfig.CAR_SHOUYE_RECORD_DETAILS_URL_CODE);
        } else {
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * @Title: getCarList
     * @Description: 获取车辆列表
     */
    private void getCarList() {

        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            JSONObject jsonParams = new JSONObject();
            HttpMethod.findLicensePlate(httpUtils, jsonParams, this, UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE);
        } else {
            // With no network, the spinner started by setRefreshing or by a pull must still be
            // stopped. The try/catch keeps a failure there from skipping the toast.
            try {
                mScrollView.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.makeShortText(getActivity(), getString(R.string.str_qingjianchawangluo));
        }
    }


    @Override
    public void onResume() {
        // Clears any loading dialog left over from before the pause.
        if (mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
        // The map view is resumed with the fragment.
        mMapView.onResume();
        // Must be set before lazyLoad below, or lazyLoad would return without fetching.
        isPrepared = true;

        if (FINE_LOCATION && COARSE_LOCATION) {
            locationService.start();
        }
        // Shows the address cached by onLocation, so the label is filled before a new fix arrives.
        // An empty cached value leaves the label as it is.
        String address = SPUtil.getStringData("address", "");
        if (!TextUtils.isEmpty(address)) {
            tv_address.setText(address);
        }

        lazyLoad();
        super.onResume();
    }


    @Override
    public void onSuccessHttp(String result, int tag) {
        // Replies that arrive after the fragment is detached are dropped. The handlers below call
        // getString and touch views, which need an attached fragment.
        if (!isAdded()) {
            return;
        }

        switch (tag) {
            case UrlConfig.USER_JPUSH_CODE:
                LogUtils.d("极光推送绑定成功：" + result);
                break;
            case UrlConfig.FIRSTPAGE_IMAGE_CODE:
                LogUtils.d("获取轮播图片成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("result");
                    // Code 0 with entries shows the banner and hides the fallback image. Code 0
                    // with no entries, or code 1004, shows the fallback image instead. Any other
                    // code shows the reply's "result" text as a toast when it is not empty.
                    if (code == 0) {
                        FirstPageImageBean firstPageImageBean = AnsynHttpRequest.parser.fromJson(result, FirstPageImageBean.class);
                        imageList = firstPageImageBean.getResult();
                        if (imageList.size() > 0) {
                            banner.setVisibility(View.VISIBLE);
                            ivHomeImage.setVisibility(View.GONE);
                            banner.setAdapter(new BannerImageAdapter<FirstPageImageBean.ResultBean>(firstPageImageBean.getResult()) {
                                @Override
                                public void onBindView(BannerImageHolder holder, FirstPageImageBean.ResultBean data, int position, int size) {
                                    // Loads each slide's image with corners rounded by a 30-pixel
                                    // radius. The image comes from imageList by position, which is
                                    // the same list the adapter was built with.
                                    Glide.with(holder.itemView)
                                            .load(imageList.get(position).getZttp())
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                            .into(holder.imageView);
                                }
                            })
                                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                                    .setIndicator(new CircleIndicator(getContext()))
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(Object data, int position) {
                                            // Banner taps follow the same visitor rule as the
                                            // tabs. Otherwise the slide's detail link and title
                                            // open in the web-view screen.
                                            if (isVisitor()) {
                                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                                ActivityStack.getInstance().finishActivity(getActivity());
                                            } else {
                                                Intent intent = new Intent(getContext(), H5WebViewActivity.class);
                                                intent.putExtra("H5_url", imageList.get(position).getXqtp());
                                                intent.putExtra("tv_title", imageList.get(position).getZtmc());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        } else {
                            banner.setVisibility(View.GONE);
                            ivHomeImage.setVisibility(View.VISIBLE);
                        }
                    } else if (code == 1004) {
                        ivHomeImage.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.GONE);
                    } else {
                        if (!StringUtil.isEmpty(message)) {
                            ToastUtil.makeShortText(getActivity(), message);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 查询我的在停车辆
            case UrlConfig.CAR_SHOUYE_RECORD_CODE:
                // The dialog shown by getOrderRecord is closed whatever the reply's code is.
                if (mDialog != null) {
                    mDialog.dismissLoading(mDialog);
                }
                LogUtils.d("查询我的在停车辆：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        // Each listed order gets its own detail request; the local bean only
                        // carries the id into getOrderDetails. With no orders, the map already
                        // filled by the car-list reply is pushed to the adapter, unless it is
                        // empty.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CarBean carBean = new CarBean();
                                JSONObject item = jsonArray.optJSONObject(i);
                                carBean.setId(item.optInt("id"));
                                carBean.setRwsj(item.optInt("rwsj"));
                                getOrderDetails(carBean.getId());
                            }
                        } else {
                            ArrayList list = removeDuplicate(carList);
                            if (list.size() > 0) {
                                tabCarAdapter.setDataList(list);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 我的车辆列表
            case UrlConfig.LICENSE_PLATE_FIND_LICENSE_PLATE_CODE:
                // Ends the refresh spinner before parsing, so it stops even if the reply's code is
                // not 0.
                mScrollView.onRefreshComplete();
                LogUtils.d(getString(R.string.str_wodecheliangliebiao) + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    if (code == 0) {
                        // The order-record request is sent before the cars are parsed. Its replies
                        // come later, after carList has been filled.
                        getOrderRecord();
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                int cpys = item.optInt("cpys");
                                CarStopingBean carStopingBean = new CarStopingBean();
                                carStopingBean.setHphm(item.optString("hphm"));
                                carStopingBean.setRzzt(item.optInt("rzzt"));
                                carStopingBean.setCpys(cpys);
                                // For example, plate "A123" with colour code 2 is stored under
                                // "A1232" as a type-1 item. A later detail reply for the same
                                // plate and colour overwrites it with a type-0 item.
                                carList.put(carStopingBean.getHphm() + cpys, new RecycleViewItemData<>(carStopingBean, 1));
                            }
                            // The placeholder always goes in last. After sorting, it sits after
                            // every car because its type, 2, is the largest.
                            carList.put("default", new RecycleViewItemData<>(new CarStopingBean(), 2));
                            // 仅首次加载时直接刷新列表
                            if (isAdvanceRefreshCarRecyclerView) {
                                isAdvanceRefreshCarRecyclerView = false;
                                tabCarAdapter.setDataList(removeDuplicate(carList));
                            }
                        } else {
                            carList.put("default", new RecycleViewItemData<>(new CarStopingBean(), 2));
                            tabCarAdapter.setDataList(removeDuplicate(carList));
                        }
                    } else if (code == 1002 || code == 1003) {
                        // Codes 1002 and 1003 open the login prompt instead of showing the
                        // message.
                        JieKouDiaoYongUtils.loginTanKuan(getActivity());
                    } else {
                        ToastUtil.makeShortText(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 查询当前订单车辆
            case UrlConfig.CAR_SHOUYE_RECORD_DETAILS_URL_CODE:
                LogUtils.d("查询我的在停车辆详情：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    if (code.equals("0")) {
                        JSONObject result1 = jsonObject.optJSONObject("result");
                        // The colour code is read so this entry's key can be built the same way as
                        // in the car-list reply.
                        int cpys = result1.optInt("cpys");
                        id = result1.optInt("id");

                        CarStopingBean carStopingBean = new CarStopingBean();
                        //路内 1，其他为封闭
                        if (result1.optInt("cclx") == 1) {
                            carStopingBean.setCclx("路内");
                        } else {
                            carStopingBean.setCclx("封闭");
                        }
                        //订单ID
                        carStopingBean.setId(id);
                        // Amounts and durations are copied as they arrive. The unpaid amount is
                        // kept as a long, the receivable and paid amounts as integer strings, and
                        // the parking time in seconds is turned into display strings by DateUtils.
                        carStopingBean.setQkje(result1.optLong("qkje"));
                        //车场名称
                        carStopingBean.setCcmc(result1.optString("ccmc"));
                        //车位编号
                        carStopingBean.setCwbh(result1.optString("cwbh"));
                        //车牌号
                        carStopingBean.setHphm(result1.optString("hphm"));
                        //停车时长
                        carStopingBean.setTcsc(DateUtils.secondToTimeNewCharge(result1.optInt("tcsc")));
                        carStopingBean.setTcText(DateUtils.secondToTimeText(result1.optInt("tcsc")));
                        //应收金额
                        carStopingBean.setYsje(String.valueOf(result1.optInt("ysje")));
                        carStopingBean.setZfje(String.valueOf(result1.optInt("zfje")));
                        //入场时间
                        carStopingBean.setRwsj(result1.optInt("rwsj"));
                        //入账状态
                        carStopingBean.setRzzt(result1.optInt("rzzt"));
                        // The entry timestamp is converted with an empty format string, leaving
                        // the format choice to DateUtils.
                        carStopingBean.setRwsjStr(DateUtils.timeStamp2Date(String.valueOf(result1.optInt("rwsj")), ""));
                        // Replaces this car's type-1 entry, or adds a new one if the car was not
                        // in the list. The whole map is then pushed again, so the adapter
                        // refreshes once per detail reply.
                        carList.put(carStopingBean.getHphm() + cpys, new RecycleViewItemData<>(carStopingBean, 0));
                        tabCarAdapter.setDataList(removeDuplicate(carList));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case UrlConfig.Car_Place_TuiJian_CODE:
                //推荐附近停车场
                locationService.stop();
                LogUtils.d("推荐附近停车场：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code_switch = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    // The count label falls back to "0" when the code is not 0, when "result" is
                    // missing, or when the count string is null or empty.
                    if (code_switch == 0) {
                        RecommendGarageBean recommendGarageBean;
                        Gson gson = new Gson();
                        if (jsonObject1 == null) {
                            tv_carplace_num.setText("0");
                        } else {
                            recommendGarageBean = gson.fromJson(result, RecommendGarageBean.class);
                            if ((recommendGarageBean.getResult().getTccsl() != null) && !TextUtils.isEmpty(recommendGarageBean.getResult().getTccsl())) {
                                tv_carplace_num.setText(recommendGarageBean.getResult().getTccsl());
                            } else {
                                tv_carplace_num.setText("0");
                            }
                        }
                    } else {
                        tv_carplace_num.setText("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

                case UrlConfig.FINDUSERHPHMPARKINGORDER:
                LogUtils.d("查询用户车辆查询订单欠费信息：" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        if (code.equals("0")) {
                            HomeOrderBean bean = new Gson().fromJson(result, new TypeToken<HomeOrderBean>() {
                            }.getType());
                            // Sums the unpaid amounts and the order counts over all entries. For
                            // example, qkje values 150 and 250 give 400, shown as "4.00" after
                            // dividing by 100. qkbs values 1 and 2 show a count of 3.
                            if (bean.getResult().size()>0) {
                                int QKJEsum = 0;
                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    QKJEsum += bean.getResult().get(i).getQkje();
                                }

                                mTextViewQFNumber.setText(String.format("%.2f", QKJEsum / 100.0));
                                int QKBSsum = 0;
                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    QKBSsum += bean.getResult().get(i).getQkbs();
                                }
                                mTextViewQFCount.setText("欠费订单:" + QKBSsum + "笔");
                            }else {
                                mTextViewQFNumber.setText("0.00");
                                mTextViewQFCount.setText("欠费订单:" + 0 + "笔");
                            }
                            // This handler replaces the one set in initView, so onClick's switch
                            // never sees this tile after a code-0 reply. It captures this reply's
                            // bean, so a tap uses the latest data.
                            mRelativeLayoutJF.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isVisitor()) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        ActivityStack.getInstance().finishActivity(getActivity());
                                    } else {
                                        // Whether there is anything to pay is judged by the number
                                        // of result entries, not by the summed amount. Navigation
                                        // happens only if a listener has been set.
                                        if (bean.getResult().size() > 0) {
                                            if (goToOrderFragmentListener!=null) {
                                                goToOrderFragmentListener.goToFragment();
                                            }

                                        } else {
                                            ToastUtil.show(getContext(), "未查到欠费订单，无需缴费");
                                        }
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                break;
        }
    }


    @Override
    public void onFailureHttp(HttpException error, String msg, int tag_url) {
        super.onFailureHttp(error, msg, tag_url);
        LogUtils.d("获取失败");
        if (mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
    }


    /**
     * 将 LinkedHashMap 中已按 key 去重的数据转成 list，并按数据类型排序
     *
     * @param carList
     * @return
     */

    private static ArrayList removeDuplicate(LinkedHashMap<String, RecycleViewItemData> carList) {
        if (carList == null) {
            return null;
        }
        ArrayList<RecycleViewItemData> list = new ArrayList<>();
        for (Map.Entry<String, RecycleViewItemData> dataItem : carList.entrySet()) {
            list.add(dataItem.getValue());
        }
        Collections.sort(list, new Comparator<RecycleViewItemData>() {
            @Override
            public int compare(RecycleViewItemData o1, RecycleViewItemData o2) {
                // Compares the two data types as integers and returns the usual negative, zero or
                // positive result.
                if (o1.getDataType() > o2.getDataType()) return 1;
                if (o1.getDataType() == o2.getDataType()) return 0;
                return -1;
            }
        });
        return list;

    }

    /**
     * Builds a dialog that cannot be cancelled by touching outside or pressing back, showing the
     * first entry's image. The close button runs a short translate animation and dismisses at
     * once. Tapping the image opens its address in the web-view screen, with empty extra links and
     * a fixed title. The list must be non-empty, because get(0) runs as soon as the view is built.
     */
    public void showActivityDialog(final List<FirstPageImageBean.ResultBean> resultBean) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_activity_info, null);
        RelativeLayout iv_action_close = view.findViewById(R.id.iv_action_close);
        iv_action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation trans = new TranslateAnimation(0.1f, -100, 0.1f, -100);
                trans.setDuration(1000);
                view.startAnimation(trans);
                dialog.dismiss();
            }
        });

        ImageView ll_action = view.findViewById(R.id.ll_action);
        BitmapUtils bu = new BitmapUtils(getActivity());
        bu.display(ll_action, resultBean.get(0).getTpdz());
        ll_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tpdz = resultBean.get(0).getTpdz();
                if (resultBean != null && resultBean.size() > 0 && !TextUtils.isEmpty(tpdz)) {
                    Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
                    intent.putExtra("H5_url", tpdz);
                    intent.putExtra("yhjurl", "");
                    intent.putExtra("fxurl", "");
                    intent.putExtra("tv_title", "活动详情");
                    startActivity(intent);
                }
            }
        });
        // setContentView comes after show because an AlertDialog installs its own layout when
        // first shown, which would replace a view set before.
        dialog.show();
        dialog.setContentView(view);
    }


    /**
     * @param oneTime 开始时间
     * @param twoTime 结束时间
     * @return 开始时间是否小于结束时间，小于返回true，否则返回false
     * @Title: parse
     * @Description: 判断两个时间的大小
     */

    public static boolean parse(String oneTime, String twoTime) throws ParseException {
        // Both strings are parsed as year-month-day, so only the day counts. The result is true
        // only when twoTime falls on a later day than oneTime; the same day gives a difference of
        // 0 and returns false. A string that does not match the pattern throws ParseException.
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = sdf.parse(twoTime);
        Date date1 = sdf.parse(oneTime);
        long l = date2.getTime() - date1.getTime();
        if (l > 0) {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Clearing the flag makes any lazyLoad before the next onResume return early. Closing the
        // dialog here keeps it from outliving the visible screen.
        isPrepared = false;
        if (mDialog != null) {
            mDialog.dismissLoading(mDialog);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in onCreateView, so location fixes no longer reach this
        // fragment.
        locationService.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onLocation(double latitude, double longitude, String address) {
        SPUtil.saveStringData("address", address);
        tv_address.setText(address);
        postTuiJianCarPlace(latitude, longitude);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == SDK_PERMISSION_REQUEST) {
            // 所有申请的权限都已授予
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                locationService.start();
                // Both flags are set together because only the two location permissions are ever
                // requested with this code.
                FINE_LOCATION = true;
                COARSE_LOCATION = true;
            }
        }
    }


    /**
     * Set by the host. The arrears tile uses it to switch to the orders page when the arrears
     * reply lists any entries; while it is null, the tap does nothing.
     */
    public GoToOrderFragmentListener goToOrderFragmentListener;

    public void setGoToOrderFragmentListener(GoToOrderFragmentListener goToOrderFragmentListener) {
        this.goToOrderFragmentListener = goToOrderFragmentListener;
    }

    public interface GoToOrderFragmentListener {
        void goToFragment();

    }

    /**
     * Before Android 6.0, permissions are granted at install time, so both flags are set directly.
     * From 6.0 on, each permission already held sets its flag, and the missing ones are requested
     * in one batch. For example, if fine location is missing and coarse is held, only fine is
     * requested and COARSE_LOCATION is already true. The fragment's own requestPermissions sends
     * the result to this fragment's onRequestPermissionsResult.
     */
    public void getPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                FINE_LOCATION = true;
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                COARSE_LOCATION = true;
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        } else {
            FINE_LOCATION = true;
            COARSE_LOCATION = true;
        }
    }

    /**
     * Returns true, leaving the list unchanged, when the permission is already held or when a
     * rationale should be shown. Returns false after adding a not-yet-held permission to the list
     * for a batch request.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission, Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }
}
