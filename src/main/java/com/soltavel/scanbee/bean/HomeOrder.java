/*
 * Groups a list of Order objects with a shop id, shop name, table number and person count, plus a
 * check status and a reject reason. Every field is independent: nothing here keeps the shop, table
 * or person values in step with the same values inside each Order.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

public class HomeOrder implements Serializable {
    private String rejectReason;
    /**
     * A plain int status that is 0 until set; this class defines no meaning for its values.
     */
    private int firstCheckStatus;
    /**
     * Null until set; the getter and setter pass the list reference through without copying.
     */
    private List<Order> homeOrderList;
    private String homeOrderShopId;
    private String homeOrderShopName;
    private String homeOrderTableNum;
    /**
     * Separate from each Order's own personNum and never summed from the list.
     */
    private int personNum;

    public String getHomeOrderShopId() {
        return homeOrderShopId;
    }

    public void setHomeOrderShopId(String homeOrderShopId) {
        this.homeOrderShopId = homeOrderShopId;
    }

    public String getHomeOrderShopName() {
        return homeOrderShopName;
    }

    public void setHomeOrderShopName(String homeOrderShopName) {
        this.homeOrderShopName = homeOrderShopName;
    }

    public String getHomeOrderTableNum() {
        return homeOrderTableNum;
    }

    public void setHomeOrderTableNum(String homeOrderTableNum) {
        this.homeOrderTableNum = homeOrderTableNum;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getFirstCheckStatus() {
        return firstCheckStatus;
    }

    public void setFirstCheckStatus(int firstCheckStatus) {
        this.firstCheckStatus = firstCheckStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<Order> getHomeOrderList() {
        return homeOrderList;
    }

    public void setHomeOrderList(List<Order> homeOrderList) {
        this.homeOrderList = homeOrderList;
    }

    /**
     * Only firstCheckStatus, rejectReason and the order list appear here; the shop, table and
     * person fields are left out of the text.
     */
    @Override
    public String toString() {
        return "HomeOrder{" +
                "firstCheckStatus=" + firstCheckStatus +
                ", rejectReason='" + rejectReason + '\'' +
                ", homeOrderList=" + homeOrderList +
                '}';
    }
}
