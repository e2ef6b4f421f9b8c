/*
 * Plain int codes; nothing here checks that a stored value is one of them.
 */
package com.soltavel.scanbee.constant;

/**
 * 商家点菜即下单。后续确认
 */
public class OrderCheckStatus {

    /**
     * 二次确认的状态  0:待确认 1：通过 2：拒绝
     */
    public static final int CHECK_CHECKING = 0;
    public static final int CHECK_PASS = 1;
    public static final int CHECK_REJECT = 2;
}
