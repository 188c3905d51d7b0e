/*
 * Selects one of OrderTabActivity's two tabs from the horizontal position of a touch.
 */
package com.solvano.xiaoyou;

import android.view.MotionEvent;
import android.view.View;

class OrderTabTouchListener implements View.OnTouchListener {
    final OrderTabActivity activity;

    OrderTabTouchListener(OrderTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // x is measured from the touched view's left edge and compared with half of rootLayout's
        // width; with width 720, x 360 selects the first tab and 361 the second.
        int x = (int) event.getX();
      // A touch right of the layout's middle selects the second tab.
      if (x > this.activity.rootLayout.getWidth() / 2)
        this.activity.selectSecondTab();
      else
        this.activity.selectFirstTab();
      // Returning false lets the view handle the touch as well.
      return false;
      }
  }
