/*
 * Shows one unpaid parking order built from the extras of the Intent that opened the page, and
 * lets the user open that order's fee breakdown. initData writes into the two TextViews that
 * initView looks up, so it relies on initView having run first. initData also keeps the order id,
 * and onClick later forwards it as "ddid" to CostDetailedActivity.
 */
package cn.dralatro.parking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;

/**
 * 待缴费订单详情，字段来自 NoPaymentSecondProvider 的 extras；金额单位：分，时间：秒
 */
public class RecordNoPayDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_hphm;
    private TextView tv_info;
    /**
     * Order id read from the launching Intent; it is only used to open the cost-detail page.
     */
    private long id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        tv_hphm = findViewById(R.id.tv_hphm);
        tv_info = findViewById(R.id.tv_info);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, and the cost-detail page then receives 0 as its
        // order id.
        id = intent.getLongExtra("id", 0);
        tv_hphm.setText(intent.getStringExtra("hphm"));
        // The argument order must match the placeholders of str_nopay_info: car park, space, entry
        // time, exit time, duration, order number, then four amounts. Times use an empty pattern,
        // and the amounts are read as ints and converted with convertFentoYuan. A missing long
        // extra is passed on as the string "0".
        tv_info.setText(getString(R.string.str_nopay_info, intent.getStringExtra("ccmc"), intent.getStringExtra("cwbh"),
                DateUtils.timeStamp2Date(String.valueOf(intent.getLongExtra("rwsj", 0)), ""),
                DateUtils.timeStamp2Date(String.valueOf(intent.getLongExtra("lwsj", 0)), ""),
                DateUtils.secondToTime(intent.getLongExtra("tcsc", 0)), intent.getStringExtra("ddbh"),
                StringUtil.convertFentoYuan(intent.getIntExtra("ddje", 0)), StringUtil.convertFentoYuan(intent.getIntExtra("ysje", 0)),
                StringUtil.convertFentoYuan(intent.getIntExtra("zfje", 0)), StringUtil.convertFentoYuan(intent.getIntExtra("qkje", 0))));
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_cost_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the cost-detail view opens another page; any other clicked view, which here can
        // only be iv_back, closes this one.
        if (v.getId() == R.id.tv_cost_detail) {
            startActivity(new Intent(this, CostDetailedActivity.class).putExtra("ddid", id));
        } else {
            finish();
        }
    }
}
