package com.soltavel.scanbee.constant;

/**
 * Values 0 to 2 coincide with DishType. Value 3 has no DishType counterpart.
 */
public class ShowDishType {

    //type: 0:单点菜
    public static final int SHOW_SINGLE_DISH = 0;
    //type: 1:套餐
    public static final int SHOW_COMBO_ITEM = 1;
    // type: 2:自助
    public static final int SHOW_BUFFET_ITEM = 2;
    //type: 3:自助的菜
    public static final int SHOW_BUFFET_DISH = 3;
}
