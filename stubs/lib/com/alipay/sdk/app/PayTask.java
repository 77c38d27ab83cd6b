// Stand-in for the Alipay SDK (host service, not served): payV2 answers unpaid (resultStatus "6001", the
// user cancelled) unless a test's own call to answerNext set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextStatus;

    public PayTask(Activity activity) {
    }

    /** tests only: the resultStatus the next payV2 answers with (e.g. "9000", paid) */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * Ignores orderInfo and shows nothing, unlike Alipay's SDK, which runs a real payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextStatus != null ? nextStatus : "6001";
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
