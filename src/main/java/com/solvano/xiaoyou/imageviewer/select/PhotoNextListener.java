/*
 * Steps to the next picture. showPhoto wraps the position back to 0 past the last one.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.view.View;

class PhotoNextListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoNextListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.position++;
        activity.showPhoto();
    }
}
