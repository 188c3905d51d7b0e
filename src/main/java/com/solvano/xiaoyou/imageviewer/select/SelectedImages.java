/*
 * Static selection state shared by TestPicActivity, PhotoActivity and whoever opens them. It lasts
 * as long as the process.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for the product being added, in the order of its photo strip.
 */
public class SelectedImages {
    public static List<String> selectedPaths = new ArrayList<String>();
    /** The same list as selectedPaths. */
    public static List<String> paths = selectedPaths;
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * Empties both lists but keeps the list objects, so references held elsewhere see the empty
     * lists.
     */
    public static void clear() {
        selectedPaths.clear();
        bitmaps.clear();
    }
}
