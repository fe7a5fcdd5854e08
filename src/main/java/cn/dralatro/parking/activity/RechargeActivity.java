/*
 * Recharges the wallet balance. The recharge options are loaded as raw JSONObjects into a
 * three-column grid, and a tap stores the chosen index in selected. The recharge button checks the
 * selection, that WeChat is installed when it is chosen, and the network. It then sends id, czje
 * and zfqd to either the WeChat or the Alipay order endpoint. onSuccessHttp first screens every
 * response's status code, then branches on the request code to fill the grid, launch WeChat pay,
 * or run Alipay payV2 on a worker thread.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.http.Constant;
import cn.dralatro.parking.http.HttpMethod;
import cn.dralatro.parking.http.UrlConfig;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.JieKouDiaoYongUtils;
import cn.dralatro.parking.utils.NetWorkUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;
import cn.dralatro.parking.utils.ToastUtil;
import cn.dralatro.parking.utils.alipayutils.PayResult;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值：选择充值金额(czje，赠送 zsje，单位分)和微信/支付宝，下单后交给微信 SDK 或支付宝
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only this button is read: when it is unchecked, the Alipay path is used.
     */
    private RadioButton rbWeChat;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Index into the adapter data, where -1 means no option has been picked yet.
     */
    private int selected = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        rbWeChat = findViewById(R.id.rb_wechat);
        RecyclerView rvRecharge = findViewById(R.id.rv_recharge);
        rvRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_recharge_option) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // zsje is in fen. A missing value reads as 0, which hides the bonus label.
                int zsje = item.optInt("zsje");
                // czje is converted from fen with convertFentoYuanWithout, and "元" is appended.
                helper.setText(R.id.tv_czje, StringUtil.convertFentoYuanWithout(item.optInt("czje")) + "元");
                helper.setText(R.id.tv_zsje, getString(R.string.str_song_s, StringUtil.convertFentoYuanWithout(zsje)));
                helper.setGone(R.id.tv_zsje, zsje <= 0);
                // Uses the layout position to highlight only the cell that matches selected.
                helper.itemView.setBackgroundColor(helper.getLayoutPosition() == selected ? 0xFFD5E5FD : Color.WHITE);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            // Rebinds every cell, so the previously highlighted cell goes back to white.
            adapter.notifyDataSetChanged();
        });
        rvRecharge.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            // Sends an empty body. The reply is routed in onSuccessHttp by
            // APPBALANCE_GETRECHARGE_CODE.
            HttpMethod.AppUserBalancesReChargeList(httpUtils, new JSONObject(), this, UrlConfig.APPBALANCE_GETRECHARGE_CODE);
        } else {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishActivity(this);
                break;
            case R.id.tv_recharge:
                recharge();
                break;
        }
    }

    private void recharge() {
        if (selected < 0) {
            ToastUtil.show(this, getString(R.string.str_qingxuanzechongzhijine));
            return;
        }
        boolean weChat = rbWeChat.isChecked();
        // createWXAPI with a null app id is used here only to check whether WeChat is installed.
        if (weChat && !WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()) {
            ToastUtil.show(this, getString(R.string.str_qinganzhuangweixin));
            return;
        }
        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.makeShortText(this, getString(R.string.str_qingjianchawangluo));
            return;
        }
        // selected indexes the adapter's current data, as set by the last tap.
        JSONObject option = adapter.getItem(selected);
        JSONObject json = new JSONObject();
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("id", option.optLong("id"));
            parameter.put("czje", option.optInt("czje"));
            // The payment channel constant follows the radio choice.
            parameter.put("zfqd", weChat ? Constant.KEY_ZFQD_WX : Constant.KEY_ZFQD_ZFB);
            json.put("parameter", parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (weChat) {
            // The request code chosen here decides which onSuccessHttp branch handles the order
            // reply.
            HttpMethod.AppUserWeChatPayReCharge(httpUtils, json, this, UrlConfig.MYWALLET_WECHATPAY_CODE);
        } else {
            HttpMethod.AppUserAliPayReCharge(httpUtils, json, this, UrlConfig.MYWALLET_ALIPAY_CODE);
        }
    }

    @Override
    public void onSuccessHttp(String result, int code) {
        // Calls the base handler before doing its own parsing.
        super.onSuccessHttp(result, code);
        try {
            JSONObject json = new JSONObject(result);
            // A missing "code" reads as 0 and is treated as success.
            int status = json.optInt("code");
            // These status checks run before the switch, so they apply to all three request codes.
            if (status == 1002 || status == 1003) {
                JieKouDiaoYongUtils.loginTanKuan(this);
                return;
            } else if (status != 0) {
                ToastUtil.show(this, json.optString("message"));
                return;
            }
            switch (code) {
                case UrlConfig.APPBALANCE_GETRECHARGE_CODE:
                    List<JSONObject> options = new ArrayList<>();
                    JSONArray array = json.optJSONArray("result");
                    // A missing result array leaves the list empty, which clears the grid.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        options.add(array.getJSONObject(i));
                    }
                    adapter.setList(options);
                    break;
                case UrlConfig.MYWALLET_WECHATPAY_CODE:
                    // 支付结果由微信 SDK 返回，这里只负责拉起微信
                    JSONObject value = json.getJSONObject("result");
                    // The app id comes from the server reply, and the same value is used for
                    // registerApp and for the request.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, value.optString("appid"));
                    PayReq req = new PayReq();
                    req.appId = value.optString("appid");
                    req.partnerId = value.optString("partnerid");
                    req.prepayId = value.optString("prepayid");
                    req.nonceStr = value.optString("noncestr");
                    req.timeStamp = value.optString("timestamp");
                    req.packageValue = value.optString("package");
                    req.sign = value.optString("sign");
                    // The app id is registered before sendReq hands over the PayReq.
                    api.registerApp(req.appId);
                    // A false return gives a failure toast. A true return only means the request
                    // was handed to WeChat.
                    if (!api.sendReq(req)) {
                        ToastUtil.show(this, getString(R.string.str_zhifushibai));
                    }
                    break;
                case UrlConfig.MYWALLET_ALIPAY_CODE:
                    // For Alipay, result is a plain order string rather than an object.
                    String orderInfo = json.optString("result");
                    // payV2 会阻塞，必须在子线程调用
                    new Thread(() -> {
                        // The Activity is passed as the PayTask context from the worker thread.
                        // The result map is wrapped in PayResult back on the UI thread.
                        Map<String, String> payResult = new PayTask(this).payV2(orderInfo, true);
                        runOnUiThread(() -> {
                            // Only result status "9000" counts as paid. Any other status shows the
                            // failure toast and keeps the screen open.
                            boolean paid = "9000".equals(new PayResult(payResult).getResultStatus());
                            ToastUtil.show(this, getString(paid ? R.string.str_chongzhichenggong : R.string.str_zhifushibai));
                            if (paid) {
                                // The screen closes only after a paid result.
                                ActivityStack.getInstance().finishActivity(this);
                            }
                        });
                    }).start();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
