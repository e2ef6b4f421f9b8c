/*
 * One entry of the collection or history grid. MyCollectionGridAdapter shows only name and imgUrl.
 * The ids can still be read by the click listener, which gets the list and the position.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 收藏或足迹网格中的一项（菜品收藏时 foodId 有值）
 */
public class MyCollectionGridItem implements Serializable {
    private String foodId;
    private String shopId;
    private String name;
    /**
     * Passed straight to Glide. A failed load shows the default dish picture.
     */
    private String imgUrl;

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
