/*
 * Static entry point that hands out the app's request managers, each overload forwarding to the
 * matching Glide.with so loads follow that context's lifecycle.
 */
package com.soltavel.scanbee.config;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Glide 入口：请求管理器由 Glide 通过 GeneratedAppGlideModuleImpl 的工厂生成，即 GlideRequests。
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Throws ClassCastException if Glide's manager is not a GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
