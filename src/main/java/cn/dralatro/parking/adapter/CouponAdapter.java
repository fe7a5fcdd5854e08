/*
 * Binds coupon records to rows that show the amount, the description, a threshold line and the
 * expiry date. Every row's threshold label gets the grey background.
 */
package cn.dralatro.parking.adapter;

import cn.dralatro.parking.R;
import cn.dralatro.parking.bean.CardCouponBean;
import cn.dralatro.parking.utils.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CouponAdapter extends BaseQuickAdapter<CardCouponBean.ResultBean.RecordsBean, BaseViewHolder> {


    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardCouponBean.ResultBean.RecordsBean item) {
        // Amounts are divided by 100.0 and printed with two decimals. mianeMoney and jianMoney
        // both come from getCouponAmount, so conditionAmount 2000 with couponAmount 500 shows
        // "5.00" and "满20.00减5.00".
        String mianeMoney = String.format("%.2f", item.getCouponAmount() / 100.0);
        String manMoney = String.format("%.2f", item.getConditionAmount() / 100.0);
        String jianMoney = String.format("%.2f", item.getCouponAmount() / 100.0);
        helper.setText(R.id.textview_money, mianeMoney);
        helper.setText(R.id.textview_title, item.getCouponDescribe());
        helper.setText(R.id.textview_yhq_zk, "满" + manMoney + "减" + jianMoney);
        helper.setText(R.id.textview_yhq_time, "即日至" + DateUtils.timeStamp2Date("" + item.getStaleDate(), ""));
        helper.setBackgroundResource(R.id.textview_yhq_zk, R.drawable.shape_youhuiquan_zk_grey);
    }
}
