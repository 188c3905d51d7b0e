/*
 * Starts an APK download through the system DownloadManager and, acting as its own broadcast
 * receiver, waits for the matching completion to launch the installer. start builds the request,
 * registers this object, marks the shared DownloadTask as running and enqueues; onReceive skips
 * other downloads, then unregisters, clears the flag and opens the file.
 */
package com.solvano.xiaoyou.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Hands a DownloadTask to Android's DownloadManager and, when the APK has arrived, opens it with
 * the package installer.
 */
public class DownloadStarter extends BroadcastReceiver {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;
    private final DownloadTask task;
    /**
     * Id returned by enqueue; every completion broadcast is compared against it.
     */
    private long downloadId;

    public DownloadStarter(Activity activity, DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    public void start() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(task.url));
        request.setTitle(task.name);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Registered before enqueue so a quick completion cannot arrive unheard; the application
        // context keeps the receiver beyond the activity's life.
        activity.getApplicationContext().registerReceiver(this, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        task.running = true;
        downloadId = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast fires for every finished download on the device; a missing id reads as -1
        // and is skipped as well.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return;
        }
        context.unregisterReceiver(this);
        task.running = false;
        // getUriForDownloadedFile gives null when the download did not succeed, and then nothing
        // is installed.
        Uri apk = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(downloadId);
        if (apk != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, APK_TYPE);
            // NEW_TASK because the receiving context need not be an activity; the read grant lets
            // the installer open the content uri.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    }
}
