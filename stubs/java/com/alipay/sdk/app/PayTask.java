/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). The served SDK runs under
 * Robolectric but calls Alipay's servers (mobilegw.alipay.com, loggw-exsdk.alipay.com), and there
 * is no Alipay app on this machine: so payV2 answers "not paid" (resultStatus 6001, the user left
 * the payment) at once, unless a test has handed in an answer with payNext. It keeps the order
 * string it was given. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;
    /** The order string of the last payV2 call. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Test hook, not in the SDK: the next payV2 answers this resultStatus (e.g. "9000", paid). */
    public static void payNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * showPayLoading is ignored here, while the Alipay SDK shows its loading view when it is true.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        String status = nextStatus == null ? "6001" : nextStatus;
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // On 9000 "result" just echoes the order string, unlike the Alipay SDK, whose result
        // carries the payment response.
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "未安装支付宝");
        return result;
    }
}
