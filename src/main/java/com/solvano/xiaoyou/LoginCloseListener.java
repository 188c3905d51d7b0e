package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            LoginActivity

class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void onClick(View view) {
        // A click only finishes the activity; no login state is touched.
        activity.finish();
    }
}
