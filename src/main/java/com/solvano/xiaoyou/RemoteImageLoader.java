/*
 * Loads one remote image into an ImageView through BitmapCodec and drops stale results. Each load
 * first initialises the codec, clears the view, draws a new id from requestIds and records it
 * against the view in viewRequests, then starts the load; the callback sets the bitmap only if the
 * view is still reachable, the result map holds the url, and the view's recorded id still equals
 * its own. Both static maps are shared by every view and call.
 */
package com.solvano.xiaoyou;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static-only helper that loads one remote image into an ImageView. It drops results for a view
 * that was reused by a newer request or has been collected.
 */
public class RemoteImageLoader {


    /**
     * To keep track of where the bitmap should appear once it has been
     * fetched.  As time passes, the user may have rotated the device,
     * started another Activity, etc.
     */
	private static final WeakHashMap viewRequests = new WeakHashMap();

    /** Source of the request ids; each load takes a new, higher one. */
    private static final AtomicLong requestIds = new AtomicLong();
	
    /**
     * Private constructor: every entry point is static.
     */
    private RemoteImageLoader() {}

    /**
     * Loads a bitmap into the specified ImageView.
     *
     * @param imageUrl The url of the image to load.
     * @param imageView View in which to place the bitmap.
     */
    public static void load(String imageUrl, ImageView imageView) {

        // A null view returns before init or an id is drawn, so nothing is recorded and no
        // callback is created.
        if ( imageView == null ) {
        	AppLog.config("Attempted to load an image into a null ImageView");
            return;
        }

        // Initialize the loader
        BitmapCodec.init(imageView.getContext());

        // Clear the bitmap so that any prior image that was loaded into the view
        // won't be temporarily visible until the new image has loaded.
        imageView.setImageDrawable(null);

        // This check comes after the view is cleared, so a null url leaves the view empty rather
        // than showing the old image.
        if ( imageUrl == null ) return;

        // The associated activity may be gone by the time we get the callback,
        // so we'll store a weak ref to the view and a request identifier
        long requestId = requestIds.incrementAndGet();

        // The map will use a weak reference, so the imageView will be cleared
        // from the map when the view is recreated.
        viewRequests.put(imageView, Long.valueOf(requestId));

        String location = imageUrl;

        // The single location is imageUrl itself, which is the key the callback looks for in the
        // result map.
        List locations = Arrays.asList( location );

        // Only imageView is held weakly by the callback; url and requestId are kept as plain
        // values.
        PlainImageCallback callback = new PlainImageCallback(imageUrl, imageView, requestId);
        // The request id must be in viewRequests before loading starts. The callback drops any
        // result whose id is not the view's current entry.
        BitmapCodec.loadBitmaps(locations, callback);
    }

    /**
     * Same as load, but the callback may reshape the bitmap by style. An unrecognised or null
     * style shows it unchanged.
     */
    public static void loadWithStyle(String imageUrl, ImageView imageView, String style) {

        // Same null-view handling as load: logged, then nothing else happens.
        if ( imageView == null ) {
            AppLog.config("Attempted to load an image into a null ImageView");
            return;
        }

        // Initialize the loader
        BitmapCodec.init(imageView.getContext());

        imageView.setImageDrawable(null);

        // A null url returns after clearing but before an id is drawn, so an older pending request
        // for this view keeps its entry and can still fill the view when it completes; load
        // behaves the same.
        if ( imageUrl == null ) return;

        // incrementAndGet starts from 0, so the first load gets id 1, and every later load a
        // larger one.
        long requestId = requestIds.incrementAndGet();

        // A later load or loadWithStyle on the same view overwrites this id, so only the newest
        // request can set the bitmap.
        viewRequests.put(imageView, Long.valueOf(requestId));

        String location = imageUrl;

        List locations = Arrays.asList( location );

        // style is passed on unchanged; only the callback interprets it.
        StyledImageCallback callback = new StyledImageCallback(imageUrl, imageView, requestId, style);
        BitmapCodec.loadBitmaps(locations, callback);
    }

    /**
     * Shows the image through ImageUtils.toCircle once loaded.
     */
    public static void loadCircle(String imageUrl, ImageView imageView) {
        loadWithStyle(imageUrl, imageView, "circle");
    }

