package com.solvano.xiaoyou;

import android.os.Environment;
import android.view.View;

/**
 * Opens the photo picker only when external storage is mounted.
 */
class ExternalStorageClickListener implements View.OnClickListener
{
    final AddProductActivity activity;

    ExternalStorageClickListener(AddProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // When storage is unmounted, the click is ignored without any message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            activity.photoPicker.open(activity);
        }
    }
}
