/*
 * Stand-in for the outside HTTP helper library's response handler: takes the outcome of one
 * request and hands it, on the main thread, to a JSON listener (url and Response, null for a
 * failed request) or to an upload Callback (the reply body, or onFailure).
 */
package com.net.http;

import android.os.Handler;
import android.os.Looper;

public class ResponseHandler {

    public interface HttpHandleJsonListener {
        void onComplete(String requestUrl, Response response);
    }

    public interface Callback {
        void onSuccess(String body);

        void onFailure();
    }

    private final HttpHandleJsonListener jsonListener;
    private final Callback callback;

    public ResponseHandler(HttpHandleJsonListener jsonListener) {
        this.jsonListener = jsonListener;
        this.callback = null;
    }

    public ResponseHandler(Callback callback) {
        this.jsonListener = null;
        this.callback = callback;
    }

    /** Called from a worker thread; the listener runs on the main thread. */
    public void deliver(final String requestUrl, final Response response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (jsonListener != null) {
                    jsonListener.onComplete(requestUrl, response);
                } else if (response != null && response.getBody() != null) {
                    callback.onSuccess(response.getBody());
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
