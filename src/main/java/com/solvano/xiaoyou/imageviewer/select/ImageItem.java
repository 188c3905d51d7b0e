/*
 * One picker picture: its file path and whether it is ticked.
 */
package com.solvano.xiaoyou.imageviewer.select;

/**
 * One picture of the album picker.
 */
public class ImageItem {
    String path;
    /** Never set: the picture itself is scaled down. */
    String thumbnailPath;
    boolean selected;
}
