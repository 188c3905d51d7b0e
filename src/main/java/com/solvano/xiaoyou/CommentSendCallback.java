/*
 * Completes a comment post. On an accepted result, the input is cleared and the locally built
 * comment, not one read from the response, goes to the top of the list.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

class CommentSendCallback implements HttpModuleHandleListener {
	final CommentActivity activity;
	private final Comment comment;

	CommentSendCallback(CommentActivity act, Comment comment) {
		this.activity = act;
		this.comment = comment;
	}

	@Override
	public void onFail(Object target, String error) {
		ToastUtil.showMessage("添加评论失败");
	}

	@Override
	public void onComplete(Object target, Map map) {
		if (activity.handleResultMap(map)) {
			activity.commentInput.setText("");
			activity.commentAdapter.addComment(comment);
		}
		// Runs whether or not the result was accepted, so the keyboard closes after every
		// completed send.
		activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
	}
}
