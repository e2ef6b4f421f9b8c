/*
 * One choice group inside a combo: a category, its candidate dishes, whether more than one may be
 * picked, and counts.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐中的一组可选菜品
 */
public class ComboGroup implements Serializable {
    private String categoryId;
    private String categoryName;
    private boolean multiple;    //可多选
    /**
     * The limit and the running count are separate fields. Keeping selectedNum at or below maxNum
     * is left to whoever updates them.
     */
    private int maxNum;
    private int selectedNum;
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<Dish> dishList;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public List<Dish> getDishList() {
        return dishList;
    }

    public void setDishList(List<Dish> dishList) {
        this.dishList = dishList;
    }
}