    /**
     * Shows the image through ImageUtils.toRoundedCorners with the fixed argument 5.
     */
    public static void loadRound(String imageUrl, ImageView imageView) {
        loadWithStyle(imageUrl, imageView, "round");
    }

    /**
     * Claims the view for requestId. A callback holding any other id for this view will then be
     * ignored.
     */
    static void registerRequest(ImageView view, long requestId) {
        // Writes to the same map as the loaders, so whichever put runs last owns the view.
        viewRequests.put(view, requestId);
    }

    /**
     * Checks that the result is still wanted for its view, then sets the bitmap, reshaped when
     * style names round or circle.
     */
    private static class StyledImageCallback implements BitmapCodec.ImageLoadCallback {

        private final String url;

        /**
         * Weak, so a pending request does not keep the view alive, or its activity through it.
         */
        private final WeakReference viewRef;

        private final long requestId;

        /**
         * May be null, which the equals checks below treat as no shape.
         */
        private String style;

        StyledImageCallback(String url, ImageView view, long requestId, String style){
            this.url = url;
            this.viewRef = new WeakReference(view);
            this.requestId = requestId;
            this.style = style;
        }

        @Override
        public void onBitmapsLoaded(Map locationsToBitmapMap) {

            // A null here means the view was collected while the load was in flight.
            ImageView imageView = (ImageView)viewRef.get();

            if ( imageView == null || locationsToBitmapMap == null ||
                    !locationsToBitmapMap.containsKey(url) ) {
                /*
                 * In some cases, the bitmap map sent to onBitmapsLoaded() will not contain
                 * instances for the urls requested by the client.
                 */
                return;
            }

            // Looked up with the live view; the entry is null once viewRequests has no key for it.
            Long lastId = (Long)viewRequests.get(imageView);

            // Example: load A on a view records id 3 and load B then records 4; when A's bitmaps
            // arrive, 3 differs from 4 and A is dropped.
            if ( lastId == null || requestId != lastId.longValue() ) {
                /*
                 * The activity may have disappeared, or a new request
                 * has already been made for the imageView.
                 */
                return;
            }

            // These style names must match the ones passed by loadRound and loadCircle.
            if ("round".equals(this.style)) {
                imageView.setImageBitmap(ImageUtils.toRoundedCorners((Bitmap) locationsToBitmapMap.get(url), 5));
            } else if ("circle".equals(this.style)) {
                imageView.setImageBitmap(ImageUtils.toCircle((Bitmap) locationsToBitmapMap.get(url)));
            } else {
                // Any other style, including null, sets the bitmap as loaded.
                imageView.setImageBitmap((Bitmap) locationsToBitmapMap.get(url));
            }
        }

        /**
         * Only logs. The view stays cleared from when the load began.
         */
        @Override
        public void onLoadFailed() {
            AppLog.config("Failed to load image for ImageView");
        }
    }

    /**
     * Runs the same staleness checks as StyledImageCallback, but sets the bitmap exactly as
     * loaded.
     */
    private static class PlainImageCallback implements BitmapCodec.ImageLoadCallback {

        private final String url;

        /**
         * Weak for the same reason as in StyledImageCallback.
         */
        private final WeakReference viewRef;

        private final long requestId;

        PlainImageCallback(String url, ImageView view, long requestId) {
            this.url = url;
            this.viewRef = new WeakReference(view);
            this.requestId = requestId;
        }

        @Override
        public void onBitmapsLoaded(Map locationsToBitmapMap) {

            ImageView imageView = (ImageView)viewRef.get();

            if ( imageView == null || locationsToBitmapMap == null ||
                    !locationsToBitmapMap.containsKey(url) ) {
                /*
                 * In some cases, the bitmap map sent to onBitmapsLoaded() will not contain
                 * instances for the urls requested by the client.
                 */
                return;
            }

            Long lastId = (Long)viewRequests.get(imageView);

            if ( lastId == null || requestId != lastId.longValue() ) {
                /*
                 * The activity may have disappeared, or a new request
                 * has already been made for the imageView.
                 */
                return;
            }

            // A url the map holds with a null bitmap sets a null bitmap, so the view still shows
            // no picture, as load left it.
            imageView.setImageBitmap( (Bitmap) locationsToBitmapMap.get(url) );
        }

        @Override
        public void onLoadFailed() {
            // Like the styled callback, a failure leaves the view cleared and only writes a log
            // line.
            AppLog.config("Failed to load image for ImageView");
        }
    }
}
