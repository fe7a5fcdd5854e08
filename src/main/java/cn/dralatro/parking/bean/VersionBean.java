/*
 * Maps the version-check response: code gives the outcome and result.bbh is a String, so comparing
 * versions needs explicit parsing by the caller.
 */
package cn.dralatro.parking.bean;

/**
 * 版本检测：bbh 最新版本号
 */
public class VersionBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String bbh;

        public String getBbh() {
            return bbh;
        }
    }
}
