/*
 * Response model with a top-level code and a list of entries, each holding the three strings named
 * in the class comment; only getters exist.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 发现APP弹窗：zttp 图片，xqtp 页面地址，ztmc 标题
 */
public class FindAppModel {
    /**
     * An int, so an absent code reads as 0.
     */
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String zttp;
        private String xqtp;
        private String ztmc;

        public String getZttp() {
            return zttp;
        }

        public String getXqtp() {
            return xqtp;
        }

        public String getZtmc() {
            return ztmc;
        }
    }
}
