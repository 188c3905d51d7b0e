/*
 * Bridges the delete confirmation dialog to AddAddressActivity.deleteAddress; the dialog itself is
 * neither read nor dismissed by this listener.
 */
package com.solvano.xiaoyou;

import android.content.DialogInterface;

class AddressDeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final AddAddressActivity activity;

    AddressDeleteConfirmClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button that reaches this listener deletes the address, because which is
        // ignored.
        activity.deleteAddress();
    }
}
