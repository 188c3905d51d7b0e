/*
 * Serializable pair of a live id and a user id, both exposed to Gson.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LiveRoomGroup implements Serializable {

    /**
     * String id, the same kind Trip and PayOrder carry as liveId.
     */
    @Expose
    private String liveId;
    @Expose
    private Long userId;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
