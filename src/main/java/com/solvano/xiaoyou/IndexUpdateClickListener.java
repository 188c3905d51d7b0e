package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.dta.AppUpdate;

// Referenced classes of package com.solvano.xiaoyou:
//            IndexListActivity

class IndexUpdateClickListener implements View.OnClickListener {
    final IndexListActivity activity;
    private final AppUpdate update;

    IndexUpdateClickListener(IndexListActivity indexlistactivity, AppUpdate appupdate) {
        activity = indexlistactivity;
        update = appupdate;
    }

    public void onClick(View view) {
        // The label is the title, a space, then the version code. For example, title "Trip" and
        // code 12 give "Trip 12".
        String s = (new StringBuilder()).append(update.getTitle()).append(" ").append(update.getVerCode()).toString();
        activity.downloadApk(s);
    }
}
