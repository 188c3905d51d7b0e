/*
 * Routes a send button tap to sendComment, but only when the fragment's checkLoginState() returns
 * false.
 */
package com.solvano.xiaoyou;

import android.view.View;

class SendCommentClickListener implements View.OnClickListener {

    final BuyIndexCommentFragment fragment;

    SendCommentClickListener(BuyIndexCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.checkLoginState()) {
            fragment.sendComment();
        }
    }
}
