/*
 * Response model listing billing segments under result. NormalRecyclerViewAdapter shows each one
 * as kssj~jssj, their difference clamped at 0 as the length, and ysje converted to yuan.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 订单费用明细：每段 kssj~jssj(秒) 收费 ysje(分)
 */
public class FindParkingOrderMoneyBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private long kssj;
        private long jssj;
        private int ysje;

        public long getKssj() {
            return kssj;
        }

        public long getJssj() {
            return jssj;
        }

        public int getYsje() {
            return ysje;
        }
    }
}
