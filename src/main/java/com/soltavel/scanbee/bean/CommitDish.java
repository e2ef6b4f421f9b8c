/*
 * Payload for one dish line in an order submission: a dish id, a price, a count and a list of
 * taste strings. CommitCombo holds lists of these for the dishes inside a combo.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 点餐提交时根据类别提交
 */
public class CommitDish implements Serializable {
    private String dish_id;
    /**
     * A double stored as given; it is never multiplied by dish_count anywhere in this class.
     */
    private double dish_price;
    private int dish_count;
    /**
     * Taste choices are plain strings. The list is null until set and is passed through by
     * reference.
     */
    private List<String> dish_taste_list;

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public double getDish_price() {
        return dish_price;
    }

    public void setDish_price(double dish_price) {
        this.dish_price = dish_price;
    }

    public int getDish_count() {
        return dish_count;
    }

    public void setDish_count(int dish_count) {
        this.dish_count = dish_count;
    }

    public List<String> getDish_taste_list() {
        return dish_taste_list;
    }

    public void setDish_taste_list(List<String> dish_taste_list) {
        this.dish_taste_list = dish_taste_list;
    }

    @Override
    public String toString() {
        return "CommitDish{" +
                "dish_id='" + dish_id + '\'' +
                ", dish_price=" + dish_price +
                ", dish_count=" + dish_count +
                ", dish_taste_list=" + dish_taste_list +
                '}';
    }
}
