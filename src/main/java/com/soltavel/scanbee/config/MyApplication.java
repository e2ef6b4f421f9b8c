/*
 * Application that keeps a static reference to itself and wraps its base context for the stored
 * language before anything else runs.
 */
package com.soltavel.scanbee.config;

import android.app.Application;
import android.content.Context;

import com.soltavel.scanbee.utils.MultiLanguageUtil;
import com.soltavel.scanbee.utils.SPUtil;

/**
 * 应用入口：初始化 SPUtil，并按所选语言（存在 SPUtil 中，见 MultiLanguageUtil）设置应用的 context。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Must run first, because the language lookup on the next line reads from SPUtil.
        SPUtil.init(base);
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
    }
}
