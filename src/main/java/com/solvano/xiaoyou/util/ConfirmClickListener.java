/*
 * Bridges the SweetAlert confirm button to a plain View click listener, handing it the dialog's
 * current focus, which may be null. The dialog is hidden afterwards even when no listener exists.
 */
package com.solvano.xiaoyou.util;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {

    private final View.OnClickListener listener;

    ConfirmClickListener(View.OnClickListener listener) {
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
