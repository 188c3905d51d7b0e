package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener
{
	final AddProductActivity activity;

	ProductItemClickListener(AddProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id)
	{
		// The add cell asks for a photo source. Any other cell opens the photo viewer at its
		// position.
		if (activity.photoAdapter.isAddPosition(position)) {
			activity.pickPhoto();
		} else {
			ActivityNavigator.openPhotoViewer(activity, position);
		}
	}
}
