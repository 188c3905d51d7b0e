/*
 * Listener for the empty list's button; its handler body is empty, so taps do nothing.
 */
package com.solvano.xiaoyou;

import android.view.View;

class ToIndexClickListener implements View.OnClickListener {
    final OrderListFragment owner;

    ToIndexClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

      }
  }
