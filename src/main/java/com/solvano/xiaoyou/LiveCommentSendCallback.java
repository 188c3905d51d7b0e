/*
 * Handles the reply to posting a comment from BuyIndexCommentFragment. It keeps the Comment built
 * before sending and touches the fragment's input, list, adapter and send button; both outcomes
 * stop the list refresh and re-enable sending, and only a failure shows a toast.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

/**
 * Posts a new comment; the comment object is appended locally only after the server accepts it.
 */
class LiveCommentSendCallback implements HttpModuleHandleListener
{
    final BuyIndexCommentFragment host;
    private final Comment comment;

    LiveCommentSendCallback(BuyIndexCommentFragment fragment, Comment newComment)
    {
        host = fragment;
        comment = newComment;
    }

    @Override
    public void onFail(Object context, String errMsg)
    {
        host.listView.stopRefresh();
        ToastUtil.show("添加评论失败");
        host.sendButton.setEnabled(true);
    }

    @Override
    public void onComplete(Object context, Map result)
    {
        // On acceptance the input is cleared, the list scrolls to the new last row, and the
        // adapter is refreshed.
        if (host.checkResponse(result)) {
            host.commentEdit.setText("");
            // Adding first makes comments.size() - 1 the new row: with 4 comments, the new one
            // lands at index 4 and is selected.
            host.comments.add(comment);
            host.listView.setSelection(host.comments.size() - 1);
            host.adapter.notifyDataSetChanged();
        }
        // These run on every outcome, so send is re-enabled even when the response is rejected.
        host.hideKeyboard();
        host.listView.stopRefresh();
        host.sendButton.setEnabled(true);
    }

}
