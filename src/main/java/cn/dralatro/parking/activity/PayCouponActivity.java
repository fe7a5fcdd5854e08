/*
 * Lets the user pick coupons for a payment. The list comes from the "mPayCouponResponse" extra,
 * parsed into payCouponModel. Tapping a row flips isCheck on a coupon bean taken from that model's
 * list, so the model posted in UpdateYHQEvent on confirm carries the user's choices. Back and
 * confirm both close the screen, but only confirm posts.
 */
package cn.dralatro.parking.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dralatro.parking.R;
import cn.dralatro.parking.activity.evevnt.UpdateYHQEvent;
import cn.dralatro.parking.base.BaseActivity;
import cn.dralatro.parking.bean.PayCouponModel;
import cn.dralatro.parking.bean.PayCouponModel.ResultBean.CouponOrderRelationBean;
import cn.dralatro.parking.utils.ActivityStack;
import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.GsonUtil;
import cn.dralatro.parking.utils.StatusBarUtil;
import cn.dralatro.parking.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择优惠券：extra "mPayCouponResponse" 为 PayCouponModel 的 JSON，点行勾选/取消，确定后发 UpdateYHQEvent
 */
public class PayCouponActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This model is both the adapter's data source and the event payload. It is null when the
     * extra is missing or cannot be parsed.
     */
    private PayCouponModel payCouponModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_coupon;
    }

    @Override
    public void initWindow() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView() {
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<CouponOrderRelationBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CouponOrderRelationBean, BaseViewHolder>(R.layout.item_pay_coupon) {
                    @Override
                    protected void convert(BaseViewHolder helper, CouponOrderRelationBean item) {
                        CouponOrderRelationBean.ParkingUserCouponVoBean coupon = item.getParkingUserCouponVo();
                        // couponAmount is in fen and is converted to yuan for display.
                        helper.setText(R.id.tv_coupon_amount, StringUtil.convertFentoYuan(coupon.getCouponAmount()));
                        // The staleDate number is turned into a string with "" + and then
                        // formatted with timeStamp2Date2. It goes on a second line after the
                        // description.
                        helper.setText(R.id.tv_coupon_describe, coupon.getCouponDescribe() + "\n即日至"
                                + DateUtils.timeStamp2Date2("" + coupon.getStaleDate(), ""));
                        ((CheckBox) helper.getView(R.id.cb_coupon)).setChecked(coupon.isCheck());
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            CouponOrderRelationBean.ParkingUserCouponVoBean coupon =
                    adapter.getItem(position).getParkingUserCouponVo();
            // Only the tapped coupon is flipped, so several coupons can be checked at the same
            // time.
            coupon.setCheck(!coupon.isCheck());
            // Rebinds just this row, so its CheckBox redraws from the new isCheck value.
            adapter.notifyItemChanged(position);
        });
        rvCoupon.setAdapter(adapter);
        // 券尚未加载时 extra 为 null，列表为空
        payCouponModel = GsonUtil.GsonToBean(getIntent().getStringExtra("mPayCouponResponse"), PayCouponModel.class);
        // A model without a result leaves the list empty rather than throwing.
        if (payCouponModel != null && payCouponModel.getResult() != null) {
            adapter.setList(payCouponModel.getResult().getCouponOrderRelation());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null model, confirm closes the screen without posting anything.
        if (v.getId() == R.id.tv_confirm && payCouponModel != null) {
            EventBus.getDefault().post(new UpdateYHQEvent(payCouponModel));
        }
        // Both back and confirm finish the screen.
        ActivityStack.getInstance().finishActivity(this);
    }
}
