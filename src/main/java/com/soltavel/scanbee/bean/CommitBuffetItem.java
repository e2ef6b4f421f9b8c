/*
 * Buffet item entry for submission, filled only through setters. CommitAddBuffetItem extends it.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 自助条目提交（Gson 字段名即 JSON 键）
 */
public class CommitBuffetItem implements Serializable {
    private String first_type_id;
    private int count;
    /**
     * Stored exactly as given, with no rounding.
     */
    private double price;

    public void setFirst_type_id(String first_type_id) {
        this.first_type_id = first_type_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
