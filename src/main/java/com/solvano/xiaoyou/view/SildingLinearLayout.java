/*
 * Moves its content with scrollTo while the registered touch view is dragged to the right. It uses
 * raw screen X, so the moving content does not shift the reference point. downX, set on
 * ACTION_DOWN, is the base of every later dx.
 */
package com.solvano.xiaoyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose content follows a rightward drag on the touch view. Let go past half its width,
 * it slides out and tells the listener; otherwise it goes back.
 */
public class SildingLinearLayout extends LinearLayout implements View.OnTouchListener {

    private OnSlideFinishListener onSlideFinishListener;
    private float downX;

    public SildingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideFinishListener(OnSlideFinishListener onSlideFinishListener) {
        this.onSlideFinishListener = onSlideFinishListener;
    }

    /** The view whose drag moves the layout. */
    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Computed before the switch from the last downX and clamped at 0, so a leftward drag does
        // not move the content. On ACTION_DOWN the value is computed but not used.
        int dx = (int) Math.max(0, event.getRawX() - downX);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getRawX();
            break;
        case MotionEvent.ACTION_MOVE:
            // A negative scroll x shifts the content right: a 120-pixel drag gives scrollTo(-120,
            // 0).
            scrollTo(-dx, 0);
            break;
        case MotionEvent.ACTION_UP:
            // Past half the width, and only with a listener set, the content is scrolled fully out
            // and then the listener is called. A 400-wide layout needs dx above 200. Without a
            // listener it always springs back.
            if (dx > getWidth() / 2 && onSlideFinishListener != null) {
                scrollTo(-getWidth(), 0);
                onSlideFinishListener.onSlideFinish();
            } else {
                scrollTo(0, 0);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            scrollTo(0, 0);
            break;
        }
        // Consumes every event, so the touch view keeps receiving the moves and the up of the
        // gesture.
        return true;
    }

    public interface OnSlideFinishListener {
        void onSlideFinish();
    }
}
