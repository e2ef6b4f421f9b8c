/*
 * Holds one order as the app keeps it: identifiers, shop details, table and party size, price and
 * dish count, time strings, the dish list, split payment amounts and statuses, round counters and
 * a shop phone number. Every field is independent and set through its own setter; no value here is
 * derived from another. Totals, counts and payment splits therefore stay consistent only if the
 * code filling them keeps them so. HomeOrder holds a list of these objects.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * Kept alongside orderNum. Both are free-form strings, and neither is derived from the other.
     */
    private String orderId;
    private String shopId;
    private String tableNum;
    /**
     * An int image reference kept beside shopImgUrl; this class never chooses between the two.
     */
    private int shopImgId;
    private String orderNum;
    private int personNum;
    /**
     * A double, so sums built by callers carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double orderPrice;
    /**
     * Stored independently of dishList and never recomputed from the list's size, so the two
     * values can differ.
     */
    private int dishNum;
    private String shopImgUrl;
    private String shopName;
    /**
     * Held as a String, while payStatus and homeOrderCheckState are ints; this class does not
     * translate between them.
     */
    private String orderStatus;
    /**
     * An int code that defaults to 0; this class defines no named values for it.
     */
    private int orderKind;    //预订或正在吃饭
    private String reservePackTime;  //预订打包时间
    private String actualPackTime;   //实际打包时间
    /**
     * This field and orderTime are plain strings; no date format is parsed or checked here.
     */
    private String dinerTime;
    private String orderTime;

    /**
     * Null until set; the getter and setter pass the same list through without copying.
     */
    private List<Dish> dishList;

    /**
     * The three payment amounts are separate doubles, and nothing checks them against orderPrice.
     * For example, 30.0 online, 0.0 offline and 20.0 unpaid is stored as given even when
     * orderPrice is 40.0.
     */
    private double onLinePayNum;
    private double offLinePayNum;
    private double unPayNum;
    /**
     * A plain int status that is 0 until set; its values are not defined in this class.
     */
    private int payStatus;

    /**
     * Separate from HomeOrder's firstCheckStatus; neither value is copied into the other here.
     */
    private int homeOrderCheckState;
    /**
     * The round counters are stored as given; no check keeps currentRound at or below totalRound.
     */
    private int currentRound;
    private int totalRound;
    private String shopPhoneNum;
    /**
     * A String rather than a boolean, and the only field that toString leaves out.
     */
    private String payByWechat;

    public String getPayByWechat() {
        return payByWechat;
    }

    public void setPayByWechat(String payByWechat) {
        this.payByWechat = payByWechat;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public int getTotalRound() {
        return totalRound;
    }

    public void setTotalRound(int totalRound) {
        this.totalRound = totalRound;
    }

    public int getHomeOrderCheckState() {
        return homeOrderCheckState;
    }

    public void setHomeOrderCheckState(int homeOrderCheckState) {
        this.homeOrderCheckState = homeOrderCheckState;
    }

    public double getOnLinePayNum() {
        return onLinePayNum;
    }

    public void setOnLinePayNum(double onLinePayNum) {
        this.onLinePayNum = onLinePayNum;
    }

    public double getOffLinePayNum() {
        return offLinePayNum;
    }

    public void setOffLinePayNum(double offLinePayNum) {
        this.offLinePayNum = offLinePayNum;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(int orderKind) {
        this.orderKind = orderKind;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<Dish> getDishList() {
        return dishList;
    }

    public void setDishList(List<Dish> dishList) {
        this.dishList = dishList;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getDishNum() {
        return dishNum;
    }

    public void setDishNum(int dishNum) {
        this.dishNum = dishNum;
    }

    public String getReservePackTime() {
        return reservePackTime;
    }

    public void setReservePackTime(String reservePackTime) {
        this.reservePackTime = reservePackTime;
    }

    public String getActualPackTime() {
        return actualPackTime;
    }

    public void setActualPackTime(String actualPackTime) {
        this.actualPackTime = actualPackTime;
    }

    public String getDinerTime() {
        return dinerTime;
    }

    public void setDinerTime(String dinerTime) {
        this.dinerTime = dinerTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTableNum() {
        return tableNum;
    }

    public void setTableNum(String tableNum) {
        this.tableNum = tableNum;
    }

    public double getUnPayNum() {
        return unPayNum;
    }

    public void setUnPayNum(double unPayNum) {
        this.unPayNum = unPayNum;
    }

    public String getShopPhoneNum() {
        return shopPhoneNum;
    }

    public void setShopPhoneNum(String shopPhoneNum) {
        this.shopPhoneNum = shopPhoneNum;
    }

    /**
     * Prints every field except payByWechat. The dish list is rendered through each Dish element's
     * own toString.
     */
    @Override
    public String toString() {
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", tableNum='" + tableNum + '\'' +
                ", shopImgId=" + shopImgId +
                ", orderNum='" + orderNum + '\'' +
                ", personNum=" + personNum +
                ", orderPrice=" + orderPrice +
                ", dishNum=" + dishNum +
                ", shopImgUrl='" + shopImgUrl + '\'' +
                ", shopName='" + shopName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderKind=" + orderKind +
                ", reservePackTime='" + reservePackTime + '\'' +
                ", actualPackTime='" + actualPackTime + '\'' +
                ", dinerTime='" + dinerTime + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", dishList=" + dishList +
                ", onLinePayNum=" + onLinePayNum +
                ", offLinePayNum=" + offLinePayNum +
                ", unPayNum=" + unPayNum +
                ", payStatus=" + payStatus +
                ", homeOrderCheckState=" + homeOrderCheckState +
                ", currentRound=" + currentRound +
                ", totalRound=" + totalRound +
                ", shopPhoneNum='" + shopPhoneNum + '\'' +
                '}';
    }
}
