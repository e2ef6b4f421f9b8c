package com.soltavel.scanbee.utils;

import android.os.Build;
import android.os.LocaleList;

import com.soltavel.scanbee.constant.LanguageType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PriceFormatUtil {
    public PriceFormatUtil() {
    }

    /**
     * Rounds price to two decimals through text: 3.14159 formats as "3.14" and parses back to
     * 3.14. DecimalFormat rounds half-even by default.
     */
    public static double getCalculateFormatPrice(double price) {
        // 格式化价格
        DecimalFormat df = new DecimalFormat("0.00");
        // 设置使用的小数点
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        // Without a fixed '.' and Latin digits, a locale that uses ',' or other digits would format
        // "3,14" or "٣.١٤", and Double.parseDouble would then throw NumberFormatException.
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        // 计算价格
        return Double.parseDouble(df.format(price));
    }

    public static String getLocaleFormatPrice(double price) {
        Locale locale = getLanguageLocale();
        // The DecimalFormat takes its decimal separator from the app language's locale.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(locale));
        return df.format(price);
    }

    private static Locale getLanguageLocale() {
        Locale locale = null;
        // -1 means no saved choice. 0 is France, 1 English, 2 Simplified Chinese.
        int language = (Integer) SPUtil.getInstance().getData("save_language", -1);

        switch (language) {
            case LanguageType.LANGUAGE_FR:
                locale = Locale.FRANCE;
                break;
            case LanguageType.LANGUAGE_EN:
                locale = Locale.ENGLISH;
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            default:
                // With no saved choice or an unknown value, the system language decides: Chinese
                // and English map to themselves, and every other language maps to France.
                if (Locale.CHINESE.getLanguage().equals(getSysLocale().getLanguage())) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                } else if (Locale.ENGLISH.getLanguage().equals(getSysLocale().getLanguage())) {
                    locale = Locale.ENGLISH;
                } else {
                    locale = Locale.FRANCE;
                }
                break;
        }
        return locale;
    }

    private static Locale getSysLocale() {
        // From API 24 the first entry of the user's locale list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }

    }

    /**
     * 加法运算
     */
    public static double add(double a, double b) {
        // new BigDecimal(double) takes the exact binary value, and NaN or infinity throws
        // NumberFormatException. add, sub and mulDoubleInteger return the result without rounding.
        // mul and div, which round, start from the shortest decimal text of each value instead.
        BigDecimal bda = new BigDecimal(a);
        BigDecimal bdb = new BigDecimal(b);
        return bda.add(bdb).doubleValue();
    }

    /**
     * 减法运算
     */
    public static double sub(double a, double b) {
        BigDecimal bda = new BigDecimal(a);
        BigDecimal bdb = new BigDecimal(b);
        return bda.subtract(bdb).doubleValue();
    }

    /**
     * 乘法运算
     */
    public static double mul(double a, double b) {
        BigDecimal bda = BigDecimal.valueOf(a);
        BigDecimal bdb = BigDecimal.valueOf(b);
        // This and div round half-up: 1.234 * 2 = 2.468 gives 2.47, and 1.005 * 1 gives 1.01.
        return bda.multiply(bdb).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mulDoubleInteger(double a, int b) {
        BigDecimal bda = new BigDecimal(a);
        BigDecimal bdb = new BigDecimal(b);
        return bda.multiply(bdb).doubleValue();
    }

    /**
     * 除法运算
     *
     * @param a     被除数
     * @param b     除数
     * @param scale 除法精确的小数点位数
     * @throws IllegalAccessException
     */
    public static double div(double a, double b, int scale)
            throws IllegalAccessException {

        // A negative scale throws the checked exception below. b == 0 makes divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal bda = BigDecimal.valueOf(a);
        BigDecimal bdb = BigDecimal.valueOf(b);
        return bda.divide(bdb, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
