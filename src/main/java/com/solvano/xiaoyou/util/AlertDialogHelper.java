/*
 * Shows a two-button SweetAlert dialog of the custom image type, built from plain texts and View
 * click listeners. Each listener is wrapped in an adapter that calls it and then hides the dialog.
 * Both buttons therefore close the dialog even when their listener is null.
 */
package com.solvano.xiaoyou.util;

import android.content.Context;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AlertDialogHelper {
    public static void showDialog(String title,
                                  String message,
                                  String confirmText,
                                  String cancelText,
                                  Context context,
                                  View.OnClickListener confirmOnClickListener) {
        // Passes null for cancel. The cancel adapter skips a null listener, so Cancel only hides
        // the dialog.
        showDialog(title, message, confirmText, cancelText, context, confirmOnClickListener,
                null);
    }

    public static void showDialog(String title,
                                  String message,
                                  String confirmText,
                                  String cancelText,
                                  Context context,
                                  View.OnClickListener confirmOnClickListener,
                                  View.OnClickListener cancelOnClickListener) {
        // The dialog is built and shown in one chain and is not returned, so callers cannot change
        // or dismiss it afterwards.
        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        sDialog.setTitleText(title)
                .setContentText(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .showCancelButton(true)
                .setConfirmClickListener(new ConfirmClickListener(confirmOnClickListener))
                .setCancelClickListener(new CancelClickListener(cancelOnClickListener)).show();
    }

}
