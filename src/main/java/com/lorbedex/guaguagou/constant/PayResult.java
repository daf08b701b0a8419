/*
 * Wraps the raw Alipay result map in two read-only fields, copied once when the object is built.
 */
package com.lorbedex.guaguagou.constant;

import java.util.Map;

/**
 * 支付宝支付结果。Reads the map returned by PayTask.payV2: resultStatus ("9000" means paid) and
 * result. A missing key leaves its field null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * rawResult must not be null, and later changes to the map are not seen here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
