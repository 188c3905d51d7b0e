package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            LoginActivity

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void onClick(View view) {
        // doLogin is reached only when validateInput returns true for the current input.
        if (activity.validateInput()) activity.doLogin();
    }
}
