/*
 * Pairs a buffet order item id with a pay quantity through plain accessors. CommitPaidCombo and
 * CommitPaidSingleDish use the same id-plus-quantity shape.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

public class CommitPaidBuffet implements Serializable {
    private String buffet_order_item_id;
    /**
     * An int with no bounds check; it is 0 if never set.
     */
    private int pay_quantity;

    public String getBuffet_order_item_id() {
        return buffet_order_item_id;
    }

    public void setBuffet_order_item_id(String buffet_order_item_id) {
        this.buffet_order_item_id = buffet_order_item_id;
    }

    public int getPay_quantity() {
        return pay_quantity;
    }

    public void setPay_quantity(int pay_quantity) {
        this.pay_quantity = pay_quantity;
    }

    @Override
    public String toString() {
        return "CommitPaidBuffet{" +
                "buffet_order_item_id='" + buffet_order_item_id + '\'' +
                ", pay_quantity=" + pay_quantity +
                '}';
    }
}
