/*
 * Holds one listing, which the type field marks as a product or one of two kinds of trip record,
 * and is read from or sent as JSON through its Gson @Expose fields. Price and service fee are
 * stored as integers and turned into display strings by NumberUtil.centsToYuan, with agentPriceInt
 * as the shared sum behind the agent-price strings. Pictures are kept as one comma-separated
 * string and split on demand.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;
import com.solvano.xiaoyou.util.NumberUtil;

import java.io.Serializable;

public class Product implements Serializable {

    @Expose
    private Long prodId;
    @Expose
    private Long prodStatus;
    @Expose
    private String prodName;
    @Expose
    private Integer prodPrice;
    @Expose
    private Integer prodCount;
    @Expose
    private String prodInfo;
    @Expose
    private Integer prodEffective;
    @Expose
    private String prodPic;
    @Expose
    private String liveId;
    @Expose
    private String prodAddr;
    @Expose
    private Long updateTime;
    @Expose
    private Integer sellNum;
    @Expose
    private Integer serviceFee;
    @Expose
    private Long deadlinetime;
    @Expose
    private String city;
    @Expose
    private String country;
    @Expose
    private String pos;
    @Expose
    private Long userId;

    /**
     * Boxed, so it is null until set or filled from JSON.
     */
    @Expose
    private Integer type; // 0表示产品，1表示行程记录，2表示文字行程记录

    /**
     * Unboxes type, so calling this or the two checks below while type is null throws
     * NullPointerException.
     */
    public boolean isProduct() {
        return type == 0;
    }

    public boolean isTripRecord() {
        return type == 1;
    }

    public boolean isTripRecordText() {
        return type == 2;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getProdStatus() {
        return prodStatus;
    }

    public void setProdStatus(Long prodStatus) {
        this.prodStatus = prodStatus;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getProdPrice() {
        return prodPrice;
    }

    public String prodPriceStr() {
        return NumberUtil.centsToYuan(prodPrice);
    }

    public void setProdPrice(Integer prodPrice) {
        this.prodPrice = prodPrice;
    }

    public Integer getProdCount() {
        return prodCount;
    }

    public void setProdCount(Integer prodCount) {
        this.prodCount = prodCount;
    }

    /**
     * Splits prodPic on commas and gives an empty array for null; for "a.jpg,b.jpg" it returns
     * both names, while an empty string yields one empty element.
     */
    public String[] toPics() {
        return (prodPic == null)? new String[]{} : prodPic.split(",");
    }

    public String getProdInfo() {
        return prodInfo;
    }

    public void setProdInfo(String prodInfo) {
        this.prodInfo = prodInfo;
    }

    public Integer getProdEffective() {
        return prodEffective;
    }

    public void setProdEffective(Integer prodEffective) {
        this.prodEffective = prodEffective;
    }

    public String getProdPic() {
        return prodPic;
    }

    /**
     * Returns the text before the first comma, e.g. "a.jpg" for "a.jpg,b.jpg", the whole string
     * when there is no comma, or null when prodPic is null.
     */
    public String firstPic() {
        return (prodPic != null)? prodPic.split(",")[0] : null;
    }

    /**
     * Same result as toPics.
     */
    public String[] pics() {
        return (prodPic != null)? prodPic.split(",") : new String[]{};
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getProdAddr() {
        return prodAddr;
    }

    public void setProdAddr(String prodAddr) {
        this.prodAddr = prodAddr;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getSellNum() {
        return sellNum;
    }

    public void setSellNum(Integer sellNum) {
        this.sellNum = sellNum;
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public String serviceFeeStr() {
        return NumberUtil.centsToYuan(serviceFee);
    }

    /**
     * Writes 0 into a null serviceFee or prodPrice before adding, so after this call the getters
     * return 0 instead of null; e.g. fee 500 and price 12000 give 12500.
     */
    public int agentPriceInt() {
        if (serviceFee == null) {
            serviceFee = 0;
        }
        if (prodPrice == null ) {
            prodPrice = 0;
        }

        return serviceFee + prodPrice;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Formats the sum from agentPriceInt, so calling it also replaces a null price or fee with 0.
     */
    public String prodAgentPrice() {
        return NumberUtil.centsToYuan(agentPriceInt());
    }

    /**
     * Multiplies the per-unit sum by count in int arithmetic before formatting; e.g. 12500 times 3
     * gives 37500.
     */
    public String totalAgentPrice(int count) {
        return NumberUtil.centsToYuan(agentPriceInt() * count);
    }

    public Long getDeadlinetime() {
        return deadlinetime;
    }

    public void setDeadlinetime(Long deadlinetime) {
        this.deadlinetime = deadlinetime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
