// Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which needs Alipay's payment
// service. It answers every payment as not paid; only a test's own call can make it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** 6001: the payment did not take place. */
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the result status that pay answers from now on, e.g. "9000" for paid. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /** Answers at once, in Alipay's result form. */
    public String pay(String payInfo) {
        return "resultStatus={" + resultStatus + "};memo={no payment service};result={}";
    }

    /** No Alipay account can be found without Alipay. */
    public boolean checkAccountIfExist() {
        return false;
    }

    /**
     * Fixed text here, where the SDK returns its own version.
     */
    public String getVersion() {
        return "stand-in";
    }
}
