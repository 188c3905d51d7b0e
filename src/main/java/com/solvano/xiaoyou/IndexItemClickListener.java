package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Trip;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final IndexListActivity activity;

	IndexItemClickListener(IndexListActivity paramIndexListActivity) {
		this.activity = paramIndexListActivity;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		// List positions run one ahead of trips: position 1 maps to trips index 0, and position 0
		// would throw.
		Trip localTrip = (Trip) this.activity.trips.get(paramInt - 1);
		ActivityNavigator.openBuyIndexForTrip(this.activity, localTrip);
	}
}
