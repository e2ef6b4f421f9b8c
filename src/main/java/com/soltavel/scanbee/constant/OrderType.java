package com.soltavel.scanbee.constant;

/**
 * 订单类型
 */

public class OrderType {

    //type: 0:单点菜
    public static final int ORDER_SCAN = 0;

    //type: 1:打包
    public static final int ORDER_PACK = 1;
    //type: 2:预约
    public static final int ORDER_RESERVATION = 2;
}
