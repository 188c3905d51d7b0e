/*
 * Serializable live-trip record with Gson-exposed fields, also sent as a filter where
 * LiveAuditDataMan sets only userId. TripMapClickListener reads liveId from it to open the map.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Trip implements Serializable {

    /**
     * Same String type as the liveId in PayOrder and LiveRoomGroup.
     */
    @Expose
    private String liveId;
    @Expose
    private Long userId;
    /**
     * Nullable Integer code that nothing in this class interprets.
     */
    @Expose
    private Integer status;
    @Expose
    private String nickName;
    @Expose
    private String photoUrl;
    /**
     * Nullable Integer, so readers must check for null before unboxing.
     */
    @Expose
    private Integer viewtimes;
    /**
     * liveProd, liveAddr, liveDesc and retAddr are free text that this class never parses.
     */
    @Expose
    private String liveProd;
    /**
     * Comma-separated pictures, read through firstLivePic.
     */
    @Expose
    private String livePic;
    @Expose
    private String liveAddr;
    @Expose
    private String liveDesc;
    @Expose
    private String retAddr;
    /**
     * Start and end times as Long values, both nullable.
     */
    @Expose
    private Long liveStartTime;
    @Expose
    private Long liveEndTime;

    /**
     * Same split as PayOrder.firstPic: "x.jpg,y.jpg" gives "x.jpg", text without a comma comes
     * back whole, and null stays null.
     */
    public String firstLivePic() {
        return (livePic != null)? livePic.split(",")[0] : null;
    }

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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Integer getViewtimes() {
        return viewtimes;
    }

    public void setViewtimes(Integer viewtimes) {
        this.viewtimes = viewtimes;
    }

    public String getLiveProd() {
        return liveProd;
    }

    public void setLiveProd(String liveProd) {
        this.liveProd = liveProd;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public String getLiveAddr() {
        return liveAddr;
    }

    public void setLiveAddr(String liveAddr) {
        this.liveAddr = liveAddr;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public String getRetAddr() {
        return retAddr;
    }

    public void setRetAddr(String retAddr) {
        this.retAddr = retAddr;
    }

    public Long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(Long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public Long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(Long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }
}
