/*
 * Screen that loads the country list from an asset, groups it under letter header rows for the
 * adapter, and on a tap stores the chosen code and closes with it as the result.
 */
package com.soltavel.scanbee.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.CountryAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.CountryCode;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家区号。列表来自 assets/country_code.json（已按英文名排序），每个首字母前插入一个标题行。
 * 选中后保存到 SPUtil（LoginActivity.onResume 会重新读取），并以 1002 返回不带 "+" 的 "countryCode"。
 */
public class CountryActivity extends BaseActivity implements CountryAdapter.OnCountryItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.country_back).setOnClickListener(v -> finish());
        RecyclerView countryList = findViewById(R.id.country_list);
        countryList.setLayoutManager(new LinearLayoutManager(this));
        CountryAdapter adapter = new CountryAdapter(readCountries(), this);
        adapter.setOnCountryItemClickListener(this);
        countryList.setAdapter(adapter);
    }

    /**
     * Builds the adapter rows in one pass, adding a header row whenever a country's first letter
     * differs from the letter of the last row added. For example, Albania, Algeria, Bahamas gives
     * A, Albania, Algeria, B, Bahamas.
     */
    private List<CountryCode> readCountries() {
        List<CountryCode> list = new ArrayList<>();
        // try-with-resources closes the asset stream, and UTF-8 is named so non-ASCII names decode
        // the same on every device.
        try (Reader reader = new InputStreamReader(getAssets().open("country_code.json"), "UTF-8")) {
            List<CountryCode> countries = new Gson().fromJson(reader, new TypeToken<List<CountryCode>>() {
            }.getType());
            for (CountryCode country : countries) {
                String letter = country.getCountryNameEnglish().substring(0, 1);
                // Compares only with the previous row and is case-sensitive, so input out of order
                // by first letter repeats headers; the first country always gets one.
                if (list.isEmpty() || !letter.equals(list.get(list.size() - 1).getFirstLetter())) {
                    CountryCode title = new CountryCode();
                    title.setTitle(true);
                    title.setFirstLetter(letter);
                    list.add(title);
                }
                // The country row carries its letter too, so the next comparison can read it from
                // whichever row came last.
                country.setFirstLetter(letter);
                list.add(country);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCountryClick(View view, List<CountryCode> countries, int position) {
        String code = countries.get(position).getCountryCode();
        SPUtil.getInstance().saveCountryCode(code);
        // 1002 is the result code the caller must check, not RESULT_OK.
        setResult(1002, new Intent().putExtra("countryCode", code));
        finish();
    }
}
