/*
 * Read-only payment request: an HTTP method, a target url and body parameters whose only field,
 * biz_content, is a string, all exposed through getters alone.
 */
package cn.dralatro.parking.bean;

/**
 * 工行聚合支付参数，交给 H5 页面(UserInfo)
 */
public class GHPayBean {
    private String method;
    private String url;
    private BodyParamsBean bodyParams;

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public BodyParamsBean getBodyParams() {
        return bodyParams;
    }

    public static class BodyParamsBean {
        private String biz_content;

        public String getBiz_content() {
            return biz_content;
        }
    }
}
