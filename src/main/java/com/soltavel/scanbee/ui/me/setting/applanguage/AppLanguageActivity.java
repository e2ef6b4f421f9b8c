/*
 * Lets the user pick the app language from three rows (French, English and Simplified Chinese),
 * each with its own check icon. onCreate reads the current language from MultiLanguageUtil and
 * shows the matching check. A click on a row shows only that row's check and passes the language
 * constant to changeAppLanguage, which updates MultiLanguageUtil and opens MainActivity.
 * ButterKnife fills the fields and routes the clicks to onViewClicked.
 */
package com.soltavel.scanbee.ui.me.setting.applanguage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.constant.LanguageType;
import com.soltavel.scanbee.ui.main.MainActivity;
import com.soltavel.scanbee.utils.MultiLanguageUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;

public class AppLanguageActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.app_language_back)
    ImageView appLanguageBack;
    @BindView(R.id.selectFrance)
    ImageView selectFrance;
    @BindView(R.id.languageFrance)
    RelativeLayout languageFrance;
    @BindView(R.id.selectEnglish)
    ImageView selectEnglish;
    @BindView(R.id.languageEnglish)
    RelativeLayout languageEnglish;
    @BindView(R.id.selectChinese)
    ImageView selectChinese;
    @BindView(R.id.languageChinese)
    RelativeLayout languageChinese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_language);
        StatusBarUtil.setColor(this,
                getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // bind must come after setContentView because it looks the views up in the content just
        // set, and the switch below reads the check icons.
        ButterKnife.bind(this);
        int curLanguage = MultiLanguageUtil.getInstance().getLanguageType();
        Log.e("11111111111111111111", String.valueOf(curLanguage));
        // 0: 法语, 1: 英语, 2: 中文
        switch (curLanguage) {
            case LanguageType.LANGUAGE_FR:
                selectFrance.setVisibility(View.VISIBLE);
                break;
            case LanguageType.LANGUAGE_EN:
                selectEnglish.setVisibility(View.VISIBLE);
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                selectChinese.setVisibility(View.VISIBLE);
                break;
            default:
                selectFrance.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick({R.id.app_language_back, R.id.languageFrance, R.id.languageEnglish, R.id.languageChinese})
    public void onViewClicked(View view) {
        // Each language row sets all three checks explicitly, so exactly one is visible after a
        // click whatever the earlier state was. The change is applied only after the checks are
        // set.
        switch (view.getId()) {
            case R.id.app_language_back:
                finish();
                break;
            case R.id.languageFrance:
                selectFrance.setVisibility(View.VISIBLE);
                selectEnglish.setVisibility(View.INVISIBLE);
                selectChinese.setVisibility(View.INVISIBLE);
                changeAppLanguage(LanguageType.LANGUAGE_FR);
                break;
            case R.id.languageEnglish:
                selectFrance.setVisibility(View.INVISIBLE);
                selectEnglish.setVisibility(View.VISIBLE);
                selectChinese.setVisibility(View.INVISIBLE);
                changeAppLanguage(LanguageType.LANGUAGE_EN);
                break;
            case R.id.languageChinese:
                selectFrance.setVisibility(View.INVISIBLE);
                selectEnglish.setVisibility(View.INVISIBLE);
                selectChinese.setVisibility(View.VISIBLE);
                changeAppLanguage(LanguageType.LANGUAGE_CHINESE_SIMPLIFIED);
                break;
        }
    }


    /**
     * 切换应用语言并重新打开主界面
     *
     * @param languageType 将要切换成的语言
     */
    private void changeAppLanguage(int languageType) {
        // The language is updated before MainActivity is started, so the update has already
        // happened when that activity is created.
        MultiLanguageUtil.getInstance().updateLanguage(languageType);
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above it, this screen included, instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
