/*
 * Payload for one combo entry in an order submission: a category id, a quantity, a price, and the
 * CommitDish entries chosen inside the combo. Fields are set one by one and read back unchanged;
 * nothing here validates or totals them.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐
 */
public class CommitCombo implements Serializable {
    private String package_item_cate1_id;
    private int count;
    /**
     * Kept separate from count and from the dish prices. This class never multiplies or sums them,
     * so callers must supply exactly the price the submission should carry.
     */
    private double price;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<CommitDish> dish_list;

    public String getPackage_item_cate1_id() {
        return package_item_cate1_id;
    }

    public void setPackage_item_cate1_id(String package_item_cate1_id) {
        this.package_item_cate1_id = package_item_cate1_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<CommitDish> getDish_list() {
        return dish_list;
    }

    public void setDish_list(List<CommitDish> dish_list) {
        this.dish_list = dish_list;
    }

    @Override
    public String toString() {
        return "CommitCombo{" +
                "package_item_cate1_id='" + package_item_cate1_id + '\'' +
                ", count=" + count +
                ", price=" + price +
                ", dish_list=" + dish_list +
                '}';
    }
}
