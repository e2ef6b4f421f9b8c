package com.soltavel.scanbee.config;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用级的Glide模块
 */
public final class MyAppGlideModule extends AppGlideModule {
}
