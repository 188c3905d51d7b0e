/*
 * Shows short toasts. Every overload ends in show(Context, String), and showToast, showText and
 * showMessage only forward. show(int) resolves the string resource through the application before
 * showing it.
 */
package com.solvano.xiaoyou.util;

import android.content.Context;
import android.widget.Toast;

import com.solvano.xiaoyou.XiaoYouApplication;

/**
 * Short toasts. The forms without a context use the application.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        show(XiaoYouApplication.getInstance(), text);
    }

    public static void show(int resId) {
        show(XiaoYouApplication.getInstance().getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }
}
