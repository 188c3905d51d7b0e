/*
 * Result callback: onSuccess takes a caller-specific result, onFail a message.
 */
package com.solvano.xiaoyou.dta;

public interface CallBackListener {

    void onSuccess(Object result);

    void onFail(String message);
}
