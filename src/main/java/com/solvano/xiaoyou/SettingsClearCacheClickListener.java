/*
 * On click, this clears the image caches through ImageUtils, then confirms with a toast and writes
 * the same "已清除缓存" text into the settings row's label.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.ToastUtil;

class SettingsClearCacheClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.clearCaches();
        ToastUtil.show("已清除缓存");
        activity.clearCacheLabel.setText("已清除缓存");
    }
}
