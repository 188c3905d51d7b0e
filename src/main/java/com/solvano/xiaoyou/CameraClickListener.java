/*
 * Routes a click to activity.imagePicker.startCamera, handing it the owning activity, with a
 * storage check first.
 */
package com.solvano.xiaoyou;

import android.os.Environment;
import android.view.View;

/**
 * Starts the camera only when external storage is mounted.
 */
class CameraClickListener implements View.OnClickListener
{
    /**
     * Supplies both the picker and the activity passed to startCamera.
     */
    final AddProductActivity activity;

    CameraClickListener(AddProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // When storage is unmounted, the click is ignored without any message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            activity.imagePicker.startCamera(activity);
        }
    }
}
