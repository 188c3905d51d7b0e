/*
 * Moves the shown path from the selection into removedImages and redraws, so the next path now
 * sits at the same position.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.view.View;

class PhotoDeleteListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoDeleteListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoActivity.removedImages.add(SelectedImages.selectedPaths.remove(activity.position));
        activity.showPhoto();
    }
}
