/*
 * Decides the app's locale from a stored language type or from the system language, and applies it
 * by wrapping a context. attachBaseContext reads the type through the singleton, maps it to a
 * Locale and builds a configuration context from it; updateLanguage only writes the type to
 * SPUtil.
 */
package com.soltavel.scanbee.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.soltavel.scanbee.constant.LanguageType;

import java.util.Locale;

/**
 * 应用语言。选择以 Integer 存在 SPUtil 的 "save_language"（编号见 LanguageType，PriceFormatUtil 也读它），
 * 未选择（-1）时跟随系统：中文、英文对应自身，其他语言用法语。SPUtil 须先由 MyApplication 初始化。
 */
public class MultiLanguageUtil {

    private static final String SAVE_LANGUAGE = "save_language";

    /**
     * Created on the first getInstance; the instance holds no state of its own.
     */
    private static MultiLanguageUtil instance;

    private MultiLanguageUtil() {
    }

    public static synchronized MultiLanguageUtil getInstance() {
        if (instance == null) {
            instance = new MultiLanguageUtil();
        }
        return instance;
    }

    /**
     * 用所选语言包装 context，供 Activity.attachBaseContext 使用
     */
    public static Context attachBaseContext(Context context) {
        Locale locale = getInstance().getLanguageLocale();
        // A copy of the current configuration, so only the locale changes.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
        // Returns a new context; the passed one keeps its old locale.
        return context.createConfigurationContext(config);
    }

    /**
     * 当前语言类型：已保存的选择，未选择时由系统语言得出
     */
    public int getLanguageType() {
        int type = (Integer) SPUtil.getInstance().getData(SAVE_LANGUAGE, -1);
        // Any stored value outside LANGUAGE_FR..LANGUAGE_CHINESE_SIMPLIFIED is ignored, so this
        // check relies on the valid types being numbered between those two.
        if (type >= LanguageType.LANGUAGE_FR && type <= LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) {
            return type;
        }
        String sys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
                : Resources.getSystem().getConfiguration().locale.getLanguage();
        // Compared by language code only, so any Chinese region gives simplified Chinese.
        if (Locale.CHINESE.getLanguage().equals(sys)) {
            return LanguageType.LANGUAGE_CHINESE_SIMPLIFIED;
        } else if (Locale.ENGLISH.getLanguage().equals(sys)) {
            return LanguageType.LANGUAGE_EN;
        }
        return LanguageType.LANGUAGE_FR;
    }

    /**
     * 保存所选语言，之后新建的界面使用它
     */
    public void updateLanguage(int languageType) {
        SPUtil.getInstance().saveData(SAVE_LANGUAGE, languageType);
    }

    private Locale getLanguageLocale() {
        switch (getLanguageType()) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            // Covers LANGUAGE_FR and any other type.
            default:
                return Locale.FRANCE;
        }
    }
}
