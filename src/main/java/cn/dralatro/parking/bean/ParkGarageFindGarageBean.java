/*
 * Maps the nearby-garage response: result lists one ResultBean per garage. MapFragment puts a
 * marker at (getCczbwd, getCczbjd) for each entry and passes the same list to its adapter, so list
 * order and markers match.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 附近车场：cclx 1 路内，其余封闭；cwkxsl 空闲车位，cwsl 总车位；cczbwd/cczbjd 纬度/经度
 */
public class ParkGarageFindGarageBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String ccmc;
        private String ccdz;
        private int cclx;
        private int cwkxsl;
        private int cwsl;
        /**
         * Latitude goes first into LatLng in MapFragment; swapping the two getters there would
         * misplace every marker.
         */
        private double cczbwd;
        private double cczbjd;

        public String getCcmc() {
            return ccmc;
        }

        public String getCcdz() {
            return ccdz;
        }

        public int getCclx() {
            return cclx;
        }

        public int getCwkxsl() {
            return cwkxsl;
        }

        public int getCwsl() {
            return cwsl;
        }

        public double getCczbwd() {
            return cczbwd;
        }

        public double getCczbjd() {
            return cczbjd;
        }
    }
}
