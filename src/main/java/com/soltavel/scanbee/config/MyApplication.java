package com.soltavel.scanbee.config;

import android.app.Application;

import com.soltavel.scanbee.utils.SPUtil;

/**
 * 应用入口：初始化 SPUtil（语言设置也存在其中，BaseActivity 通过 MultiLanguageUtil 读取）。
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtil.init(this);
    }
}
