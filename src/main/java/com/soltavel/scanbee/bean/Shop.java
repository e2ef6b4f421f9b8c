/*
 * Shop details passed between screens as a Serializable. Holds display texts, two image sources
 * and three lists: business hours, today's time intervals and specialties. Java serialization of a
 * Shop also writes each list, so every list object and its elements must be serializable, or
 * writing throws NotSerializableException.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺信息
 */
public class Shop implements Serializable {
    private String shopId;
    private String shopName;
    private String shopAddress;
    private String shopPhoneNum;
    private String shopBusinessHour;    //营业时间显示文本
    /**
     * Both a drawable id and a URL can be stored. This class does not decide which one is shown
     * when both are set.
     */
    private int shopImgId;
    private String shopImgUrl;
    private String couponNum;    //优惠券数量显示文本
    private boolean isPackage;    //是否可打包
    private List<BusinessHour> businessHourList;
    private List<BusinessTimeInterval> todayBusinessHourList;    //ArrayList，作为 Serializable 传递
    private List<Specialty> shopSpecialties;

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

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopPhoneNum() {
        return shopPhoneNum;
    }

    public void setShopPhoneNum(String shopPhoneNum) {
        this.shopPhoneNum = shopPhoneNum;
    }

    public String getShopBusinessHour() {
        return shopBusinessHour;
    }

    public void setShopBusinessHour(String shopBusinessHour) {
        this.shopBusinessHour = shopBusinessHour;
    }

    public int getShopImgId() {
        return shopImgId;
    }

    public void setShopImgId(int shopImgId) {
        this.shopImgId = shopImgId;
    }

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public void setShopImgUrl(String shopImgUrl) {
        this.shopImgUrl = shopImgUrl;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    /**
     * The field is called isPackage, but the accessors are isPackage and setPackage. Tools that go
     * by accessors see a property named package, while tools that go by fields see isPackage.
     */
    public boolean isPackage() {
        return isPackage;
    }

    public void setPackage(boolean isPackage) {
        this.isPackage = isPackage;
    }

    public List<BusinessHour> getBusinessHourList() {
        return businessHourList;
    }

    /**
     * Stores the caller's list itself, so later edits to it show through this Shop.
     */
    public void setBusinessHourList(List<BusinessHour> businessHourList) {
        this.businessHourList = businessHourList;
    }

    public List<BusinessTimeInterval> getTodayBusinessHourList() {
        return todayBusinessHourList;
    }

    /**
     * Stores the list as given. Only a Serializable list, such as ArrayList, lets the Shop be
     * written out.
     */
    public void setTodayBusinessHourList(List<BusinessTimeInterval> todayBusinessHourList) {
        this.todayBusinessHourList = todayBusinessHourList;
    }

    public List<Specialty> getShopSpecialties() {
        return shopSpecialties;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setShopSpecialties(List<Specialty> shopSpecialties) {
        this.shopSpecialties = shopSpecialties;
    }
}
