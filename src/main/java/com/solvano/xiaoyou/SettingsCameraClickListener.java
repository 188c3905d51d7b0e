/*
 * Click handler that starts the camera through a SettingsActivity's imagePicker, but only when
 * Environment reports external storage as mounted.
 */
package com.solvano.xiaoyou;

import android.os.Environment;
import android.view.View;

class SettingsCameraClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsCameraClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read again on every click, so storage mounted or removed later is seen.
        String sdcardState = Environment.getExternalStorageState();
        // Taking a photo only starts when external storage is mounted. Otherwise the click does
        // nothing.
        if(sdcardState.equals(Environment.MEDIA_MOUNTED)){
            activity.imagePicker.startCamera(activity);
        }
    }
}
