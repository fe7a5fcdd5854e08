/*
 * Maps the bill-list response: code and message describe the call's outcome and result lists one
 * entry per payment or refund. Each entry is read-only; zflx and ztlx are plain codes that display
 * code must turn into text itself. zfje is an int, so it holds at most Integer.MAX_VALUE cents.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 账单：ztlx 1 停车订单/2 余额充值/3 月卡购买；zflx 1 支付/2 退款；金额单位：分，时间：秒
 */
public class RechargeRecordListBean {
    private int code;
    private String message;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private long id;
        private int zfje;
        private int zflx;
        /**
         * zfqd and zfzt are further int codes; this class does not interpret them.
         */
        private int zfqd;
        private int ztlx;
        private int zfzt;
        /**
         * zfsj and cjsj are separate timestamps; either stays 0 if the payload omits it.
         */
        private long zfsj;
        private long cjsj;

        public long getId() {
            return id;
        }

        public int getZfje() {
            return zfje;
        }

        public int getZflx() {
            return zflx;
        }

        public int getZfqd() {
            return zfqd;
        }

        public int getZtlx() {
            return ztlx;
        }

        public int getZfzt() {
            return zfzt;
        }

        public long getZfsj() {
            return zfsj;
        }

        public long getCjsj() {
            return cjsj;
        }
    }
}
