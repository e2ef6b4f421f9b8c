package com.soltavel.scanbee.config;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests 保存默认选项所用的类型。
 */
public final class GlideOptions extends RequestOptions {
}
