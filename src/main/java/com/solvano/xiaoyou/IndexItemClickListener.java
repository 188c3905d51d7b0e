/*
 * Turns a tap on the index list into the matching trip and opens the buy index screen for it.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Trip;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final IndexListActivity activity;

	IndexItemClickListener(IndexListActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// List positions are offset by one from the trips list, so position 1 reads element 0.
		Trip trip = (Trip) this.activity.trips.get(position - 1);
		ActivityNavigator.openBuyIndexForTrip(this.activity, trip);
	}
}
