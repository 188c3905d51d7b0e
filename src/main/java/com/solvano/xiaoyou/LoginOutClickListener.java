package com.solvano.xiaoyou;

import android.view.View;

// Referenced classes of package com.solvano.xiaoyou:
//            LoginOutActivity

class LoginOutClickListener implements View.OnClickListener {
    final LoginOutActivity activity;

    LoginOutClickListener(LoginOutActivity loginoutactivity) {
        activity = loginoutactivity;
    }

    /**
     * Clicks are consumed here with no effect on the activity.
     */
    public void onClick(View view) {
    }
}
