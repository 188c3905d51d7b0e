/*
 * Singleton that fetches a one-time form code from URLS.FORMCODE_XCODE and turns the module result
 * into a CallBackListener outcome.
 */
package com.solvano.xiaoyou.dta;

import java.util.Map;

public class FormCodeDataMan extends SuperDataMan {

    private static FormCodeDataMan formCodeDataMan;

    private FormCodeDataMan() {}

    public static synchronized FormCodeDataMan getFormCodeDataMan() {
        if (formCodeDataMan == null) {
            formCodeDataMan = new FormCodeDataMan();
        }

        return formCodeDataMan;
    }

    /**
     * Hands the listener {digestId, ts} of a one-time form code, which go back with the order.
     */
    public void getCode(String formKey, final CallBackListener listener) {
        handle(URLS.FORMCODE_XCODE, new Object(), new HttpModuleHandleListener() {
            @Override
            public void onComplete(Object requestData, Map result) {
                // Both keys must be present; if either is missing the reply counts as a failure
                // and its msg, which may be null, goes to onFail.
                if (result.get("digestId") == null || result.get("ts") == null) {
                    listener.onFail((String) result.get("msg"));
                    return;
                }
                // Order is fixed: index 0 is digestId and index 1 is ts, the same names as the
                // PayOrder fields.
                listener.onSuccess(new Object[]{result.get("digestId"), result.get("ts")});
            }

            @Override
            public void onFail(Object requestData, String errorMsg) {
                listener.onFail(errorMsg);
            }
        });
    }
}
