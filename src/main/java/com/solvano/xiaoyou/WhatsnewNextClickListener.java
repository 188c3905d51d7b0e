/*
 * A click on the intro screen's next control enters the app through Whatsnew.enterApp.
 */
package com.solvano.xiaoyou;

import android.view.View;

class WhatsnewNextClickListener implements View.OnClickListener {
    final Whatsnew whatsnew;

    WhatsnewNextClickListener(Whatsnew activity) {
        whatsnew = activity;
    }

    @Override
    public void onClick(View view) {
        whatsnew.enterApp();
    }
}
