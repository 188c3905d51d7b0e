/*
 * Handles the submit click on the add-address screen; the address is saved only when the
 * activity's input validation passes.
 */
package com.solvano.xiaoyou;

import android.view.View;

class AddAddressSubmitListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressSubmitListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.validateInput()) activity.saveAddress();
    }
}
