/*
 * Read-only model of a list under result, where each entry pairs an int amount with an int count.
 * Both are ints, so an unset field reads as 0.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 用户车辆欠费：每项欠费金额 qkje(分)与欠费笔数 qkbs
 */
public class HomeOrderBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int qkje;
        private int qkbs;

        public int getQkje() {
            return qkje;
        }

        public int getQkbs() {
            return qkbs;
        }
    }
}
