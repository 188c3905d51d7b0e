package com.solvano.xiaoyou;

import android.view.View;

class SettingsOptionClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsOptionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hands picking to the activity's imagePicker. The clicked view is not used.
        activity.imagePicker.startGallery(activity);
    }
}
