/*
 * Two int codes that tell the server what kind of shop key is sent.
 */
package com.soltavel.scanbee.constant;

/**
 * 获取商家信息时需要的类型
 */
public class RequestInfoType {

    public static final int REQUEST_TYPE_ID = 0;
    public static final int REQUEST_TYPE_SERIAL_NUM = 1;

}
