/*
 * Binds each RechargeRecordListBean.ResultBean to a list row. getZtlx picks the type label and
 * icon, getZfsj fills the time, and getZflx picks the amount text, its colours and the status
 * label. Whether the amount gets a sign prefix depends on ztlx and zflx together.
 */
package cn.dralatro.parking.adapter;

import android.graphics.Color;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.RechargeRecordListBean;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<RechargeRecordListBean.ResultBean, BaseViewHolder> {

    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordListBean.ResultBean item) {
        // Only ztlx values 1, 2 and 3 set tv_type and tv_icon. For any other value the row keeps
        // whatever an earlier bind left, because row views are reused.
        if (item.getZtlx() == 1) {
            helper.setText(R.id.tv_type, "停车订单");
            helper.setImageResource(R.id.tv_icon, R.mipmap.ic_payment_order);
        } else if (item.getZtlx() == 2) {
            helper.setText(R.id.tv_type, "余额充值");
            helper.setImageResource(R.id.tv_icon, R.mipmap.ic_recharge_balance);
        } else if (item.getZtlx() == 3) {
            helper.setText(R.id.tv_type, "月卡购买");
            helper.setImageResource(R.id.tv_icon, R.mipmap.ic_buy_month_card);
        }
        helper.setText(R.id.tv_time, "交易时间 " + DateUtils.timeStamp2Date(item.getZfsj() + "", ""));
        // Rows with ztlx 2 show the amount with no sign prefix. Other rows prefix it: zflx 1 gives
        // "- " in dark grey, and zflx 2 gives "+ " in red. For example, ztlx 3 with zflx 2 shows
        // "+ " followed by the converted zfje. A zflx that is neither 1 nor 2 leaves tv_amount and
        // tv_zflx as they were.
        if (item.getZtlx() == 2) {
            if (item.getZflx() == 1) {
                helper.setText(R.id.tv_amount, StringUtil.convertFentoYuanWithout(item.getZfje()));
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#292929"));
                helper.setText(R.id.tv_zflx, "支付");
                helper.setTextColor(R.id.tv_zflx, Color.parseColor("#A2A2A2"));
            } else if (item.getZflx() == 2) {
                helper.setText(R.id.tv_amount, StringUtil.convertFentoYuanWithout(item.getZfje()));
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#DD1800"));
                helper.setText(R.id.tv_zflx, "退款");
                helper.setTextColor(R.id.tv_zflx, Color.parseColor("#FF8272"));
            }
        } else {
            if (item.getZflx() == 1) {
                helper.setText(R.id.tv_amount, "- " + StringUtil.convertFentoYuanWithout(item.getZfje()));
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#292929"));
                helper.setText(R.id.tv_zflx, "支付");
                helper.setTextColor(R.id.tv_zflx, Color.parseColor("#A2A2A2"));
            } else if (item.getZflx() == 2) {
                helper.setText(R.id.tv_amount, "+ " + StringUtil.convertFentoYuanWithout(item.getZfje()));
                helper.setTextColor(R.id.tv_amount, Color.parseColor("#DD1800"));
                helper.setText(R.id.tv_zflx, "退款");
                helper.setTextColor(R.id.tv_zflx, Color.parseColor("#FF8272"));
            }
        }
    }
}
