/*
 * Fills the product-detail comment section from a comment-list reply. When the "datas" list has at
 * least one entry, onComplete writes the entry count into two labels, shows the comment views and
 * the load-more button, and renders only the first comment. onFail, an empty list and a missing
 * list all leave the screen as it was.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.TimeUtil;
import com.solvano.xiaoyou.dta.Comment;
import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.util.ImageUtils;

import java.util.List;
import java.util.Map;

class ProductDetailCommentListener implements HttpModuleHandleListener {

    final ProductDetailActivity activity;

    ProductDetailCommentListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object userObject, String message) {
    }

    @Override
    public void onComplete(Object userObject, Map m) {
        // An unchecked cast, so a value under "datas" that is not a list throws ClassCastException
        // here.
        List<Comment> comments = (List<Comment>) m.get("datas");
        if(comments != null && comments.size() > 0){
            // Both labels use the size of the received list, so three comments give "评论(3)" and
            // "(共3条)".
            activity.commentText.setText("评论(" + comments.size() + ")");
            activity.commentCountLabel.setText("(共" + comments.size() + "条)");
            activity.commentContainer.setVisibility(View.VISIBLE);
            activity.commentHeader.setVisibility(View.VISIBLE);
            activity.loadMoreBtn.setVisibility(View.VISIBLE);

            Comment comment = comments.get(0);
            ImageUtils.displayThumb(activity.userPhoto, comment.getPhotoUrl());
            activity.remarkTime.setText(TimeUtil.formatChatTime(comment.getCreateTime()));
            activity.commentContentText.setText(comment.getContent());
            activity.userNameText.setText(comment.getNickName());

            activity.commentHeader.setVisibility(View.VISIBLE);
            activity.commentSeparator.setVisibility(View.VISIBLE);
        }
    }
}
