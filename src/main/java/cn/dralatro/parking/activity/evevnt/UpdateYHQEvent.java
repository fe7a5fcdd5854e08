/*
 * Carries one PayCouponModel as an event object; the constructor sets it, and the getter and
 * setter read or replace that same reference.
 */
package cn.dralatro.parking.activity.evevnt;

import cn.dralatro.parking.bean.PayCouponModel;

/**
 * 修改优惠券
 */
public class UpdateYHQEvent {   private PayCouponModel mPayCouponModel;
    public UpdateYHQEvent(PayCouponModel mPayCouponModel) {
        this.mPayCouponModel = mPayCouponModel;
    }

    public PayCouponModel getmPayCouponModel() {
        return mPayCouponModel;
    }

    public void setmPayCouponModel(PayCouponModel mPayCouponModel) {
        this.mPayCouponModel = mPayCouponModel;
    }
}
