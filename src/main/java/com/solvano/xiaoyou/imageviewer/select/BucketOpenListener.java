/*
 * Switches the picker from the album list to the picture grid of the tapped album.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solvano.xiaoyou.R;

/**
 * An album was tapped: show its pictures.
 */
class BucketOpenListener implements AdapterView.OnItemClickListener {
    final TestPicActivity activity;

    BucketOpenListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid adapter works on the album's own ImageItem list, so ticks are stored on those
        // items. PickDoneListener later reads them through activity.gridAdapter.
        activity.gridAdapter = new GridImageAdapter(activity, ((Bucket) activity.buckets.get(position)).images,
                new PickLimitHandler(activity));
        GridView grid = (GridView) activity.findViewById(R.id.imageGrid);
        grid.setAdapter(activity.gridAdapter);
        // Hides the album list and shows the grid and the done button in its place.
        parent.setVisibility(View.GONE);
        activity.findViewById(R.id.doneBtn).setVisibility(View.VISIBLE);
        grid.setVisibility(View.VISIBLE);
    }
}
