/*
 * Copies three entries of a payment result map into read-only fields.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）：resultStatus 为 "9000" 时支付成功；
 * orderNum 是发起支付时放入的订单号（ALI_ORDERNO）
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String orderNum;

    public AliPayResult(Map<String, String> rawResult) {
        // A missing key leaves its field null, and a null map throws here; compare resultStatus
        // with equals, since it is a string.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        orderNum = rawResult.get("ALI_ORDERNO");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
