/*
 * Pay states run from 0 to 4; 1 is a completed full payment, while 3 is a full payment still
 * waiting for confirmation.
 */
package com.soltavel.scanbee.constant;

public class PayStatus {

    //分为未支付，部分支付，全额支付，未确认，支付中
    //未支付
    public static final int PAY_UNPAID = 0;
    //全额支付
    public static final int PAY_FULL_AMOUNT = 1;
    //部分支付
    public static final int PAY_PART_SUCCESS = 2;
    //全部支付成功待确认
    public static final int PAY_FULL_SUCCESS_CONFIRM = 3;
    //支付中
    public static final int PAY_PAYING = 4;
}
