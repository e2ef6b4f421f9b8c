/*
 * Settings menu screen. onCreate wires five views to one click handler. onClick either finishes
 * this screen or opens the security center, general, app language or menu language screen. Each
 * target is started with plain startActivity, so no result comes back here.
 */
package com.soltavel.scanbee.ui.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.ui.me.setting.applanguage.AppLanguageActivity;
import com.soltavel.scanbee.ui.me.setting.general.GeneralActivity;
import com.soltavel.scanbee.ui.me.setting.menulanguage.MenuLanguageActivity;
import com.soltavel.scanbee.ui.me.setting.securitycenter.SecurityCenterActivity;
import com.soltavel.scanbee.utils.StatusBarUtil;

/**
 * 我的设置：安全中心、通用、应用语言、菜单语言。
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // One listener serves all five ids, so an id added here also needs a case in onClick, or
        // its clicks do nothing.
        for (int id : new int[]{R.id.my_setting_back, R.id.my_setting_security_center, R.id.my_setting_general,
                R.id.my_setting_app_language, R.id.my_setting_menu_language}) {
            // Every id must exist in activity_my_setting, otherwise findViewById returns null and
            // this call throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Screens are opened without finishing this one, so pressing back on them returns to this
        // menu.
        switch (view.getId()) {
            case R.id.my_setting_back:
                finish();
                break;
            case R.id.my_setting_security_center:
                startActivity(new Intent(this, SecurityCenterActivity.class));
                break;
            case R.id.my_setting_general:
                startActivity(new Intent(this, GeneralActivity.class));
                break;
            case R.id.my_setting_app_language:
                startActivity(new Intent(this, AppLanguageActivity.class));
                break;
            case R.id.my_setting_menu_language:
                startActivity(new Intent(this, MenuLanguageActivity.class));
                break;
        }
    }
}
