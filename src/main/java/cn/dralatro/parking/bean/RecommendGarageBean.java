/*
 * Wraps a single tccsl value kept as a String, so callers must parse it before numeric use and
 * handle null.
 */
package cn.dralatro.parking.bean;

/**
 * 附近推荐：tccsl 附近停车场数量
 */
public class RecommendGarageBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String tccsl;

        public String getTccsl() {
            return tccsl;
        }
    }
}
