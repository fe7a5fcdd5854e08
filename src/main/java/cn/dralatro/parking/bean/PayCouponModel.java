/*
 * Maps the order-discount response: result holds the total discountPrice, the orders in
 * recordList, and couponOrderRelation entries that each pair an order ddid with one coupon. The
 * two lists are joined by ddid, not by position, so matching a coupon to its order means comparing
 * getDdid values. useCopuon on orders and check on coupons are the only fields with setters; they
 * hold selection state changed on the client after parsing, while every other field stays as
 * received.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 订单优惠：discountPrice 折扣(分)，recordList 订单，couponOrderRelation 每单可用的优惠券
 */
public class PayCouponModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int discountPrice;
        private List<RecordListBean> recordList;
        private List<CouponOrderRelationBean> couponOrderRelation;

        public int getDiscountPrice() {
            return discountPrice;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public List<CouponOrderRelationBean> getCouponOrderRelation() {
            return couponOrderRelation;
        }

        public static class RecordListBean {
            /**
             * Key that CouponOrderRelationBean.getDdid refers back to.
             */
            private long ddid;
            private long rwsj;
            /**
             * Defaults to false unless the payload sets it; setUseCopuon changes only this order
             * object.
             */
            private boolean useCopuon;

            public long getDdid() {
                return ddid;
            }

            public long getRwsj() {
                return rwsj;
            }

            public boolean isUseCopuon() {
                return useCopuon;
            }

            public void setUseCopuon(boolean useCopuon) {
                this.useCopuon = useCopuon;
            }
        }

        /**
         * One relation pairs one order with one coupon; an order offered several coupons would
         * appear in several relations with the same ddid.
         */
        public static class CouponOrderRelationBean {
            private long ddid;
            private ParkingUserCouponVoBean parkingUserCouponVo;

            public long getDdid() {
                return ddid;
            }

            public ParkingUserCouponVoBean getParkingUserCouponVo() {
                return parkingUserCouponVo;
            }

            public static class ParkingUserCouponVoBean {
                private String couponNo;
                private int couponAmount;
                private int conditionAmount;
                private String couponDescribe;
                private long staleDate;
                /**
                 * Selection flag for this coupon; starts false unless sent, and setCheck affects
                 * only this object, so keeping one coupon per order selected is up to the caller.
                 */
                private boolean check;

                public String getCouponNo() {
                    return couponNo;
                }

                public int getCouponAmount() {
                    return couponAmount;
                }

                public int getConditionAmount() {
                    return conditionAmount;
                }

                public String getCouponDescribe() {
                    return couponDescribe;
                }

                public long getStaleDate() {
                    return staleDate;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
