package com.solvano.xiaoyou;

import android.content.DialogInterface;

class AddAddressDialogClickListener implements DialogInterface.OnClickListener {

    final AddAddressActivity activity;

    AddAddressDialogClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button that reaches this listener deletes the address, because which is
        // ignored.
        activity.deleteAddress();
    }
}
