/*
 * Singleton that asks for app update information by passing an empty AppUpdate to
 * SuperDataMan.handle at URLS.APP_UPDATE; the reply reaches the listener.
 */
package com.solvano.xiaoyou.dta;

public class AppUpdateDataMan extends SuperDataMan {

    private static AppUpdateDataMan appUpdateDataMan;

    private AppUpdateDataMan() {}

    public static synchronized AppUpdateDataMan getAppUpdateDataMan() {
        if (appUpdateDataMan == null) {
            appUpdateDataMan = new AppUpdateDataMan();
        }

        return appUpdateDataMan;
    }

    public void listAppUpdate(HttpModuleHandleListener listener) {
        handle(URLS.APP_UPDATE, new AppUpdate(), listener);
    }
}
