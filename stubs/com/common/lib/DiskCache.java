/*
 * Stand-in for the outside helper library's disk cache: one file per key in a "diskcache"
 * folder under java.io.tmpdir (which Android points at the app's cache directory).
 */
package com.common.lib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class DiskCache {

    private static File dir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "diskcache");
        dir.mkdirs();
        return dir;
    }

    public static void clear(Context context) {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static void put(String key, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(dir(), key))) {
            out.write(data);
        } catch (IOException e) {
        }
    }

    /** Returns null when nothing is stored under key. */
    public static byte[] getBytes(String key) {
        try {
            return Files.readAllBytes(new File(dir(), key).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
