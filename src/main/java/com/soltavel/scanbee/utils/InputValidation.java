/*
 * Regex checks for email and password input; null fails both.
 */
package com.soltavel.scanbee.utils;

import java.util.regex.Pattern;

/**
 * 输入格式检查（注册、修改邮箱、修改密码）
 */
public class InputValidation {

    /**
     * A top-level label of one letter fails, because the last label needs two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Symbols fail, so abc12! is rejected despite its length.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * 邮箱：name@domain.tld
     */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean checkPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
