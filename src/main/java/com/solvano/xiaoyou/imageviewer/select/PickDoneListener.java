package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.view.View;

/**
 * "完成": hand the ticked pictures on.
 */
class PickDoneListener implements View.OnClickListener {
    final TestPicActivity activity;

    PickDoneListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (Object path : activity.gridAdapter.selectedPaths.keySet()) {
            if (!SelectedImages.selectedPaths.contains(path)) {
                SelectedImages.selectedPaths.add((String) path);
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
