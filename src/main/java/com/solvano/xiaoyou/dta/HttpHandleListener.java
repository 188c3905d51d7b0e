/*
 * Callback for a raw HTTP call, keyed by request url: the response with parsed JSON, or an error
 * text.
 */
package com.solvano.xiaoyou.dta;

import com.net.http.Response;

import org.json.JSONObject;

public interface HttpHandleListener {

    void onComplete(String requestUrl, Response response, JSONObject resultJson);

    void onFail(String requestUrl, String errorMsg);
}
