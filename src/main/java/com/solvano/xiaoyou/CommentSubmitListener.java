/*
 * Hands each tap on its view to the comment screen's sendComment.
 */
package com.solvano.xiaoyou;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSubmitListener(CommentActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.sendComment();
	}
}
