/*
 * Serializable shipping address sent to and read from the address module; @Expose marks every
 * field for Gson when serialization is limited to exposed fields.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * Key under which AddrDataMan caches this address.
     */
    @Expose
    private Long addrId;
    /**
     * Set from LoginUser when addresses are listed.
     */
    @Expose
    private Long userId;
    @Expose
    private String username;
    @Expose
    private String mobile;
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String district;
    @Expose
    private String detailAddress;
    /**
     * Kept with the address but left out of getFullAddr.
     */
    @Expose
    private String zipCode;

    /**
     * Joins the four parts with no separator, nulls as empty; e.g. province "A", city null,
     * district "B", detail "C" gives "ABC".
     */
    public String getFullAddr() {
        return nonNull(province) + nonNull(city) + nonNull(district) + nonNull(detailAddress);
    }

    /**
     * Without this, string concatenation would print the word null for a missing part.
     */
    private static String nonNull(String s) {
        return (s == null)? "" : s;
    }

    public Long getAddrId() {
        return addrId;
    }

    public void setAddrId(Long addrId) {
        this.addrId = addrId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
