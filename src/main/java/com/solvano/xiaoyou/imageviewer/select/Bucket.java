/*
 * One album name from the media store, with its ImageItems and how many there are.
 */
package com.solvano.xiaoyou.imageviewer.select;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the picker, holding its ImageItems.
 */
public class Bucket {
    int count;
    String name;
    List images = new ArrayList();
}
