/*
 * Shows the user's wallet balance and links to recharge and to the bill list. The balance is
 * fetched in onResume rather than initData, so it is requested on first show and again on every
 * return from another screen. onSuccessHttp writes only the response to APPBALANCE_GETTOTAL_CODE
 * into tvBalance.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的余额：显示钱包余额 ye(分)，可去充值和看账单
 */
public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBalance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        tvBalance = findViewById(R.id.tv_balance);
    }

    @Override
    public void initData() {
    }

    /**
     * 每次回到本页都重新查询，充值后的余额才能显示出来
     */
    @Override
    protected void onResume() {
        super.onResume();
        // When offline, a return shows a toast and leaves the last balance on screen.
        if (NetWorkUtil.isNetworkConnected(this)) {
            HttpMethod.AppUsergetTotalBalances(httpUtils, new JSONObject(), this, UrlConfig.APPBALANCE_GETTOTAL_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_bill).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Recharge and bill open new screens on top; coming back runs onResume and a fresh query.
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_bill:
                startActivity(new Intent(this, BillActivity.class));
                break;
        }
    }

    @Override
    public void onSuccessHttp(String result, int code) {
        super.onSuccessHttp(result, code);
        // Other request codes are ignored.
        if (code != UrlConfig.APPBALANCE_GETTOTAL_CODE) return;
        try {
            JSONObject json = new JSONObject(result);
            int status = json.optInt("code");
            if (status == 0) {
                // ye from result is formatted by convertFentoYuanWithout, and a missing ye is
                // passed as 0; getJSONObject throws if result is absent, which leaves the old
                // text.
                tvBalance.setText(StringUtil.convertFentoYuanWithout(json.getJSONObject("result").optInt("ye")));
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
