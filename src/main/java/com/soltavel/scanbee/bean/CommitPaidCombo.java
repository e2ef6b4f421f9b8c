/*
 * Pairs a combo order item id with a pay quantity through plain accessors, in the same
 * id-plus-quantity shape as the other two paid-item classes.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

public class CommitPaidCombo implements Serializable {
    private String package_order_item_id;
    /**
     * An int with no bounds check; it is 0 if never set.
     */
    private int pay_quantity;

    public String getPackage_order_item_id() {
        return package_order_item_id;
    }

    public void setPackage_order_item_id(String package_order_item_id) {
        this.package_order_item_id = package_order_item_id;
    }

    public int getPay_quantity() {
        return pay_quantity;
    }

    public void setPay_quantity(int pay_quantity) {
        this.pay_quantity = pay_quantity;
    }

    @Override
    public String toString() {
        return "CommitPaidCombo{" +
                "package_order_item_id='" + package_order_item_id + '\'' +
                ", pay_quantity=" + pay_quantity +
                '}';
    }
}
