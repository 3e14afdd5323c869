// Stand-in for the Alipay SDK (a payment service, not rebuilt): a payment answers cancelled
// (resultStatus 6001), unless a test set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> sNext;

    /** Test only: the answer of the next payV2 call. */
    public static void setNextResult(Map<String, String> result) {
        sNext = result;
    }

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored; the Alipay SDK's payV2 runs that payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> r = sNext;
        sNext = null;
        if (r == null) {
            r = new HashMap<>();
            r.put("resultStatus", "6001");
            r.put("result", "");
            r.put("memo", "cancelled");
        }
        return r;
    }
}
