// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, billing not served here): no payment
// can be made, so payV2 answers as Alipay does when an order is not paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** resultStatus 4000 for an empty order string, otherwise 6001 (the user left the payment). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean noOrder = TextUtils.isEmpty(orderInfo);
        result.put("resultStatus", noOrder ? "4000" : "6001");
        result.put("memo", noOrder ? "订单支付失败" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
