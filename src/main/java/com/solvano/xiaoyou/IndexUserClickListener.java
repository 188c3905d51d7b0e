package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            IndexListActivity, ActivityNavigator

class IndexUserClickListener implements View.OnClickListener {
	final IndexListActivity activity;

	IndexUserClickListener(IndexListActivity paramIndexListActivity) {
		this.activity = paramIndexListActivity;
	}

	/**
	 * Any click opens the setting list from this activity, whatever view was clicked.
	 */
	public void onClick(View paramView) {
		ActivityNavigator.openSettingList(this.activity);
	}
}
