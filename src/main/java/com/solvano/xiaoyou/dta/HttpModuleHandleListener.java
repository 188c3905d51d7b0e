/*
 * Callback for handle requests: the sent data with a result Map, or an error text.
 */
package com.solvano.xiaoyou.dta;

import java.util.Map;

public interface HttpModuleHandleListener {

    void onComplete(Object requestData, Map result);

    void onFail(Object requestData, String errorMsg);
}
