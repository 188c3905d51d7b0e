/*
 * Opens the setting list through ActivityNavigator with IndexListActivity as the context.
 */
package com.solvano.xiaoyou;

import android.view.View;

class IndexUserClickListener implements View.OnClickListener {
	final IndexListActivity activity;

	IndexUserClickListener(IndexListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any click opens the setting list from this activity, whatever view was clicked.
	 */
	public void onClick(View view) {
		ActivityNavigator.openSettingList(this.activity);
	}
}
