/*
 * Dialog button listener for the address screen; its click handler has an empty body, so any
 * effect of a tap comes from the dialog itself.
 */
package com.solvano.xiaoyou;

import android.content.DialogInterface;

class AddressDialogListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;

    AddressDialogListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
          // 关闭对话框
      }
  }
