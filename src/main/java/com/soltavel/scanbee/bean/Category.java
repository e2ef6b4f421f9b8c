/*
 * Menu category whose children are Categories too, so first- and second-level categories form a
 * tree.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单分类（一级分类带二级分类）
 */
public class Category implements Serializable {
    private String id;
    private String categoryName;
    private int selectedNum;    //已选数量
    /**
     * Children use this same type. Nothing here limits the depth or checks the list for null, so
     * callers must handle an unset list.
     */
    private List<Category> childCategory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public List<Category> getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(List<Category> childCategory) {
        this.childCategory = childCategory;
    }
}
