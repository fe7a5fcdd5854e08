/*
 * Read-only model for one page of coupons, reached as result.records; every class here has only
 * getters, so values come from code that fills the fields directly.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 我的优惠券(分页)，金额单位：分
 */
public class CardCouponBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * couponAmount and conditionAmount are ints in the unit the class comment gives, and
             * an unset field reads as 0.
             */
            private int couponAmount;
            private int conditionAmount;
            private String couponDescribe;
            /**
             * A long timestamp whose unit this class does not state.
             */
            private long staleDate;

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
        }
    }
}
