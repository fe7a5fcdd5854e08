/*
 * Shows a payment summary built only from the Intent extras, with no request made. When the user
 * taps done, it posts a FirstEvent("tcjf") and then closes the screen.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.FirstEvent;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付完成：extra TotalMoney(元)、PayTime(时间文字或 Unix 秒)、PayType("1" 余额，"3" 支付宝)
 */
public class PayCompleteActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_complete;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String payTime = intent.getStringExtra("PayTime");
        // A PayTime made only of digits is formatted with timeStamp2Date and an empty pattern. A
        // value containing other characters, such as a dash or colon, is shown as passed, and null
        // stays null.
        if (payTime != null && payTime.matches("\\d+")) {
            payTime = DateUtils.timeStamp2Date(payTime, "");
        }
        String payType = intent.getStringExtra("PayType");
        // "1" maps to the balance label and "3" to the Alipay label. Every other value, including
        // a missing extra, shows the WeChat label.
        int type = "1".equals(payType) ? R.string.str_yuezhifu
                : "3".equals(payType) ? R.string.str_zhifubaozhifu : R.string.str_weixinzhifu;
        ((TextView) findViewById(R.id.tv_total_money)).setText(getString(R.string.str_zhifujine_s, intent.getStringExtra("TotalMoney")));
        ((TextView) findViewById(R.id.tv_pay_time)).setText(getString(R.string.str_zhifushijian_s, payTime));
        ((TextView) findViewById(R.id.tv_pay_type)).setText(getString(R.string.str_zhifufangshi_s, getString(type)));
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 回到首页的停车缴费页
        EventBus.getDefault().post(new FirstEvent("tcjf"));
        // The event is posted before finishing, so the home screen receives it while this screen
        // is closing.
        ActivityStack.getInstance().finishActivity(this);
    }
}
