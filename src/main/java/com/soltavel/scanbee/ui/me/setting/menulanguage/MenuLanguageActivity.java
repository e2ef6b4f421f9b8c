/*
 * Builds the menu-language list from three parallel arrays and marks the row whose code matches
 * the saved menu language. It hands the list to LanguageAdapter and registers this activity as its
 * click listener, so a tapped row's code is written back to SPUtil.
 */
package com.soltavel.scanbee.ui.me.setting.menulanguage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.LanguageAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.Language;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuLanguageActivity extends BaseActivity implements LanguageAdapter.OnLanguageClickListener {

    @BindView(R.id.system_language_back)
    ImageView systemLanguageBack;
    @BindView(R.id.lv_menu_language)
    ListView lvMenuLanguage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_language);
        //状态栏设为白色
        StatusBarUtil.setColor(MenuLanguageActivity.this, getResources().getColor(R.color.colorWhite), 0);
        //状态栏文字及图标设为深色
        StatusBarUtil.setLightMode(MenuLanguageActivity.this);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout and throws when a required view is missing.
        ButterKnife.bind(this);
        // These are fixed labels that do not come from resources. Entry i here, in
        // languageNameChanged and in languageCode describe one language, so the three arrays must
        // keep the same order and length.
        String[] languageNameUnchanged = new String[]{
                "\u7b80\u4f53\u4e2d\u6587",
                "English",
                "Fran\u00e7ais",
                "Deutsch ",
                "Italiano",
                "\u65e5\u672c\u8a9e",
                "\ud55c\uad6d\uc5b4",
                "Portugu\u00eas",
                "P\u0443\u0441\u0441\u043a\u0438\u0439",
                "Espa\u00f1ol",
                "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
        };
        // These names come from string resources, so they follow the app's current locale, unlike
        // the fixed labels above.
        String[] languageNameChanged = new String[]{
                getString(R.string.lan_chinese),
                getString(R.string.lan_English),
                getString(R.string.lan_french),
                getString(R.string.lan_german),
                getString(R.string.lan_italian),
                getString(R.string.lan_japanese),
                getString(R.string.lan_korean),
                getString(R.string.lan_portuguese),
                getString(R.string.lan_russian),
                getString(R.string.lan_spanish),
                getString(R.string.lan_arabic),
        };
        // Only these codes are persisted and compared against the saved value; the display names
        // are never stored.
        String[] languageCode = new String[]{
                "zh-cn",
                "en-ww",
                "fr-fr",
                "de-de",
                "it-it",
                "ja-jp",
                "ko-kr",
                "pt-pt",
                "ru-ru",
                "es-ww",
                "ar-ww",
        };
        List<Language> languages = new ArrayList<>();
        // The loop length comes from languageNameUnchanged alone, so if either other array were
        // shorter, indexing it would throw.
        for (int i = 0; i < languageNameUnchanged.length; i++) {
            Language language = new Language();
            language.setLanguageNameUnchange(languageNameUnchanged[i]);
            language.setLanguageNameChange(languageNameChanged[i]);
            language.setLanguageCode(languageCode[i]);
            // When nothing has been saved, getMenuLanguage is null and every row stays unselected.
            // Only an exact string match such as "en-ww" selects a row.
            if (SPUtil.getInstance().getMenuLanguage() != null && SPUtil.getInstance().getMenuLanguage().equals(languageCode[i])) {
                //已保存的语言标为选中
                language.setSelect(true);
            } else {
                //其余语言不选中
                language.setSelect(false);
            }
            languages.add(language);
        }
        LanguageAdapter languageAdapter = new LanguageAdapter(languages, MenuLanguageActivity.this);
        lvMenuLanguage.setAdapter(languageAdapter);
        languageAdapter.setOnLanguageClickListener(this);
    }

    @OnClick(R.id.system_language_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.system_language_back:
                finish();
                break;

        }
    }

    /**
     * This method only persists the code. It does not change any Language's select flag or refresh
     * the list itself.
     */
    @Override
    public void onLanguageClick(View view, List<Language> languages, int position) {
        // 点击后把所选语言的Code保存在本地
        SPUtil.getInstance().saveMenuLanguage(languages.get(position).getLanguageCode());
    }
}
