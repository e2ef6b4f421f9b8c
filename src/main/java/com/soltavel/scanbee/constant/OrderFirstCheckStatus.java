/*
 * First-check codes; rejection is -1, and the values skip 1 through 4.
 */
package com.soltavel.scanbee.constant;

public class OrderFirstCheckStatus {

    //商家点菜才有

    public static final int FIRST_REJECT = -1;
    public static final int FIRST_CHECKING = 0;
    public static final int FIRST_PROBLEM_ORDER = 5;
}
