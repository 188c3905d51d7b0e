/*
 * Singleton that routes comment queries and inserts to the "comment" module through
 * SuperDataMan.handle, with one action each for product listing, live listing, product posting and
 * live posting.
 */
package com.solvano.xiaoyou.dta;

import com.solvano.xiaoyou.prefs.LoginUser;

public class CommentDataMan extends SuperDataMan {

    private static CommentDataMan commentDataMan;

    private CommentDataMan() {}

    public static synchronized CommentDataMan getCommentDataMan() {
        if (commentDataMan == null) {
            commentDataMan = new CommentDataMan();
        }

        return commentDataMan;
    }

    public void listComments(Long prodId, HttpModuleHandleListener listener) {
        Comment comment = new Comment();
        comment.setTargetId(String.valueOf(prodId));

        handle("comment", "comment_query_main", comment, listener);
    }

    public void listCommentByLive(String liveId, HttpModuleHandleListener listener) {
        Comment comment = new Comment();
        comment.setTargetId(liveId);

        handle("comment", "comment_query_live", comment, listener);
    }

    public void newComment(Comment comment, HttpModuleHandleListener listener) {
        // Overwrites any userId the caller set, so a post always carries the logged-in user's id.
        comment.setUserId(LoginUser.getUserId());

        handle("comment", "comment_insert_main", comment, listener);
    }

    public void newLiveComment(Comment comment, HttpModuleHandleListener listener) {
        comment.setUserId(LoginUser.getUserId());

        // Same as newComment apart from the live action name.
        handle("comment", "comment_insert_live", comment, listener);
    }
}
