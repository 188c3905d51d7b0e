/*
 * Feeds a comment-list response to the comment screen and shows an error toast on failure. The
 * list's refresh state ends on both paths.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.List;
import java.util.Map;

class CommentLoadCallback implements HttpModuleHandleListener {
	final CommentActivity activity;

	CommentLoadCallback(CommentActivity act) {
		this.activity = act;
	}

	@Override
	public void onFail(Object target, String error) {
		ToastUtil.showMessage("获取评论信息失败");
		activity.listView.stopRefresh();
	}

	@Override
	public void onComplete(Object target, Map map) {
		List comments = (List) map.get("datas");
		// A response without "datas" leaves the current comments on screen.
		if (comments != null) {
			activity.showComments(comments);
		}
		activity.listView.stopRefresh();
	}
}
