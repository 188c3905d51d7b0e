/*
 * Starts the APK download when the update prompt is clicked, labelling it with the update's title
 * and version code.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.AppUpdate;

class IndexUpdateClickListener implements View.OnClickListener {
    final IndexListActivity activity;
    private final AppUpdate update;

    IndexUpdateClickListener(IndexListActivity activity, AppUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    public void onClick(View view) {
        // Title and version code are joined by one space, so title X with code 3 gives "X 3".
        String label = (new StringBuilder()).append(update.getTitle()).append(" ").append(update.getVerCode()).toString();
        activity.downloadApk(label);
    }
}
