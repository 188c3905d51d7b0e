/*
 * Handles the reply to the address delete request for AddAddressActivity. Unlike the add reply, an
 * accepted result closes the screen with a plain finish rather than finishWithResult, and no
 * progress indicator is hidden.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;

import java.util.Map;

class AddressDeleteListener implements HttpModuleHandleListener {

    final AddAddressActivity activity;

    AddressDeleteListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object pObject, Map result) {
        // The screen closes only when handleResultMap accepts the result. Otherwise it stays open.
        if (activity.handleResultMap(result)) {
            activity.finish();
        }
    }

    @Override
    public void onFail(Object pObject, String msg) {

    }
}
