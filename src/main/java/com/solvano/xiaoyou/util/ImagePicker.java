/*
 * Takes or picks a picture and crops it through system activities, tracking the resulting JPEG.
 * startCamera and startCrop each send their output to a fresh file from createCaptureUri,
 * replacing file and captureUri. After a crop, both refer to the cropped result, not its input.
 * Request codes are 2 for camera, 1 for gallery and 3 for crop; callers match these in
 * onActivityResult, call cropCaptured or startCrop, then read getImagePath or loadBitmap. A
 * gallery pick leaves captureUri unchanged.
 */
package com.solvano.xiaoyou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

// 用户图片选择器。
public class ImagePicker {

    public Uri uri;

    private File file;
    private Uri captureUri;
    private Context context;
    /**
     * Crop aspect ratio sent with the crop intent. A value of -1 leaves that extra out.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Crop output size, 200 by 200 unless the setters change it before startCrop.
     */
    private int outputX = 200;
    private int outputY = 200;

    public static final int REQUEST_SELECTED_IMAGE = 1006;
    public static final int REQUEST_CROPPED_IMAGE = 1007;

    public ImagePicker(Context context, int aspectX, int aspectY) {
        super();
        this.context = context;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public ImagePicker(Context context) {
        this(context, 1, 1);
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    /**
     * 拍照
     */
    public void startCamera(Activity caller) {
        captureUri = null;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
        caller.startActivityForResult(intent, 2);
    }

    /**
     * 从图库选择
     */
    public void startGallery(Activity caller) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        caller.startActivityForResult(intent, 1);
    }

    /**
     * 创建拍照用的临时URI
     */
    public Uri createCaptureUri() {
        // Each call makes a new file named by the current time in milliseconds. Earlier URIs stay
        // valid but are no longer tracked.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "/upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        file = new File(dir, System.currentTimeMillis() + ".jpg");
        captureUri = Uri.fromFile(file);

        return captureUri;
    }


    /**
     * 开始剪切图片
     */
    public void startCrop(Uri uri, Activity caller) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (aspectX != -1) {
            intent.putExtra("aspectX", aspectX);
        }
        if (aspectY != -1) {
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", false);
        // With return-data false, the crop result is expected in the EXTRA_OUTPUT file, not in the
        // result Intent.
        intent.putExtra("return-data", false);
        // The crop input is the uri argument, while captureUri is replaced here by the output
        // file. cropCaptured reads captureUri before this replacement happens.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCaptureUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        caller.startActivityForResult(intent, 3);
    }

    public File getFile() {
        return file;
    }

    public boolean hasCapturedImage() {
        // True only when a capture or crop target was set and its file exists on disk.
        return captureUri != null && new File(captureUri.getPath()).exists();
    }

    /**
     * 剪切拍照的图片
     */
    public void cropCaptured(Activity caller) {
        if (captureUri != null) {
            startCrop(getCaptureUri(), caller);
        }
    }

    public Uri getCaptureUri() {
        return captureUri;
    }

    public String getImagePath(Context context) {
        String imagePath = null;
        try {
            if (captureUri != null) {
                imagePath = captureUri.getPath();
            }
        } catch (Exception e) {
        }

        return imagePath;
    }

    public Bitmap loadBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            if (captureUri != null) {
                uri = captureUri;
                // Any decoding exception is printed and null is returned, as also happens when no
                // capture URI exists.
                bitmap = ImageUtils.loadBitmap(uri.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
