/*
 * Formats and parses dates with SimpleDateFormat. getDateFormat tries each server pattern in turn,
 * re-formats the first one that parses strictly, and falls back to the input text.
 */
package com.soltavel.scanbee.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期与文本互转
 */
public class DateUtil {

    /**
     * 服务器日期可能的格式，getDateFormat 依次尝试
     */
    private static final String[] SERVER_PATTERNS = {"dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getNowDateFormat(String pattern) {
        return DateToStr(new Date(), pattern);
    }

    /**
     * 文本按 pattern 解析为日期。宽松解析："24:00" 得到次日 00:00，排在当天所有时间之后。
     * 文本不符合格式时抛出 IllegalArgumentException
     */
    public static Date getString2FormatDate(String text, String pattern) {
        try {
            // A new SimpleDateFormat per call, since an instance keeps mutable state and can't be
            // shared across threads.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date '" + text + "' for " + pattern, e);
        }
    }

    public static String DateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 把服务器日期文本转为 outPattern 格式；为空返回 ""，无法识别时原样返回
     */
    public static String getDateFormat(String dateText, String outPattern) {
        if (dateText == null) return "";
        for (String pattern : SERVER_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Strict parsing makes a wrong layout or an out-of-range field fail, so the next
            // pattern gets a try; leniently, a month of 13 would roll into the next year.
            sdf.setLenient(false);
            try {
                return DateToStr(sdf.parse(dateText), outPattern);
            } catch (ParseException ignored) {
            }
        }
        return dateText;
    }
}
