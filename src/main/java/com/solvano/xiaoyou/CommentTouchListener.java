/*
 * Hides the BuyIndexActivity panels when a finger goes down on the comment list, and only if they
 * are showing; lifting the finger does nothing. The fragment must be attached to a
 * BuyIndexActivity.
 */
package com.solvano.xiaoyou;

import android.view.MotionEvent;

import me.maxwin.view.XListView;

class CommentTouchListener implements XListView.ITouchListener {

    final BuyIndexCommentFragment fragment;

    CommentTouchListener(BuyIndexCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void touchUp(MotionEvent event) {

    }

    @Override
    public void touchDown(MotionEvent event) {
        BuyIndexActivity activity = (BuyIndexActivity) fragment.getActivity();
        if (!activity.isPanelsHidden()) {
            activity.hidePanels();
        }
    }
}
