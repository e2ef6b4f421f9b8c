/*
 * Base activity for the app. Its only behavior is wrapping the base context with
 * MultiLanguageUtil.attachBaseContext, plus a public lifecycleProvider field for subclasses to
 * fill and use.
 */
package com.soltavel.scanbee.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.soltavel.scanbee.utils.MultiLanguageUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class BaseActivity extends AppCompatActivity {

    //绑定生命周期
    public LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources a subclass loads already come from the wrapped
        // context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
