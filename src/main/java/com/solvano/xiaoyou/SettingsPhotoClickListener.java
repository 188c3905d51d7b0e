/*
 * Click handler that leaves the choice of photo source to SettingsActivity.showPhotoChooser, with
 * no checks of its own.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsPhotoClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsPhotoClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only opens the photo chooser. The clicked view is not used.
        activity.showPhotoChooser();
    }
}
