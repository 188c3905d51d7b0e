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
		// The add cell starts location picking. Any other cell opens the photo picker at its
		// position.
		if (activity.photoAdapter.isAddPosition(position)) {
			activity.pickLocation();
		} else {
			ActivityNavigator.openPhotoPicker(activity, position);
		}
	}
}
