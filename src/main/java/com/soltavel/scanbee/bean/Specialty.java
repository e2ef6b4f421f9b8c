/*
 * A shop's signature dish for display, with name, image URL, ingredients text and price. Shop
 * keeps a list of these.
 */
package com.soltavel.scanbee.bean;

import java.io.Serializable;

/**
 * 店铺招牌菜
 */
public class Specialty implements Serializable {
    private String foodName;
    private String foodImgUrl;
    private String foodIngredients;
    /**
     * Stored exactly as given, with no rounding or currency applied here.
     */
    private double foodPrice;

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public String getFoodImgUrl() {
        return foodImgUrl;
    }

    public void setFoodImgUrl(String foodImgUrl) {
        this.foodImgUrl = foodImgUrl;
    }

    public String getFoodIngredients() {
        return foodIngredients;
    }

    public void setFoodIngredients(String foodIngredients) {
        this.foodIngredients = foodIngredients;
    }

    public double getFoodPrice() {
        return foodPrice;
    }

    public void setFoodPrice(double foodPrice) {
        this.foodPrice = foodPrice;
    }
}
