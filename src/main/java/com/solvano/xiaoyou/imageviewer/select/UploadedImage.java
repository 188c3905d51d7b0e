/*
 * Pairs a local picture path with the name the server returned for it. name stays null until
 * setFile is called; there is no setName.
 */
package com.solvano.xiaoyou.imageviewer.select;

/**
 * A local picture and, once uploaded, the file name the server gave it.
 */
public class UploadedImage {
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    /** The server's name of the uploaded file. */
    public void setFile(String file) {
        this.name = file;
    }
}
