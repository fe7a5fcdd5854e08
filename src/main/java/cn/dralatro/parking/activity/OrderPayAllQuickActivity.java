/*
 * Shows the amount due for a batch of parking orders, fetches the discount and coupons that apply
 * to them, and sends a payment through the wallet, WeChat Pay, Alipay or a coupon-only request.
 * initData reads the order list and total in fen, then calls getPayCoupon. The coupon reply fills
 * mPayCouponModel and calls getYHQShow, which sums the checked coupons and hides the
 * payment-method panel when nothing is left to pay. The panel's visibility then decides which
 * submit method the confirm button calls, and each reply comes back to onSuccessHttp under the
 * request code that method chose. The confirm button is disabled and a spinner shown while a
 * request runs; reply branches, the Alipay handler and onFailureHttp restore them.
 */
package cn.dralatro.parking.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.evevnt.UpdateYHQEvent;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.PayCouponModel;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.LogUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.ToastUtil;
import cn.dralatro.parking.utils.alipayutils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseActivity hooks below and serves as the click listener for every tappable row
 * and button it wires up.
 */
public class OrderPayAllQuickActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back_order_pay_all;
    private Button btn_Pay_Sure;
    private RelativeLayout rl_QB_money;
    private RelativeLayout rl_WeChat;
    private RelativeLayout rl_AliPay;
    /**
     * Used as a radio group: each row case in onClick checks its own box, unchecks the other two
     * and swaps the green checked background onto it.
     */
    private CheckBox cb_QB_money_suer, cb_WeChat_suer, cb_AliPay_suer;
    private TextView tv_yizhifu;
    /**
     * Rotating spinner shown over the confirm button while a payment request or an Alipay call is
     * in progress.
     */
    private ImageView iv_Pay_Rotate;
    private Animation animation;
    /**
     * Total in yuan as a two-decimal string, set in initData. getYHQShow parses it back, and it is
     * passed to PayCompleteActivity. Being static, any later instance overwrites it.
     */
    public static String TotalMoney;
    /**
     * 订单列表的 JSON 数组字符串，每项含 ddid、rwsj 等字段
     */
    private String recordList;
    //微信支付
    private IWXAPI api;

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(OrderPayAllQuickActivity.this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(OrderPayAllQuickActivity.this);
    }

    @Override
    public void initView() {
        // Lets updateYHQ receive coupon choices from PayCouponActivity. The matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);

        iv_back_order_pay_all = findViewById(R.id.iv_back_order_pay_all);
        iv_Pay_Rotate = findViewById(R.id.iv_Pay_Rotate);
        rl_QB_money = findViewById(R.id.rl_QB_money);
        rl_WeChat = findViewById(R.id.rl_WeChat);
        rl_AliPay = findViewById(R.id.rl_AliPay);
        btn_Pay_Sure = findViewById(R.id.btn_Pay_Sure);
        cb_QB_money_suer = findViewById(R.id.cb_QB_money_suer);
        cb_WeChat_suer = findViewById(R.id.cb_WeChat_suer);
        cb_AliPay_suer = findViewById(R.id.cb_AliPay_suer);
        tv_yizhifu = findViewById(R.id.tv_yizhifu);

        // Coupon and discount views. The coupon row gets its click listener here, and the other
        // rows get theirs in setListener.
        rl_yhq = findViewById(R.id.rl_youhuijuan);
        mTextViewZKJE = findViewById(R.id.tv_zkje);
        mImageViewHaveYHQ = findViewById(R.id.iv_youhuiquan);
        mTextViewNoYHQTS = findViewById(R.id.tv_yhq_tishi);
        mTextViewYHQJE = findViewById(R.id.tv_yhq_je);
        mTextViewYFZE = findViewById(R.id.tv_yfje);
        mRelativeLayoutZFFS = findViewById(R.id.relatvie_zffs);
        rl_zk = findViewById(R.id.rl_zk);

        rl_yhq.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The total arrives in fen. A missing extra gives 0, which formats as "0.00".
        int AllMoneyFen = intent.getIntExtra("AllMoney", 0);
        recordList = intent.getStringExtra("recordList");

        // Fen to yuan with two decimals, e.g. 1250 / 100.00 = 12.5, shown as "12.50".
        TotalMoney = String.format("%.2f", AllMoneyFen / 100.00);
        tv_yizhifu.setText(TotalMoney);

        // Must run after TotalMoney is set, because the coupon reply calls getYHQShow, which
        // parses TotalMoney.
        getPayCoupon();
    }

    /**
     * Asks the server for the discount and the coupons that apply to these orders. The reply is
     * handled as request code 292.
     */
    private void getPayCoupon() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject params = new JSONObject();
                // If recordList is null or not a JSON array, the exception is only printed and the
                // request still goes out, with an empty outer object.
                JSONArray array = new JSONArray(recordList);

                params.put("zffs", Constant.PAY_MODE);
                params.put("zflx", Constant.PAY_TYPE);
                params.put("zfzt", 4);
                params.put("zfqd", Constant.KEY_ZFQD_WX);
                params.put("recordList", array);//array

                jsonObject.put("parameter", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The reply is handled in onSuccessHttp under UrlConfig.FIND_APP_COUPON.
            HttpMethod.getDiscountPrice(httpUtils, jsonObject, this, UrlConfig.FIND_APP_COUPON);
        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void setListener() {
        iv_back_order_pay_all.setOnClickListener(this);
        rl_QB_money.setOnClickListener(this);
        rl_WeChat.setOnClickListener(this);
        rl_AliPay.setOnClickListener(this);
        btn_Pay_Sure.setOnClickListener(this);
    }

    //优惠券
    private Boolean isHaveYHQ = false;
    /**
     * JSON of the current coupon model, rebuilt by getYHQShow only when coupons exist, and handed
     * to PayCouponActivity.
     */
    private String mPayCouponResponse;
    /**
     * Sum in yuan of the coupons counted by getYHQShow, reset to 0 at the start of each call.
     */
    Double yhqje = 0d;
    /**
     * Discount in yuan. It is set only when the coupon reply has a positive discountPrice and
     * otherwise keeps its earlier value.
     */
    Double zkje = 0d;
    /**
     * Shared by pay, putCoupon and the submit methods. The check flag on each relation's coupon
     * decides whether that coupon goes into a request.
     */
    private PayCouponModel mPayCouponModel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_order_pay_all:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.rl_QB_money:
                if (!cb_QB_money_suer.isChecked()) cb_QB_money_suer.setChecked(true);
                if (cb_AliPay_suer.isChecked()) cb_AliPay_suer.setChecked(false);
                if (cb_WeChat_suer.isChecked()) cb_WeChat_suer.setChecked(false);
                cb_WeChat_suer.setBackgroundResource(R.drawable.bg_oval);
                cb_QB_money_suer.setBackgroundResource(R.mipmap.ic_radio_btn_checked_green);
                cb_AliPay_suer.setBackgroundResource(R.drawable.bg_oval);
                break;
            case R.id.rl_WeChat:
                if (cb_QB_money_suer.isChecked()) cb_QB_money_suer.setChecked(false);
                if (cb_AliPay_suer.isChecked()) cb_AliPay_suer.setChecked(false);
                if (!cb_WeChat_suer.isChecked()) cb_WeChat_suer.setChecked(true);
                cb_QB_money_suer.setBackgroundResource(R.drawable.bg_oval);
                cb_WeChat_suer.setBackgroundResource(R.mipmap.ic_radio_btn_checked_green);
                cb_AliPay_suer.setBackgroundResource(R.drawable.bg_oval);
                break;
            case R.id.rl_AliPay:
                if (cb_QB_money_suer.isChecked()) cb_QB_money_suer.setChecked(false);
                if (cb_WeChat_suer.isChecked()) cb_WeChat_suer.setChecked(false);
                if (!cb_AliPay_suer.isChecked()) cb_AliPay_suer.setChecked(true);
                cb_QB_money_suer.setBackgroundResource(R.drawable.bg_oval);
                cb_WeChat_suer.setBackgroundResource(R.drawable.bg_oval);
                cb_AliPay_suer.setBackgroundResource(R.mipmap.ic_radio_btn_checked_green);
                break;
            case R.id.btn_Pay_Sure:
                // The panel is hidden by getYHQShow when coupons and discount cover the whole
                // amount, so a hidden panel means a coupon-only payment.
                if (mRelativeLayoutZFFS.getVisibility() == View.VISIBLE) {
                    if (cb_WeChat_suer.isChecked()) {
                        // Returning here skips the spinner block below, so the button stays
                        // enabled when WeChat is not installed.
                        if (!isWeixinAvailable(this)) {
                            ToastUtil.makeShortText(this, "请先安装微信或者选择其他支付方式");
                            return;
                        }
                        pay(Constant.KEY_ZFQD_WX);
                    }
                    // The row handlers leave one box checked, so normally just one of these three
                    // requests is sent.
                    if (cb_AliPay_suer.isChecked()) AliPaySubmit();
                    if (cb_QB_money_suer.isChecked()) pay(Constant.KEY_ZFQD_QB);//钱包
                } else {
                    YHQPaySubmit(mPayCouponModel);
                }
                // Offline or with no method checked nothing was sent, so the button stays usable.
                if (!NetWorkUtil.isNetworkConnected(this) || mRelativeLayoutZFFS.getVisibility() == View.VISIBLE
                        && !cb_WeChat_suer.isChecked() && !cb_AliPay_suer.isChecked() && !cb_QB_money_suer.isChecked()) {
                    break;
                }
                // The button stays disabled until a reply branch, the Alipay result handler or
                // onFailureHttp enables it again.
                animation = AnimationUtils.loadAnimation(this, R.anim.loading);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                iv_Pay_Rotate.startAnimation(animation);
                iv_Pay_Rotate.setVisibility(View.VISIBLE);
                btn_Pay_Sure.setText("");
                btn_Pay_Sure.setEnabled(false);
                break;

            // Opens the coupon picker with the serialized model. The user's choice comes back
            // through UpdateYHQEvent.
            case R.id.rl_youhuijuan:
                Intent intent = new Intent();
                intent.setClass(this, PayCouponActivity.class);
                intent.putExtra("mPayCouponResponse", mPayCouponResponse);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread. Passing false keeps the user's own check flags instead of checking
     * every coupon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateYHQ(UpdateYHQEvent event) {
        this.mPayCouponModel = event.getmPayCouponModel();
        getYHQShow(event.getmPayCouponModel(), false);
    }

    /**
     * zfqd is the channel code sent as is: 1 for WeChat, 5 for the wallet, and 17 for the
     * extra branch below.
     */
    public void pay(int zfqd) {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array;
                // With coupons, the record list is rebuilt from the model. Each record's useCopuon
                // flag is copied from the check flag of the relation with the same ddid. Example:
                // records 10 and 11, with only 10's coupon checked, give 10 the coupon fields and
                // 11 empty strings.
                if (isHaveYHQ) {
                    array = new JSONArray();
                    for (int i = 0; i < mPayCouponModel.getResult().getRecordList().size(); i++) {
                        for (int j = 0; j < mPayCouponModel.getResult().getCouponOrderRelation().size(); j++) {
                            if (mPayCouponModel.getResult().getRecordList().get(i).getDdid() == mPayCouponModel.getResult().getCouponOrderRelation().get(j).getDdid()) {
                                if (mPayCouponModel.getResult().getCouponOrderRelation().get(j).getParkingUserCouponVo().isCheck()) {
                                    mPayCouponModel.getResult().getRecordList().get(i).setUseCopuon(true);
                                } else {
                                    mPayCouponModel.getResult().getRecordList().get(i).setUseCopuon(false);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < mPayCouponModel.getResult().getRecordList().size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("ddid", mPayCouponModel.getResult().getRecordList().get(i).getDdid());
                        object.put("rwsj", mPayCouponModel.getResult().getRecordList().get(i).getRwsj());
                        if (mPayCouponModel.getResult().getRecordList().get(i).isUseCopuon()) {
                            putCoupon(object);
                        } else {
                            object.put("couponMoney", "");
                            object.put("couponNumber", "");
                        }
                        array.put(object);
                    }
                } else {
                    // Without coupons, the order list from the intent is sent unchanged.
                    array = new JSONArray(recordList);
                }
                JSONObject params = new JSONObject();

                params.put("zffs", Constant.PAY_MODE);//支付方式 1=一次性全支付
                params.put("zflx", Constant.PAY_TYPE);//支付类型  1=停车支付
                params.put("zfzt", 4);//支付状态  4=确认支付
                params.put("zfqd", zfqd);//支付渠道  1=微信支付；2=支付宝支付
                // The two extra fields are added only for the KEY_ZFQD_GH channel.
                if (zfqd == Constant.KEY_ZFQD_GH) {
                    params.put("aggSubPayChannel", "0");
                    params.put("tradeType", "1");
                }
                params.put("recordList", array);

                jsonObject.put("parameter", params);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request code picks the reply branch in onSuccessHttp. KEY_ZFQD_GH uses 6, so its
            // reply is handled like Alipay's, as an order string for PayTask. Any other zfqd value
            // sends nothing.
            switch (zfqd) {
                case Constant.KEY_ZFQD_WX:
                    HttpMethod.MonyPay(httpUtils, jsonObject, this, 7);
                    break;
                case Constant.KEY_ZFQD_QB:
                    HttpMethod.MonyPay(httpUtils, jsonObject, this, UrlConfig.MYORDER_PAY_CODE);
                    break;
                case Constant.KEY_ZFQD_GH:
                    HttpMethod.MonyPay(httpUtils, jsonObject, this, 6);
                    break;
            }
        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * Builds items from recordList rather than from the model's record list. Orders with no
     * checked relation get no coupon keys at all, unlike pay, which puts empty strings. The body
     * reads the field mPayCouponModel through putCoupon, not the parameter.
     */
    private void YHQPaySubmit(PayCouponModel mPayCouponModel) {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array = new JSONArray(recordList);
                // Each order receives the checked coupon of its own relation.
                for (int i = 0; i < array.length(); i++) {
                    putCoupon(array.getJSONObject(i));
                }

                JSONObject params = new JSONObject();

                params.put("zffs", Constant.PAY_MODE);//支付方式 1=一次性全支付
                params.put("zflx", Constant.PAY_TYPE);//支付类型  1=停车支付
                params.put("zfzt", 4);//支付状态  4=确认支付
                // Channel 11 is used only for the coupon-only payment, and its reply arrives as
                // request code 293.
                params.put("zfqd", Constant.KEY_ZFQD_YHQ);//支付渠道
                params.put("recordList", array);

                jsonObject.put("parameter", params);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpMethod.MonyPay(httpUtils, jsonObject, this, UrlConfig.COUPON_PAY_CODE);
        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }

    }

    /**
     * Sends the intent's order list on the WeChat channel through quickParkingOrderPay, with no
     * coupon fields. The reply goes to the code-7 branch.
     */
    private void WechatPaySubmit() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject params = new JSONObject();
                JSONArray array = new JSONArray(recordList);

                params.put("zffs", Constant.PAY_MODE);
                params.put("zflx", Constant.PAY_TYPE);
                params.put("zfzt", 4);
                params.put("zfqd", Constant.KEY_ZFQD_WX);
                params.put("recordList", array);//array

                jsonObject.put("parameter", params);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpMethod.quickParkingOrderPay(httpUtils, jsonObject, this, 7);
        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * Alipay request through quickParkingOrderPay. The code-6 reply carries the order string that
     * AlipayV hands to PayTask.
     */
    public void AliPaySubmit() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();

            try {
                JSONObject params = new JSONObject();
                JSONArray array = new JSONArray(recordList);

                params.put("zffs", Constant.PAY_MODE);
                params.put("zflx", Constant.PAY_TYPE);
                params.put("zfzt", 4);
                params.put("zfqd", Constant.KEY_ZFQD_ZFB);
                // isHaveYHQ is part of the loop condition, so putCoupon runs only after getYHQShow
                // has seen a model with coupon relations.
                for (int i = 0; isHaveYHQ && i < array.length(); i++) {
                    putCoupon(array.getJSONObject(i));
                }
                params.put("recordList", array);//array

                jsonObject.put("parameter", params);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpMethod.quickParkingOrderPay(httpUtils, jsonObject, this, 6);

        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * Puts the checked coupon of the order's own relation (same ddid) into its request item.
     */
    private void putCoupon(JSONObject object) throws JSONException {
        // Matches on the ddid read with optLong, which gives 0 when the key is missing. If several
        // checked relations share a ddid, each match overwrites the keys, so the last one wins.
        for (PayCouponModel.ResultBean.CouponOrderRelationBean relation : mPayCouponModel.getResult().getCouponOrderRelation()) {
            if (relation.getDdid() == object.optLong("ddid") && relation.getParkingUserCouponVo().isCheck()) {
                object.put("couponMoney", relation.getParkingUserCouponVo().getCouponAmount());
                object.put("couponNumber", relation.getParkingUserCouponVo().getCouponNo());
            }
        }
    }

    /**
     * Wallet-channel request through quickParkingOrderPay, with the unchanged order list and no
     * coupon fields. The reply goes to the MYORDER_PAY_CODE branch.
     */
    public void singlePayconfig() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject jsonObject = new JSONObject();

            try {
                JSONObject params = new JSONObject();
                JSONArray array = new JSONArray(recordList);

                params.put("zffs", Constant.PAY_MODE);
                params.put("zflx", Constant.PAY_TYPE);
                params.put("zfzt", 4);
                params.put("zfqd", Constant.KEY_ZFQD_QB);
                params.put("recordList", array);//array

                jsonObject.put("parameter", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpMethod.quickParkingOrderPay(httpUtils, jsonObject, this, UrlConfig.MYORDER_PAY_CODE);
        } else {
            ToastUtil.makeShortText(this, this.getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * Walks every installed package looking for the WeChat package name. It returns false when the
     * list is null or no name matches.
     */
    public boolean isWeixinAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                System.out.println(pinfo.get(i).packageName);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Created with the activity on the UI thread, so results posted from AlipayV's worker thread
     * are handled there. Only what 3 is acted on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // msg.obj is the map that PayTask.payV2 returned in AlipayV.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    LogUtils.d("resultInfo is:" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d("resultStatus is:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.makeShortText(OrderPayAllQuickActivity.this, "支付成功");
                        Intent intent = new Intent(OrderPayAllQuickActivity.this, PayCompleteActivity.class);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                        String date = df.format(new Date(System.currentTimeMillis()));

                        // Success hands PayCompleteActivity the total and the local time formatted
                        // as yyyy-MM-dd HH:mm:ss. The spinner and button are reset after
                        // finishing.
                        intent.putExtra("TotalMoney", TotalMoney);
                        intent.putExtra("PayTime", date);
                        intent.putExtra("PayType", "3");
                        startActivity(intent);
                        ActivityStack.getInstance().finishActivity(OrderPayAllQuickActivity.this);
                        iv_Pay_Rotate.clearAnimation();
                        iv_Pay_Rotate.setVisibility(View.GONE);
                        btn_Pay_Sure.setText("确认支付");
                        btn_Pay_Sure.setEnabled(true);
                    } else {
                        iv_Pay_Rotate.clearAnimation();
                        iv_Pay_Rotate.setVisibility(View.GONE);
                        btn_Pay_Sure.setText("确认支付");
                        btn_Pay_Sure.setEnabled(true);
                        ToastUtil.makeShortText(OrderPayAllQuickActivity.this, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs PayTask.payV2 off the UI thread and posts its result map to handler as what 3, so the
     * views are touched only on the UI thread.
     */
    private void AlipayV(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayAllQuickActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 3;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Dispatches on the request code the sender chose: 7 for WeChat, 6 for Alipay and the GH
     * channel, the wallet and coupon codes, and the coupon lookup.
     */
    @Override
    public void onSuccessHttp(String response, int requestCode) {
        super.onSuccessHttp(response, requestCode);
        switch (requestCode) {
            case 7://微信支付
                LogUtils.d("微信支付成功：" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // Set on every code-7 reply before the code is checked, whether the reply
                    // reports success or not.
                    Constant.WX_PAY_BACK_TYPE = 5;

                    int code = jsonObject.optInt("code");
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("message");
                    // The spinner stops as soon as this reply arrives, whatever its code. No later
                    // callback in this class stops it for WeChat.
                    iv_Pay_Rotate.clearAnimation();
                    iv_Pay_Rotate.setVisibility(View.GONE);
                    btn_Pay_Sure.setText("确认支付");
                    btn_Pay_Sure.setEnabled(true);
                    if (code == 0) {
                        JSONObject jsonObjectValue = jsonObject.optJSONObject("result");

                        // The result object supplies the app id and every signed PayReq field. The
                        // app is registered under that id before sendReq.
                        api = WXAPIFactory.createWXAPI(this, jsonObjectValue.optString("appid"));
                        PayReq req = new PayReq();
                        // 请求参数
                        req.appId = jsonObjectValue.optString("appid");
                        req.partnerId = jsonObjectValue.optString("partnerid");// 微信支付商户号
                        req.prepayId = jsonObjectValue.optString("prepayid");// 预支付订单号
                        req.nonceStr = jsonObjectValue.optString("noncestr");// 随机字符串
                        req.timeStamp = jsonObjectValue.optString("timestamp");// 时间戳
                        req.packageValue = jsonObjectValue.optString("package");
                        req.sign = jsonObjectValue.optString("sign");// 签名

                        api.registerApp(jsonObjectValue.optString("appid"));// 将该app注册到微信
                        api.sendReq(req);//发送请求
                    } else {
                        ToastUtil.show(this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6://支付宝支付
                LogUtils.d("支付宝支付成功：" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("message");
                    // On code 0 the spinner keeps running until the handler receives the Alipay
                    // outcome.
                    if (code == 0) {
                        AlipayV(result);
                    } else {
                        iv_Pay_Rotate.clearAnimation();
                        iv_Pay_Rotate.setVisibility(View.GONE);
                        btn_Pay_Sure.setText("确认支付");
                        btn_Pay_Sure.setEnabled(true);
                        ToastUtil.show(this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // The coupon-only and wallet replies share one branch. On success, PayTime is taken
            // from the reply's result string.
            case UrlConfig.COUPON_PAY_CODE:
            case UrlConfig.MYORDER_PAY_CODE://钱包支付
                LogUtils.d("钱包支付成功：" + response);
                iv_Pay_Rotate.clearAnimation();
                iv_Pay_Rotate.setVisibility(View.GONE);
                btn_Pay_Sure.setText("确认支付");
                btn_Pay_Sure.setEnabled(true);
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    int code = jsonObject.optInt("code");
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("message");
                    if (code == 0) {
                        Intent intent = new Intent(this, PayCompleteActivity.class);
                        intent.putExtra("TotalMoney", TotalMoney);
                        intent.putExtra("PayTime", jsonObject.optString("result"));
                        intent.putExtra("PayType", "1");//余额支付
                        startActivity(intent);
                        finish();
                    } else if (code == 8005) {
                        showAlertDialog();
                    } else {
                        ToastUtil.show(this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A Gson parse failure is swallowed and leaves mPayCouponModel as it was, so a first
            // failed parse ends in the data-error toast.
            case UrlConfig.FIND_APP_COUPON:
                Log.e("coupon---->", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int code = jsonObject.optInt("code");
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("message");
                    if (code == 0) {
                        try {
                            mPayCouponModel = new Gson().fromJson(response, new TypeToken<PayCouponModel>() {
                            }.getType());
                        } catch (Exception e) {

                        }
                        if (null == mPayCouponModel) {
                            ToastUtil.show(this, "数据错误");
                            return;
                        }
                        if (null != mPayCouponModel
                                && null != mPayCouponModel.getResult()
                                && mPayCouponModel.getResult().getDiscountPrice() > 0) {
                            rl_zk.setVisibility(View.VISIBLE);
                            // Discount in fen to yuan, e.g. 150 / 100.0 = 1.50, shown as "￥1.50".
                            zkje = mPayCouponModel.getResult().getDiscountPrice() / 100.0;
                            String zk = String.format("%.2f", zkje);
                            mTextViewZKJE.setText("￥" + zk);
                        } else {
                            rl_zk.setVisibility(View.GONE);
                        }
                        // The first display checks every coupon, so all of them count until the
                        // user changes the choice.
                        getYHQShow(mPayCouponModel, true);
                    } else {
                        ToastUtil.show(this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A request that failed brings no reply, so the button is made usable again here.
     */
    @Override
    public void onFailureHttp(HttpException e, String msg, int code) {
        super.onFailureHttp(e, msg, code);
        iv_Pay_Rotate.clearAnimation();
        iv_Pay_Rotate.setVisibility(View.GONE);
        btn_Pay_Sure.setText("确认支付");
        btn_Pay_Sure.setEnabled(true);
    }

    /**
     * Payment-method panel. Its visibility, set in getYHQShow, steers the confirm button.
     */
    private RelativeLayout mRelativeLayoutZFFS;
    private ImageView mImageViewHaveYHQ;
    private TextView mTextViewNoYHQTS;
    private TextView mTextViewYHQJE;
    private TextView mTextViewYFZE;
    private RelativeLayout rl_yhq, rl_zk;
    /**
     * Amount still due in yuan, recomputed by every getYHQShow call.
     */
    private Double mYFZE;
    private TextView mTextViewZKJE;

    /**
     * With isSelectAll set, every relation's coupon is checked and summed. Otherwise only coupons
     * already checked count. Example: coupons of 300 and 150 fen, both checked, give yhqje = 4.50.
     * With no relations, yhqje stays 0 and only the discount is subtracted.
     */
    public void getYHQShow(PayCouponModel mPayCouponModel, boolean isSelectAll) {
        yhqje = 0d;
        this.mPayCouponModel = mPayCouponModel;
        if (null != mPayCouponModel
                && null != mPayCouponModel.getResult().getCouponOrderRelation()
                && mPayCouponModel.getResult().getCouponOrderRelation().size() > 0) {

            isHaveYHQ = true;
            mImageViewHaveYHQ.setImageResource(R.mipmap.have_yhq);
            mTextViewNoYHQTS.setVisibility(View.GONE);
            for (PayCouponModel.ResultBean.CouponOrderRelationBean couponOrderRelationBean
                    : mPayCouponModel.getResult().getCouponOrderRelation()) {
                if (isSelectAll) {
                    couponOrderRelationBean.getParkingUserCouponVo().setCheck(true);
                    Double jine = couponOrderRelationBean.getParkingUserCouponVo().getCouponAmount() / 100.0;
                    yhqje += jine;
                } else {
                    if (couponOrderRelationBean.getParkingUserCouponVo().isCheck()) {
                        Double jine = couponOrderRelationBean.getParkingUserCouponVo().getCouponAmount() / 100.0;
                        yhqje += jine;
                    }
                }
            }
            String format = String.format("%.2f", yhqje);
            mTextViewYHQJE.setText("￥" + format);
            mPayCouponResponse = new Gson().toJson(mPayCouponModel);
        } else {
            isHaveYHQ = false;
            mImageViewHaveYHQ.setImageResource(R.mipmap.icon_coupon_empty);
            mTextViewNoYHQTS.setVisibility(View.VISIBLE);
        }
        // Amount still due in yuan: the total minus checked coupons minus the discount, e.g. 12.50
        // - 3.00 - 1.50 = 8.00. Nothing left in whole fen hides the payment-method panel, and that
        // hidden panel is what sends the confirm button to the coupon-only submit.
        mYFZE = Double.parseDouble(TotalMoney) - yhqje - zkje;
        String yfje = String.format("%.2f", mYFZE);
        mTextViewYFZE.setText("￥" + yfje);
        // Rounding to whole fen absorbs double error, so a remainder of 0.0000000001 yuan counts
        // as 0. A negative remainder also hides the panel.
        if (Math.round(mYFZE * 100) <= 0) {
            mRelativeLayoutZFFS.setVisibility(View.GONE);
        } else {
            mRelativeLayoutZFFS.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm opens RechargeActivity and then dismisses. Neither
     * retries the payment.
     */
    public void showAlertDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_myorder, null);
        dialog.show();
        dialog.setContentView(dialogView);
        TextView tv_Cancle = dialogView.findViewById(R.id.tv_Cancle);
        TextView tv_Sure = dialogView.findViewById(R.id.tv_Sure);
        tv_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderPayAllQuickActivity.this, RechargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initView so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_order_pay_all_quick;
    }
}
