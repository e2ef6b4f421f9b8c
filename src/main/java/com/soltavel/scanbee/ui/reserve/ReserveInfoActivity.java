/*
 * Shows a reservation form with country code, name, phone, a 24-hour time picker and a grid of
 * party sizes. onCreate loads the saved country code into its label and then sets up the picker
 * and the grid. Their listeners keep reserveHour, reserveMinute and currentNumber current, and the
 * order button reads all three to build a toast. Tapping the country layout opens CountryActivity
 * with request code 1001; a reply with result code 1002 replaces the shown code with its
 * "countryCode" extra.
 */
package com.soltavel.scanbee.ui.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ReserveNumberAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.ui.common.CountryActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.ArrayList;
import java.util.List;

public class ReserveInfoActivity extends BaseActivity {

    @BindView(R.id.reserve_back)
    ImageView reserveBack;
    @BindView(R.id.reserve_country_code)
    TextView reserveCountryCode;
    @BindView(R.id.reserve_country_code_layout)
    LinearLayout reserveCountryCodeLayout;
    @BindView(R.id.reserve_name)
    EditText reserveName;
    @BindView(R.id.reserve_order)
    TextView reserveOrder;
    @BindView(R.id.reserve_number)
    GridView reserveNumber;
    @BindView(R.id.reserve_time_picker)
    TimePicker reserveTimePicker;
    @BindView(R.id.reserve_phone)
    EditText reservePhone;

    private ReserveNumberAdapter mAdapter;

    private List<String> mList = new ArrayList<String>();

    /**
     * Starts as "1", the first grid entry, so tapping order before any grid click reports one
     * person.
     */
    private String currentNumber="1";

    /**
     * Held as unpadded strings from String.valueOf, so 9:05 is kept as "9" and "5".
     */
    private String reserveHour;
    private String reserveMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_info);
        // Must follow setContentView so the views exist, and must come before the lines below that
        // use reserveCountryCode and the time picker.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(ReserveInfoActivity.this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(ReserveInfoActivity.this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // The country code label starts from the stored preference; onActivityResult replaces it
        // only on screen, and nothing here saves the new code back.
        String countryCode = SPUtil.getInstance().getCountryCode();
        reserveCountryCode.setText(countryCode);
        initTimePicker();
        initGridView();
    }

    private void initTimePicker() {
        reserveTimePicker.setIs24HourView(true);
        // Seeds the hour and minute from the picker before the listener is attached, so an order
        // tapped without moving the picker still has a time.
        reserveHour = String.valueOf(reserveTimePicker.getCurrentHour());
        reserveMinute = String.valueOf(reserveTimePicker.getCurrentMinute());
        reserveTimePicker.setOnTimeChangedListener((TimePicker view, int hour, int minte) -> {
            reserveHour = String.valueOf(hour);
            reserveMinute = String.valueOf(minte);
        });
    }

    private void initGridView() {
        // Clearing first means a second call rebuilds the same eight entries instead of adding
        // duplicates.
        mList.clear();
        mList.add("1");
        mList.add("2");
        mList.add("3");
        mList.add("4");
        mList.add("5");
        mList.add("6");
        mList.add("7");
        // The last entry is a label, not a number; selecting it sets currentNumber to "7+"
        // verbatim.
        mList.add("7+");
        mAdapter = new ReserveNumberAdapter(this, mList);
        reserveNumber.setAdapter(mAdapter);
        // The click position i indexes mList directly. The adapter gets the same position and is
        // refreshed so it can redraw the highlighted cell.
        reserveNumber.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            currentNumber = mList.get(i);
            Log.e("currrentNumber",currentNumber);
            mAdapter.setSelection(i);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * One handler serves the back arrow, the country code row and the order button, told apart by
     * view id.
     */
    @OnClick({R.id.reserve_back, R.id.reserve_country_code_layout, R.id.reserve_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reserve_back:
                finish();
                break;
            case R.id.reserve_country_code_layout:
                Intent countryCodeIntent = new Intent(ReserveInfoActivity.this, CountryActivity.class);
                startActivityForResult(countryCodeIntent, 1001);
                break;
            case R.id.reserve_order:
                // Joins the current fields with two spaces before the count; hour 9, minute 5 and
                // "3" give "9:5  3people".
                String time = reserveHour+":"+reserveMinute+"  "+currentNumber+"people";
                Toast.makeText(this, time, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of request and result codes leaves the label unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            String countryCode = data.getStringExtra("countryCode");
            reserveCountryCode.setText(countryCode);
        }
    }
}
