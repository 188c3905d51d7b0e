/*
 * Stand-in for the outside HTTP helper library's request runner: runs each request on its own
 * worker thread with Apache HttpClient and hands the Response (null on any failure or on a
 * status other than 200/206) to the ResponseHandler, which replies on the main thread.
 */
package com.net.client.async;

import com.net.http.Response;
import com.net.http.ResponseHandler;
import com.solvano.xiaoyou.net.HttpClientConfig;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpExecutor {

    public static void execute(final ResponseHandler handler, HttpUriRequest... requests) {
        for (final HttpUriRequest request : requests) {
            new Thread(new Runnable() {
                public void run() {
                    handler.deliver(String.valueOf(request.getURI()), fetch(request));
                }
            }).start();
        }
    }

    private static Response fetch(HttpUriRequest request) {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpClientConfig.configure(client, 30000);
            HttpResponse response = client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            if (status != HttpStatus.SC_OK && status != HttpStatus.SC_PARTIAL_CONTENT) {
                return null;
            }
            HttpEntity entity = response.getEntity();
            return new Response(entity == null ? null : EntityUtils.toString(entity, "UTF-8"));
        } catch (Throwable e) {
            return null;
        }
    }
}
