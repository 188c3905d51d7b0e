/*
 * Stand-in for the image-bytes loader of the helper library that the app was built with: fetches a URL's
 * bytes on a background thread and hands them to the listener under the URL as key; a null key means failure.
 */
package com.image.loader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageByteLoader {

    public interface Listener {
        void onBytesLoaded(String key, byte[] bytes);
    }

    public static void load(final String url, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    listener.onBytesLoaded(url, out.toByteArray());
                } catch (Exception e) {
                    listener.onBytesLoaded(null, null);
                }
            }
        }).start();
    }
}
