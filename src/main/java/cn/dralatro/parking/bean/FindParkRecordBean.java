/*
 * Read-only model of finished parking orders listed under result. Each ResultBean exposes the ids
 * id, ccid and gsid, the times rwsj and lwsj and the duration tcsc as longs. It exposes the
 * amounts ddje, ysje, zfje, qkje and zkje and the codes cpys, cclx, rzzt and sfqf as ints.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 已完成订单，金额单位：分，时间：秒
 */
public class FindParkRecordBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * id and the time fields are longs and the amounts ints, the same types
         * RecordNoPayDetailActivity reads with getLongExtra and getIntExtra. An Intent filled from
         * these getters with putExtra therefore keeps the extra types that page expects.
         */
        private long id;
        private long ccid;
        private long gsid;
        private String ddbh;
        private String hphm;
        private int cpys;
        private String ccmc;
        private String cwbh;
        private int cclx;
        private long rwsj;
        private long lwsj;
        /**
         * The duration is stored as its own field rather than worked out from lwsj minus rwsj, so
         * the two need not agree.
         */
        private long tcsc;
        private int ddje;
        private int ysje;
        private int zfje;
        private int qkje;
        /**
         * zkje is not among the four amounts the unpaid-order detail page shows.
         */
        private int zkje;
        private int rzzt;
        private int sfqf;

        public long getId() {
            return id;
        }

        public long getCcid() {
            return ccid;
        }

        public long getGsid() {
            return gsid;
        }

        public String getDdbh() {
            return ddbh;
        }

        public String getHphm() {
            return hphm;
        }

        public int getCpys() {
            return cpys;
        }

        public String getCcmc() {
            return ccmc;
        }

        public String getCwbh() {
            return cwbh;
        }

        public int getCclx() {
            return cclx;
        }

        public long getRwsj() {
            return rwsj;
        }

        public long getLwsj() {
            return lwsj;
        }

        public long getTcsc() {
            return tcsc;
        }

        public int getDdje() {
            return ddje;
        }

        public int getYsje() {
            return ysje;
        }

        public int getZfje() {
            return zfje;
        }

        public int getQkje() {
            return qkje;
        }

        public int getZkje() {
            return zkje;
        }

        public int getRzzt() {
            return rzzt;
        }

        public int getSfqf() {
            return sfqf;
        }
    }
}
