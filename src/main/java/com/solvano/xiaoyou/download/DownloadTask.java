/*
 * Value holder for one APK download, shared between DownloadStarter and whoever polls isRunning.
 */
package com.solvano.xiaoyou.download;

/**
 * One download of the update APK: where it comes from, the title it is shown under, and whether
 * it is still running.
 */
public class DownloadTask {
    final String url;
    final String name;
    /**
     * volatile so a reader on any thread sees what DownloadStarter last wrote.
     */
    volatile boolean running;

    public DownloadTask(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public boolean isRunning() {
        return running;
    }
}
