/*
 * Serializable order record exchanged with the order and pay modules, also sent as a query filter
 * with only some fields set. Status predicates compare the nullable status with fixed codes, and
 * the price helpers treat null price, serviceFee and number as 0, combine them in int arithmetic
 * and hand the integer total to NumberUtil.centsToYuan for display.
 */
package com.solvano.xiaoyou.dta;

import com.google.gson.annotations.Expose;
import com.solvano.xiaoyou.util.NumberUtil;
import com.solvano.xiaoyou.util.TimeUtil;

import java.io.Serializable;

public class PayOrder implements Serializable {

    @Expose
    private Long orderId;
    @Expose
    private String orderCode;
    @Expose
    private Integer status; // 0待支付 1已支付 2已发货 3已完成 (the progress statuses of the buyer's tabs), 4已取消 5已删除 6退款待审核 7已退款 8退款不通过
    @Expose
    private Long userId;
    /**
     * Set from LoginUser by the list, refund and progress queries, which filter on it instead of
     * userId.
     */
    @Expose
    private Long toUserId;
    @Expose
    private String nickName;
    /**
     * String id, the same kind Trip and Comment targets use for live queries.
     */
    @Expose
    private String liveId;
    @Expose
    private Long productId;
    @Expose
    private String prodName;
    /**
     * May hold several pictures separated by commas; firstPic takes the first.
     */
    @Expose
    private String prodPic;
    /**
     * Whole number that is multiplied and passed on to centsToYuan, never shown raw.
     */
    @Expose
    private Integer price;
    @Expose
    private Integer serviceFee;
    @Expose
    private Integer number;
    @Expose
    private String comment;
    /**
     * Id of a stored address; username, mobile, province and detailAddress carry the address text
     * alongside it.
     */
    @Expose
    private Long addressId;
    @Expose
    private String username;
    @Expose
    private String mobile;
    @Expose
    private String province;
    @Expose
    private String detailAddress;
    @Expose
    private Long createTime;
    /**
     * digestId and ts have the same names as the pair FormCodeDataMan.getCode returns.
     */
    @Expose
    private String digestId;
    @Expose
    private Long ts;

    public boolean isDraft() {
        return isStatus(0);
    }

    public boolean isPayed() {
        return isStatus(1);
    }

    public boolean isDelivery() {
        return isStatus(2);
    }

    public boolean isDone() {
        return isStatus(3);
    }

    public boolean isCancel() {
        return isStatus(4);
    }

    public boolean isDelete() {
        return isStatus(5);
    }

    public boolean isRefundAudit() {
        return isStatus(6);
    }

    public boolean isRefundAuditOk() {
        return isStatus(7);
    }

    public boolean isRefundAuditReject() {
        return isStatus(8);
    }

    /**
     * A null status makes every predicate false instead of failing on unboxing; e.g. status 2
     * makes only isDelivery true.
     */
    private boolean isStatus(int value) {
        return status != null && status == value;
    }

    /**
     * Price plus service fee for one item, nulls as 0; e.g. price 1500 and serviceFee 200 give
     * 1700.
     */
    public int agentPriceInt() {
        return ((price == null)? 0 : price) + ((serviceFee == null)? 0 : serviceFee);
    }

    public String agentPrice() {
        return NumberUtil.centsToYuan(agentPriceInt());
    }

    /**
     * Uses number, or 0 when it is null, so an order with no count totals 0.
     */
    public String totalAgentPrice() {
        return totalAgentPrice((number == null)? 0 : number);
    }

    /**
     * Multiplies in int, so the total must stay within int range; e.g. 1700 times 3 gives 5100
     * before conversion.
     */
    public String totalAgentPrice(int count) {
        return NumberUtil.centsToYuan(agentPriceInt() * count);
    }

    /**
     * Goods only, without the fee; e.g. price 1500 and number 3 give 4500.
     */
    public String totalPriceStr() {
        return NumberUtil.centsToYuan(((price == null)? 0 : price) * ((number == null)? 0 : number));
    }

    /**
     * Fee part alone; with totalPriceStr it adds up to totalAgentPrice for the same number, e.g.
     * 200 times 3 gives 600, and 4500 plus 600 is 5100.
     */
    public String totalServiceFeeStr() {
        return NumberUtil.centsToYuan(((serviceFee == null)? 0 : serviceFee) * ((number == null)? 0 : number));
    }

    /**
     * Empty text when createTime is not set; otherwise TimeUtil.formatDate picks the format.
     */
    public String orderTime() {
        return (createTime == null)? "" : TimeUtil.formatDate(createTime.longValue());
    }

    /**
     * Returns the text before the first comma, e.g. "a.jpg,b.jpg" gives "a.jpg"; text without a
     * comma comes back whole, and null stays null.
     */
    public String firstPic() {
        return (prodPic != null)? prodPic.split(",")[0] : null;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Taking Integer lets listLiveOrderByProgress pass its int through autoboxing.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdPic() {
        return prodPic;
    }

    public void setProdPic(String prodPic) {
        this.prodPic = prodPic;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getDigestId() {
        return digestId;
    }

    public void setDigestId(String digestId) {
        this.digestId = digestId;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }
}
