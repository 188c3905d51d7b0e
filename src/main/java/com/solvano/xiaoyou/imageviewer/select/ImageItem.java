package com.solvano.xiaoyou.imageviewer.select;

/**
 * One picture of the album picker.
 */
public class ImageItem {
    String path;
    /** null when the media store has no thumbnail; the picture itself is then scaled down. */
    String thumbnailPath;
    boolean selected;
}
