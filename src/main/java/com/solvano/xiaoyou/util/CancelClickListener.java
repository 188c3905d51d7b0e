/*
 * Adapts a View click listener to the SweetAlert cancel callback. It passes the dialog's focused
 * view, which may be null, and then hides the dialog whether or not a listener was given.
 */
package com.solvano.xiaoyou.util;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    private final View.OnClickListener listener;

    CancelClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        if(listener != null) {
            listener.onClick(sweetAlertDialog.getCurrentFocus());
        }
        sweetAlertDialog.hide();
    }
}
