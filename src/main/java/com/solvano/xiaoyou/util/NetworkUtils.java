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

    public static boolean isOverQuota(int min, Context context) {
        // True when the required min is greater than the installed version code.
        int apiVersion = PackageInfoUtil.getVersionCode(context);
        return (min > apiVersion);
    }

    public static boolean isNetworkConnected(Context paramContext) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService("connectivity");
        NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        if ((localNetworkInfo == null) || (!localNetworkInfo.isConnected())) {
            return false;
        }
        return true;
    }

    public static boolean checkNetworkAvailable(Context paramContext) {
        // A null context skips the check and returns true. Otherwise a toast is shown when there
        // is no connection.
        if ((paramContext != null) && (!isNetworkConnected(paramContext))) {
            ToastUtil.show(Integer.valueOf(R.string.network_not_connected));
            return false;
        }
        return true;
    }
}
