/*
 * Base for a batch image load whose subclass implements startLoad and reports through Callback. It
 * holds the state such a load shares: a synchronized result map, a failure flag, a loaded counter
 * and the expected total.
 */
package com.solvano.xiaoyou;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads the bitmaps of several urls and reports them all at once. The map holds null for a url that
 * gave no bytes.
 */
abstract class BatchBitmapLoader {
    final Map bitmaps = Collections.synchronizedMap(new HashMap());
    final Callback callback;
    final AtomicBoolean failed = new AtomicBoolean(false);
    final AtomicInteger loadedCount = new AtomicInteger(0);
    final int total;

    BatchBitmapLoader(List urls, Callback callback) {
        this.callback = callback;
        // Only the count of urls is kept here, so a subclass must hold the list itself.
        this.total = urls.size();
    }

    abstract void startLoad();

    interface Callback {
        void onLoaded(Map bitmaps);

        void onFailed();
    }
}
