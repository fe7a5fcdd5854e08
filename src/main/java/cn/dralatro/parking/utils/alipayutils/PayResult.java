/*
 * Copies the "resultStatus" and "result" entries out of a payment result map. A null map or a
 * missing key leaves the field null.
 */
package cn.dralatro.parking.utils.alipayutils;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的 Map）
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
