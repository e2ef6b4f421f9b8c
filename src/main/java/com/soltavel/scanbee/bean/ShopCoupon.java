/*
 * One coupon of a shop: id, description, validity start and end, use terms, whether the user has
 * received it, and a QR image resource id.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 店铺优惠券
 */
public class ShopCoupon implements Serializable {
    private String couponId;
    private String couponInfo;
    /**
     * Validity times are plain strings. Nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String shopId;
    private String shopName;
    private String useCondition;
    private String useRestrict;
    /**
     * A new coupon starts with received as false until setReceived(true) is called.
     */
    private boolean received;
    private int couponQRCode;    //二维码图片资源id

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public void setUseRestrict(String useRestrict) {
        this.useRestrict = useRestrict;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public void setCouponQRCode(int couponQRCode) {
        this.couponQRCode = couponQRCode;
    }
}
