/*
 * Posts form fields and an optional file as a multipart request and returns the response body as
 * text. Only a 200 or 206 status yields a body, and any other status returns null. Any exception
 * escapes unchanged through sneakyThrow, even though upload declares none.
 */
package com.solvano.xiaoyou.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

import com.solvano.xiaoyou.net.HttpClientConfig;

public class MultipartUploader {

    public static String upload(String url, Map params, File file) {
        try {
            HttpPost httpPost = new HttpPost(url);

            MultipartEntity entity = new MultipartEntity();
            if (params != null && !params.isEmpty()) {
                for (Object o : params.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // Values are cast to String. Null or whitespace-only values are skipped, and
                    // the rest are sent as UTF-8 text parts.
                    if (entry.getValue() != null && ((String) entry.getValue()).trim().length() > 0) {
                        entity.addPart((String) entry.getKey(), new StringBody((String) entry.getValue(), Charset.forName("UTF-8")));
                    }
                }
            }

            // The file goes in a part named file, and only when it exists on disk. Otherwise only
            // the fields are sent.
            if (file != null && file.exists()) {
                FileBody bin = new FileBody(file);
                entity.addPart("file", bin);
            }

            httpPost.setEntity(entity);
            HttpClient client = new DefaultHttpClient();
            // HttpClientConfig applies the value 100000 to the client before the request runs.
            HttpClientConfig.configure(client, 100000);

            String responseText = null;
            HttpResponse response = client.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();

            StringBuffer sb = new StringBuffer();

            if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                HttpEntity result = response.getEntity();
                if (result != null) {
                    InputStream content = result.getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(content));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so a body with the two lines a and b comes
                        // back as ab.
                        sb.append(line);
                    }
                }
                // Aborting after the body is read releases the connection held by this request.
                httpPost.abort();
                responseText = sb.toString();
            }

            return responseText;
        } catch (Throwable tr) {
            throw MultipartUploader.<RuntimeException>sneakyThrow(tr);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable itself is thrown. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
