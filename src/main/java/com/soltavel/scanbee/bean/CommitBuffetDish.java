/*
 * Buffet dish entry for submission: dish id, count and chosen tastes, each filled only through its
 * setter.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自助菜品提交（Gson 字段名即 JSON 键）
 */
public class CommitBuffetDish implements Serializable {
    private String dish_id;
    private int count;
    private List<String> taste_list;

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTaste_list(List<String> taste_list) {
        // Stores the caller's list itself, so later edits to it are carried along.
        this.taste_list = taste_list;
    }
}
