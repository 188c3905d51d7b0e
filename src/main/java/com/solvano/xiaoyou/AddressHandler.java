/*
 * Handler that refills the address form on any message, but skips the refill while the activity's
 * address is still null.
 */
package com.solvano.xiaoyou;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {
    final AddAddressActivity activity;

    AddressHandler(AddAddressActivity activity) {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
      if (this.activity.address != null) {
        // 获取数据后回填数据
        this.activity.fillForm();
      }
    }
  }
