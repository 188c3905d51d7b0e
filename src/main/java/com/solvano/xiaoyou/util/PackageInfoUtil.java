/*
 * Reads the app's own version code and name from the PackageManager, and its name from resources.
 * When the package lookup fails, the error is logged under TAG and -1 or an empty string is
 * returned.
 */
package com.solvano.xiaoyou.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.solvano.xiaoyou.R;

public class PackageInfoUtil
{

    public static int getVersionCode(Context context)
    {
        int versionCode = -1;
        try
        {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage());
        }
        return versionCode;
    }

    public static String getVersionName(Context context)
    {
        String version = "";
        try
        {
            // versionName can itself be null when the manifest sets none, so callers may still get
            // null.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, e.getMessage());
        }
        return version;
    }

    public static String getAppName(Context context)
    {
        return context.getResources().getText(R.string.app_name).toString();
    }

    private static final String TAG = "PackageUtil";
}
