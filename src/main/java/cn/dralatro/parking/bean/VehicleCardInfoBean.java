/*
 * Maps the vehicle-certification response: code and message give the outcome, and result carries
 * the xsztp string, null when absent.
 */
package cn.dralatro.parking.bean;

/**
 * 车辆认证信息：xsztp 行驶证照片地址
 */
public class VehicleCardInfoBean {
    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String xsztp;

        public String getXsztp() {
            return xsztp;
        }
    }
}
