/*
 * Shows remote images through Universal Image Loader's singleton, either plain, rounded, or sized
 * by query parameters appended to the URL. It also handles local bitmaps: decoding files with
 * downsampling into a static per-path cache, making rounded and circular crops, saving JPEGs to
 * external storage and uploading a file. The user helpers fill a nickname or avatar from
 * UserDataMan's cache when the user is there; otherwise they start a detail lookup, and a listener
 * fills the view when the response arrives.
 */
package com.solvano.xiaoyou.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.http.ResponseHandler;
import com.net.http.upload.FileUploader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solvano.xiaoyou.R;
import com.solvano.xiaoyou.XiaoYouApplication;
import com.solvano.xiaoyou.BitmapCodec;
import com.solvano.xiaoyou.RemoteImageLoader;
import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUtils
{

    /**
     * Filled lazily by getPlaceholder; because it is public, other code can replace it, and
     * setting it to null makes the next getPlaceholder call decode the drawable again.
     */
    public static Bitmap placeholderBitmap = null;

    /**
     * Path-to-Bitmap cache used only by loadBitmap; no method here removes entries, and
     * clearCaches does not touch it. ConcurrentHashMap rejects null keys, so a null path throws.
     */
    private static Map bitmapCache = new ConcurrentHashMap();

    /**
     * These helpers append with '&', so the URL must already carry a query string: a URL ending in
     * '?id=7' becomes '?id=7&width=60&height=60'.
     */
    public static String withSize60(String url)
    {
        return url + "&width=60&height=60";
    }

    public static String withSize100(String url)
    {
        return url + "&width=100&height=100";
    }

    public static String withSize200(String url)
    {
        return url + "&width=200&height=200";
    }

    public static String withSize300(String url)
    {
        return url + "&width=300&height=300";
    }

    public static String withSize400(String url)
    {
        return url + "&width=400&height=400";
    }

    public static String withSize800x1200(String url)
    {
        return url + "&width=800&height=1200";
    }

    /**
     * Thumbnails use a rounded display with radius 60, whatever size the URL asks for.
     */
    public static void displayThumb(ImageView targetImageView, String imageUrl)
    {
        displayRounded(targetImageView, imageUrl, 60);
    }

    public static float[] getScreenSize(Activity activity)
    {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return (new float[] {
            dm.widthPixels, dm.heightPixels
        });
    }

    /**
     * Clears only the image loader's disc and memory caches; loadBitmap's own map keeps its
     * entries.
     */
    public static void clearCaches()
    {
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * A new options object is built on each call and sets only the rounded displayer, so the
     * loader's other defaults apply.
     */
    public static void displayRounded(ImageView targetImageView, String imageUrl, int radius)
    {
        DisplayImageOptions options = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).displayer(new RoundedBitmapDisplayer(radius)).build();
        ImageLoader.getInstance().displayImage(imageUrl, targetImageView, options);
    }

    public static void displayScaled(ImageView targetImageView, String imageUrl, Activity activity)
    {
        float screenSize[] = getScreenSize(activity);
        // The width is a float, so it is appended with a decimal part: a screen 720 pixels wide
        // adds '&width=720.0'.
        imageUrl = imageUrl + "&width=" + screenSize[0];
        ImageLoader.getInstance().displayImage(imageUrl, targetImageView);
    }

    public static void displayImage(ImageView imageView, String imageUrl)
    {
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    /**
     * A cached bitmap is returned directly. A null decode result is not stored, so an unreadable
     * path is decoded again on every call.
     */
    public static Bitmap loadBitmap(String imagePath)
    {
        Bitmap bm = (Bitmap)bitmapCache.get(imagePath);
        if(bm == null)
        {
            bm = decodeSampled(imagePath);
            if(bm != null)
                bitmapCache.put(imagePath, bm);
        }
        return bm;
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds set, fills only outWidth and
     * outHeight, and the second decodes the pixels at the chosen sample size.
     */
    private static Bitmap decodeSampled(String imagePath)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int defaultWidth = 800;
        int defaultHeight = 480;
        int inSampleSizeW = 1;
        int inSampleSizeH = 1;
        int samplingSize = 1;
        int widthPx = options.outWidth;
        int heightPx = options.outHeight;
        // Landscape images wider than 800 are sampled by width/800 and portrait images taller than
        // 480 by height/480, using integer division: 3264x2448 gives 4 and 2448x3264 gives 6.
        // Square images match neither branch and decode at full size.
        if(widthPx > heightPx && widthPx > defaultWidth)
            inSampleSizeW = options.outWidth / defaultWidth;
        if(widthPx < heightPx && heightPx > defaultHeight)
            inSampleSizeH = options.outHeight / defaultHeight;
        if(inSampleSizeH > inSampleSizeW)
            samplingSize = inSampleSizeH;
        else
            samplingSize = inSampleSizeW;
        options.inSampleSize = samplingSize > 0 ? samplingSize : 1;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
        return bm == null ? null : recompressJpeg(bm);
    }

    /**
     * Encodes the bitmap as an in-memory JPEG at quality 100 and passes the bytes to
     * BitmapCodec.decode; JPEG has no alpha channel, so any transparency is lost before decoding.
     */
    private static Bitmap recompressJpeg(Bitmap bm)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, baos);
        byte byteArray[] = baos.toByteArray();
        return BitmapCodec.decode(byteArray);
    }

    /**
     * Decodes the nopicture drawable with the application context on first use; there is no
     * locking, so concurrent first calls may each decode it.
     */
    public static Bitmap getPlaceholder()
    {
        if(placeholderBitmap == null)
            placeholderBitmap = decodeResource(XiaoYouApplication.getInstance(), R.drawable.nopicture);
        return placeholderBitmap;
    }

    public static Bitmap decodeResource(Context c, int resId)
    {
        BitmapCodec.init(c);
        return BitmapFactory.decodeResource(c.getResources(), resId);
    }

    /**
     * Uploads a single file made from the path. The caller's callback is wrapped in
     * UploadCallback, which takes the 'file' field out of a successful response; if starting the
     * upload throws, the error is logged and the failure goes through that same wrapper.
     */
    public static void uploadImages(String imagePath, ResponseHandler.Callback callback)
    {
        File files[] = { new File(imagePath) };
        ResponseHandler.Callback uploaderCallback = new UploadCallback(callback);
        try
        {
            FileUploader.upload(new ResponseHandler(uploaderCallback), files);
        }
        catch(Exception e)
        {
            AppLog.config("Failed to upload images ", e);
            uploaderCallback.onFailure();
        }
    }

    /**
     * A cached user sets the text at once; otherwise the text is set later, if at all, by
     * UserNicknameListener when the lookup completes. That listener does not store the user, so
     * another call for the same id starts another lookup unless other code has cached the user.
     */
    public static void setNicknameById(Long userId, TextView nicknameView)
    {
        XiaoYouUser cachedMember = UserDataMan.getUserDataMan().getUserData(userId);
        if(cachedMember != null)
        {
            nicknameView.setText(cachedMember.getNickName());
        } else
        {
            UserNicknameListener listener = new UserNicknameListener(userId, nicknameView);
            UserDataMan.getUserDataMan().detailUserById(userId, listener);
        }
    }

    /**
     * Uses the same cache-or-fetch steps as setNicknameById, but UserAvatarListener stores the
     * fetched user, so later calls for that id are served from UserDataMan's cache.
     */
    public static void setAvatarById(Long userId, ImageView imageView)
    {
        XiaoYouUser cachedMember = UserDataMan.getUserDataMan().getUserData(userId);
        if(cachedMember != null)
        {
            String avatarUrl = cachedMember.getPhotoUrl();
            displayThumb(imageView, withSize100(avatarUrl));
        } else
        {
            UserAvatarListener httpListener = new UserAvatarListener(userId, imageView);
            UserDataMan.getUserDataMan().detailUserById(userId, httpListener);
        }
    }

    public static void displayUrl(String url, ImageView imageView)
    {
        RemoteImageLoader.loadRound(url, imageView);
    }

    /**
     * Writes the bitmap as a quality-10 JPEG, named after the current milliseconds, into an
     * 'update' folder on external storage and returns its path. It returns null when the bitmap is
     * null or writing fails. Two saves in the same millisecond get the same name, and the second
     * overwrites the first.
     */
    public static String saveToFile(Bitmap bitmap)
    {
        String saveFilePath = null;
        if(bitmap != null)
        {
            File dirUpdate = new File(android.os.Environment.getExternalStorageDirectory(), "update");
            if(!dirUpdate.exists())
                dirUpdate.mkdirs();
            long unique = System.currentTimeMillis();
            String destFileName = new File(dirUpdate, unique + ".jpeg").getPath();
            File mFile = new File(destFileName);
            if(!mFile.exists())
                try
                {
                    mFile.createNewFile();
                }
                catch(IOException e)
                {
                    Log.w("imageutils", e);
                }
            try
            {
                try (FileOutputStream out = new FileOutputStream(mFile)) {
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 10, out);
                    out.flush();
                }
                // The path is set only after the stream has been written and closed without error.
                saveFilePath = destFileName;
            }
            catch(IOException e)
            {
                Log.w("imageutils", e);
            }
        }
        return saveFilePath;
    }

    public static Bitmap toDefaultRounded(Bitmap source)
    {
        return toRoundedCorners(source, 20);
    }

    /**
     * Draws an anti-aliased rounded rectangle on a transparent ARGB_8888 canvas, then draws the
     * bitmap with SRC_IN, so only pixels inside that shape remain and the corners stay
     * transparent. The output has the size of the re-encoded bitmap.
     */
    public static Bitmap toRoundedCorners(Bitmap srcBitmap, int cornerRadius)
    {
        Bitmap bm = recompressJpeg(srcBitmap);
        int width = bm.getWidth();
        int height = bm.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF outerRect = new RectF(0.0F, 0.0F, bm.getWidth(), bm.getHeight());
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint);
        PorterDuff.Mode srcIn = PorterDuff.Mode.SRC_IN;
        paint.setXfermode(new PorterDuffXfermode(srcIn));
        canvas.drawBitmap(bm, 0.0F, 0.0F, paint);
        return output;
    }

    public static Bitmap toCircle(Bitmap srcBitmap)
    {
        Bitmap bm = recompressJpeg(srcBitmap);
        int width = bm.getWidth();
        int height = bm.getHeight();
        int roundPx;
        RectF rectF;
        if(width > height)
            roundPx = height;
        else
            roundPx = width;
        Bitmap output = Bitmap.createBitmap(roundPx, roundPx, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF(0.0F, 0.0F, roundPx, roundPx);
        canvas.drawRoundRect(rectF, roundPx / 2, roundPx / 2, paint);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        paint.setXfermode(new PorterDuffXfermode(mode));
        // Crops the centred square whose side is min(width, height): for 400x300, roundPx is 300
        // and the source rect is (50, 0, 350, 300), drawn into a 300x300 circle of radius 150.
        Rect square = new Rect((width - roundPx) / 2, (height - roundPx) / 2, (width + roundPx) / 2, (height + roundPx) / 2);
        canvas.drawBitmap(bm, square, rectF, paint);
        return output;
    }

}
