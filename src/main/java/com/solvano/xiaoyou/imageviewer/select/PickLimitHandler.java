/*
 * Created in BucketOpenListener on the main thread, so its toast runs there. Every message shows
 * the same toast, whatever its what value.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.os.Handler;
import android.os.Message;

import com.solvano.xiaoyou.util.ToastUtil;

/**
 * what 0: a tick was refused at the limit.
 */
class PickLimitHandler extends Handler {
    final TestPicActivity activity;

    PickLimitHandler(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ToastUtil.show(activity, "最多选择9张图片");
    }
}
