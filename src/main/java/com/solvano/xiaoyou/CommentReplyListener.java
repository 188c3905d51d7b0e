/*
 * Tapping a comment prefills the input with a reply prefix built from that comment's nickname.
 */
package com.solvano.xiaoyou;

import android.view.View;
import android.widget.AdapterView;

import com.solvano.xiaoyou.dta.Comment;

class CommentReplyListener implements AdapterView.OnItemClickListener {
	final CommentActivity activity;

	CommentReplyListener(CommentActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// List position 0 is not a data row, so subtracting one gives the adapter index.
		int index = position - 1;
		Comment comment = (Comment) activity.commentAdapter.getItem(index);
		String replystr = "回复[" + comment.getNickName() + "]：";
		activity.commentInput.setText(replystr);
	}

}
