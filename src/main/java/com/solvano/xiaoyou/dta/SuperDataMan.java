/*
 * Base for the data managers: turns a request object into a form POST, adds device and login
 * parameters, and sends it asynchronously through HttpExecutor. Subclasses call handle with a
 * module and viewid, which builds the module URL; the path-based handle wraps the caller's
 * listener so the JSON reply is converted by ReflectionUtil.jsonToMap against the request object's
 * class and handed back together with that object. handleRequest does the network check, parameter
 * building and dispatch, and reports each failure it catches through onFail.
 */
package com.solvano.xiaoyou.dta;

import com.net.client.DeviceInfo;
import com.net.http.Response;
import com.net.http.ResponseHandler;
import com.net.client.async.HttpExecutor;
import com.solvano.xiaoyou.XiaoYouApplication;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.JsonUtil;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ReflectionUtil;
import com.solvano.xiaoyou.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SuperDataMan {


    /**
     * Builds the same four parameters as a query fragment, each pair followed by "&", for
     * appending to a URL; a null userId is sent as the text "null".
     */
    public String fullRequestParams() {
        String xcode = LoginUser.getInstance().getXcode();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(XiaoYouApplication.getInstance());
        String imei = deviceInfo.getImei();
        Long userId = LoginUser.getUserId();
        String screen = deviceInfo.getScreen();

        StringBuilder params = new StringBuilder("");
        // The encoding name is utf-8, which every Java platform must support, so the empty catch
        // below is not expected to run.
        try {
            params.append("imei=").append(URLEncoder.encode(imei, "utf-8")).append("&");
            params.append("luid=").append(URLEncoder.encode(String.valueOf(userId), "utf-8")).append("&");
            params.append("").append(URLEncoder.encode(screen, "utf-8")).append("&");
            params.append("code=").append(URLEncoder.encode(xcode, "utf-8")).append("&");
        } catch (UnsupportedEncodingException e) {
        }

        return params.toString();
    }

    /**
     * Adds the same parameters to the caller's list in place, after whatever it already holds.
     */
    public void fullRequestParams(List httpRequestParams) {
        String xcode = LoginUser.getInstance().getXcode();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(XiaoYouApplication.getInstance());
        String imei = deviceInfo.getImei();
        Long userId = LoginUser.getUserId();
        String screen = deviceInfo.getScreen();

        try {
            httpRequestParams.add(new BasicNameValuePair("imei", URLEncoder.encode(imei, "utf-8")));
            httpRequestParams.add(new BasicNameValuePair("luid", URLEncoder.encode(String.valueOf(userId), "utf-8")));
            httpRequestParams.add(new BasicNameValuePair("", URLEncoder.encode(screen, "utf-8")));
            httpRequestParams.add(new BasicNameValuePair("code", URLEncoder.encode(xcode, "utf-8")));
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * Example: module "product" and viewid "product_query_main" give MODULE_URL followed by
     * "module=product&viewid=product_query_main&".
     */
    protected void handle(String module, String viewid, final Object requestData, final HttpModuleHandleListener handleListener) {
        handle(URLS.MODULE_URL + "module=" + module + "&viewid=" + viewid + "&", requestData, handleListener);
    }

    /**
     * The listener gets back the same requestData object it was called with in both outcomes, so
     * callers can tell which request answered.
     */
    protected void handle(String path, final Object requestData, final HttpModuleHandleListener handleListener) {
        handleRequest(path, requestData, new HttpHandleListener(){
            @Override
            public void onComplete(String requestUrl, Response result, JSONObject resultJson) {
                // converts the response into the type of the request data
                handleListener.onComplete(requestData, ReflectionUtil.jsonToMap(requestData.getClass(), resultJson));
            }

            @Override
            public void onFail(String requestUrl, String errorMsg) {
                handleListener.onFail(requestData, errorMsg);
            }
        });
    }

    protected void handleRequest(String path, Object requestData, HttpHandleListener handleListener) {
        // With no network, a toast is shown and onFail gets an empty url and message before any
        // request is built.
        if (!NetworkUtils.isNetworkConnected(XiaoYouApplication.getInstance())) {
            ToastUtil.show("连不上网络咯!");
            handleListener.onFail("",  "");
            return;
        }


        AppLog.config("request url:" + path);
        // The request object's own fields come first, then imei, luid, screen and code are
        // appended to the same list.
        List httpRequestParams = ReflectionUtil.toNameValuePairs(requestData);
        fullRequestParams(httpRequestParams);
        try {
            HttpPost post = new HttpPost(path);
            post.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(httpRequestParams);
            post.setEntity(entity);
            HttpExecutor.execute(new ResponseHandler(new ResponseHandler.HttpHandleJsonListener(){
                @Override
                public void onComplete(String requestUrl, Response httpResponse) {

                    // A null response is reported as a failure with the message "data is null"
                    // rather than parsed.
                    if(httpResponse == null) {
                        handleListener.onFail(requestUrl,"data is null");
                        return;
                    }

                    handleListener.onComplete(requestUrl, httpResponse, JsonUtil.toJsonObject(httpResponse));
                }
            }), new HttpUriRequest[]{post});
        } catch (Exception e) {
            // Covers only building and submitting the POST; a missing reply is reported later by
            // the handler above.
            AppLog.config("fail to fetch data: ", e);
            handleListener.onFail(path,  e.getMessage());
            return;
        }
    }

}
