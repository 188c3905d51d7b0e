/*
 * Click handler that starts gallery picking from a SettingsActivity, whose imagePicker must
 * already be set when the click arrives.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SettingsGalleryClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsGalleryClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands picking to the activity's imagePicker. The clicked view is not used.
        activity.imagePicker.startGallery(activity);
    }
}
