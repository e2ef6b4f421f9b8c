/*
 * Int language codes: French is 0, English is 1 and simplified Chinese is 2.
 */
package com.soltavel.scanbee.constant;

public class LanguageType {

    //请求服务器时
    public static final int LANGUAGE_FR = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
}
