/*
 * Gson-exposed description of an available app update; AppUpdateDataMan sends an empty instance as
 * request data.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;

public class AppUpdate {

    /**
     * Numeric version, kept apart from the display text in ver.
     */
    @Expose
    private Integer verCode;
    @Expose
    private String ver;
    @Expose
    private String title;
    @Expose
    private String remark;
    @Expose
    private String url;

    public Integer getVerCode() {
        return verCode;
    }

    public void setVerCode(Integer verCode) {
        this.verCode = verCode;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
