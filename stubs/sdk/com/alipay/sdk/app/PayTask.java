// Stand-in for the Alipay SDK (not served by any registry): pay answers "user cancelled" (6001) unless a test called setTestPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean testPaid;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Only tests call this: makes later payments answer paid (9000). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /**
     * Runs the payment for the signed order string and returns the result as
     * resultStatus={..};memo={..};result={..}. A paid result echoes the order string plus
     * success="true".
     */
    public String pay(String payInfo, boolean showLoading) {
        if (testPaid) {
            return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={\u64cd\u4f5c\u5df2\u7ecf\u53d6\u6d88\u3002};result={}";
    }
}
