/*
 * Stand-in for the outside HTTP helper library's file uploader: posts each file, as multipart
 * part "file", to URLS.IMAGE_URL on a worker thread through the app's MultipartUploader, and
 * hands the reply (null on failure) to the ResponseHandler, which replies on the main thread.
 */
package com.net.http.upload;

import com.net.http.Response;
import com.net.http.ResponseHandler;
import com.solvano.xiaoyou.dta.URLS;
import com.solvano.xiaoyou.util.MultipartUploader;

import java.io.File;

public class FileUploader {

    public static void upload(final ResponseHandler handler, File... files) {
        for (final File file : files) {
            new Thread(new Runnable() {
                public void run() {
                    String body = null;
                    try {
                        body = MultipartUploader.upload(URLS.IMAGE_URL, null, file);
                    } catch (Throwable e) {
                    }
                    handler.deliver(URLS.IMAGE_URL, body == null ? null : new Response(body));
                }
            }).start();
        }
    }
}
