/*
 * Server and image URL parts. The fields are public static and not final, so any code can reassign
 * them while the app runs.
 */
package com.soltavel.scanbee.constant;

public class UrlConstant {

    public static String BASE_URL = "https://api.shop-app.example/v1/";

    //服务器图片地址
    public static String PICTURE_PREFIX = "https://media-bucket.example/";
    public static String PICTURE_PATTERN = "?x-oss-process=style/";

    public static String PICTURE_DETAIL = "detail";
    public static String PICTURE_ICON = "icon";
    public static String PICTURE_LIST = "list";
    public static String PICTURE_ORIGINAL = "original";
}
