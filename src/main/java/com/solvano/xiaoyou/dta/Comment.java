/*
 * Gson-exposed comment record used both as query filter and as a new comment; CommentDataMan sets
 * only targetId for queries and userId when posting.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;

public class Comment {

    @Expose
    private Long userId;
    /**
     * A String so it can hold a live id or a product id turned into text by String.valueOf.
     */
    @Expose
    private String targetId;
    @Expose
    private String content;
    @Expose
    private Long createTime;
    /**
     * nickName and photoUrl describe the author for display and are never set by CommentDataMan.
     */
    @Expose
    private String nickName;
    @Expose
    private String photoUrl;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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
}
