/*
 * Unrelated helpers: a date picker bound to a TextView, a version comparison against the installed
 * app, and connectivity checks. checkNetworkAvailable builds on isNetworkConnected and adds a
 * toast.
 */
package com.solvano.xiaoyou.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.solvano.xiaoyou.R;

import java.util.Calendar;
import java.util.Locale;

public class NetworkUtils {

    public static void setupDatePicker(TextView textView) {
        // One Calendar per TextView, kept by the listener, so it holds the last chosen date.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog.OnDateSetListener listener = new DatePickerListener(calendar, textView);
        textView.setOnClickListener(new DatePickerClickListener(textView, listener));
    }

    public static boolean hasNewVersion(int versionCode, Context context) {
        // True when the given version code is greater than the installed one.
        int installedVersionCode = PackageInfoUtil.getVersionCode(context);
        // Strict comparison: an equal code is not new, so 12 against installed 12 gives false.
        return (versionCode > installedVersionCode);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active. That counts as offline, the same
        // as a network that exists but is not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo == null) || (!networkInfo.isConnected())) {
            return false;
        }
        return true;
    }

    public static boolean checkNetworkAvailable(Context context) {
        // A null context skips the check and returns true. Otherwise a toast is shown when there
        // is no connection.
        if ((context != null) && (!isNetworkConnected(context))) {
            // The toast goes through the application, so it needs no activity.
            ToastUtil.show(R.string.network_not_connected);
            return false;
        }
        return true;
    }
}
