package com.soltavel.scanbee.constant;

/**
 * 普通菜品(单点菜品,套餐菜品,自助菜品,酒水)
 */
public class DishType {

    //type: 0:单点菜3：单点酒水
    public static final int DISH_SINGLE = 0;
    //type: 1:套餐中的小项
    public static final int DISH_COMBO = 1;
    //type: 2:自助中的小项
    public static final int DISH_BUFFET = 2;
}
