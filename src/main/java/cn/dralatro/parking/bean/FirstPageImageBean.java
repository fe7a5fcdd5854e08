/*
 * Read-only model for home page banner entries under result, each with the four strings the class
 * comment describes and no setters. Its entries differ from FindAppModel's only by the extra tpdz
 * field, and there is no code field.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 首页轮播图/活动：zttp 图片，xqtp 详情地址，ztmc 标题，tpdz 活动地址
 */
public class FirstPageImageBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String zttp;
        private String xqtp;
        private String ztmc;
        private String tpdz;

        public String getZttp() {
            return zttp;
        }

        public String getXqtp() {
            return xqtp;
        }

        public String getZtmc() {
            return ztmc;
        }

        public String getTpdz() {
            return tpdz;
        }
    }
}
