package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            AddAddressActivity

class AddAddressSubmitListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressSubmitListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    public void onClick(View view) {
        // saveAddress runs only after validateInput returns true; otherwise nothing is saved.
        if (activity.validateInput()) activity.saveAddress();
    }
}
