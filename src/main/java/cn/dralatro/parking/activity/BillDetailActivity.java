/*
 * Shows one payment's details. The amount, type, channel, time and state come straight from Intent
 * extras, while the list of order numbers is fetched from the server by payment id. initData fills
 * the text fields first and then sends findPaymentInfoById tagged with
 * FIND_PAYMENT_INFO_BY_ID_CODE. onSuccessHttp handles only that code and hands the numbers to the
 * adapter created in initView.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.adapter.BillDetailOrderNumberAdapter;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情：extra paymentId、zfje(分)、zflx、cjsj(秒)、zfqd、ztlx、zfzt，订单号由 findPaymentInfoById 查询
 */
public class BillDetailActivity extends BaseActivity {
    /**
     * Holds the order numbers as plain strings; set up in initView and replaced by setList on each
     * successful lookup.
     */
    private BillDetailOrderNumberAdapter orderNumberAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        RecyclerView rvOrderNumber = findViewById(R.id.rv_order_number);
        rvOrderNumber.setLayoutManager(new LinearLayoutManager(this));
        orderNumberAdapter = new BillDetailOrderNumberAdapter(R.layout.item_bill_detail_order_number);
        rvOrderNumber.setAdapter(orderNumberAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing extras default to 0, which maps to an empty type or channel label instead of
        // failing.
        int ztlx = intent.getIntExtra("ztlx", 0);
        int zfqd = intent.getIntExtra("zfqd", 0);
        // ztlx 1, 2 and 3 each pick a label; any other value leaves the label blank.
        String type = ztlx == 1 ? "停车订单" : ztlx == 2 ? "余额充值" : ztlx == 3 ? "月卡购买" : "";
        // Compares zfqd against the Constant channel keys in order; an unmatched value gives an
        // empty channel.
        String channel = zfqd == Constant.KEY_ZFQD_WX ? "微信支付" : zfqd == Constant.KEY_ZFQD_ZFB ? "支付宝支付"
                : zfqd == Constant.KEY_ZFQD_QB ? "余额支付" : zfqd == Constant.KEY_ZFQD_YHQ ? "优惠券支付"
                : zfqd == Constant.KEY_ZFQD_GH ? "工行支付" : "";
        setText(R.id.tv_amount, StringUtil.convertFentoYuan(intent.getIntExtra("zfje", 0)));
        // zflx defaults to 1, so only an explicit 2 adds the refund suffix; for example, ztlx 2
        // with zflx 2 shows 余额充值(退款).
        setText(R.id.tv_type, "交易类型：" + type + (intent.getIntExtra("zflx", 1) == 2 ? "(退款)" : ""));
        setText(R.id.tv_channel, "支付方式：" + channel);
        // cjsj is read as a long and turned into a string before DateUtils formats it; a missing
        // extra passes "0".
        setText(R.id.tv_time, "交易时间：" + DateUtils.timeStamp2Date("" + intent.getLongExtra("cjsj", 0), ""));
        // Only zfzt 4 counts as finished; every other value, including a missing one, shows the
        // unfinished label.
        setText(R.id.tv_state, "交易状态：" + (intent.getIntExtra("zfzt", 0) == 4 ? "已完成" : "未完成"));

        if (NetWorkUtil.isNetworkConnected(this)) {
            JSONObject json = new JSONObject();
            try {
                JSONObject parameter = new JSONObject();
                // A missing paymentId is sent as 0.
                parameter.put("id", intent.getLongExtra("paymentId", 0));
                json.put("parameter", parameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpMethod.findPaymentInfoById(httpUtils, json, this, UrlConfig.FIND_PAYMENT_INFO_BY_ID_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    /**
     * Every id passed here must be a TextView in this layout, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> ActivityStack.getInstance().finishActivity(this));
    }

    @Override
    public void onSuccessHttp(String result, int code) {
        super.onSuccessHttp(result, code);
        if (code != UrlConfig.FIND_PAYMENT_INFO_BY_ID_CODE) return;
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("code");
            if (status == 0) {
                List<String> numbers = new ArrayList<>();
                // getJSONObject throws when result is missing, which lands in the catch and leaves
                // the list unchanged; a missing ddbhList instead gives an empty list.
                JSONArray array = json.getJSONObject("result").optJSONArray("ddbhList");
                for (int i = 0; array != null && i < array.length(); i++) {
                    numbers.add(array.getString(i));
                }
                orderNumberAdapter.setList(numbers);
            } else if (status == 1002 || status == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(this);
            } else {
                ToastUtil.show(this, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
