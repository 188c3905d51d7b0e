/*
 * Singleton that lists the logged-in user's live audits, sending a Trip with only userId set as
 * the filter for action liveAudit_query_main.
 */
package com.solvano.xiaoyou.dta;

import com.solvano.xiaoyou.prefs.LoginUser;

public class LiveAuditDataMan extends SuperDataMan {

    private static LiveAuditDataMan liveAuditDataMan;

    private LiveAuditDataMan() {}

    public static synchronized LiveAuditDataMan getLiveAuditDataMan() {
        if (liveAuditDataMan == null) {
            liveAuditDataMan = new LiveAuditDataMan();
        }

        return liveAuditDataMan;
    }

    public void listLiveAudits(HttpModuleHandleListener listener) {
        Trip trip = new Trip();
        trip.setUserId(LoginUser.getUserId());

        handle("liveAudit", "liveAudit_query_main", trip, listener);
    }
}
