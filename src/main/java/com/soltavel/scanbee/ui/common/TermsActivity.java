/*
 * Static screen: the layout supplies the text, and the code only styles the status bar white with
 * dark icons and wires the back button.
 */
package com.soltavel.scanbee.ui.common;

import android.os.Bundle;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.utils.StatusBarUtil;

/**
 * 用户条款：显示字符串资源 terms_page_content。
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.terms_back).setOnClickListener(v -> finish());
    }
}
