/*
 * Plain bean for one user's account fields. Only userId, mobile, nickName and photoUrl carry
 * @Expose, so a Gson built to exclude fields without that annotation writes and reads just those
 * four.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;

public class XiaoYouUser {

    @Expose
    private Long userId;
    @Expose
    private String mobile;
    @Expose
    private String nickName;
    @Expose
    private String photoUrl;
    private String passwd;
    private String validCode;
    private String type;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
