/*
 * Adds the ticked items of the open album's grid to the shared selection, then closes the picker
 * with RESULT_OK.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.view.View;

/**
 * "完成": hand the ticked pictures on, in the album's order.
 */
class PickDoneListener implements View.OnClickListener {
    final TestPicActivity activity;

    PickDoneListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (Object item : activity.gridAdapter.items) {
            String path = ((ImageItem) item).path;
            // The contains check keeps a path chosen in an earlier pick from being added twice.
            // New paths go after the existing ones.
            if (((ImageItem) item).selected && !SelectedImages.selectedPaths.contains(path)) {
                SelectedImages.selectedPaths.add(path);
            }
        }
        // The paths travel in the static list, not in a result intent.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
