/*
 * Collects take-out details before the menu opens: a name, a phone number with country code, and a
 * pickup time chosen from a grid of slots built from today's business hours. onCreate resets the
 * order flags and the cart, reshapes the hours into same-day intervals, and fills the grid through
 * getIntervalTimeList. Tapping a slot stores today's date plus that time, and the country code
 * comes back from CountryActivity. The commit button saves the name and phone, then opens the menu
 * once the required fields and slots are present.
 */
package com.soltavel.scanbee.ui.pack;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.PackTimeSelectAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.ui.common.CountryActivity;
import com.soltavel.scanbee.ui.menu.allmenu.AllMenuActivity;
import com.soltavel.scanbee.utils.DateUtil;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.ShopCarUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PackInfoSelectActivity extends BaseActivity implements PackTimeSelectAdapter.OnPackTimeClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ed_pack_person)
    EditText edPackPerson;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.tv_pack_time)
    TextView tvPackTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.cv_commit)
    CardView cvCommit;
    @BindView(R.id.gv_pack_time_select)
    GridView gvPackTimeSelect;
    @BindView(R.id.lv_country_code_layout)
    LinearLayout lvCountryCodeLayout;
    /**
     * Today's opening intervals, taken from the starting intent. onCreate appends one extra
     * interval to this list, and the commit check rebuilds the slots from it.
     */
    private List<BusinessTimeInterval> todayBusinessHourList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_info_select);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);//带透明度设置状态栏颜色
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);

        // A new take-out order: stores the pack flag, clears the add-order flag and the cart before
        // the menu is reached.
        SPUtil.getInstance().setPack(true);
        SPUtil.getInstance().setAddOrder(false);
        ShopCarUtil.getInstance().clearShopCar();

        // The starting intent must carry this list under this key; it is cast and used directly
        // below.
        todayBusinessHourList = (List<BusinessTimeInterval>) getIntent().getSerializableExtra("todayBusinessHourList");

        // An interval that runs past midnight, such as 18:00–02:00, has a start later than its
        // end. It is cut to 18:00–24:00, and its end 02:00 is kept in temp, which becomes the
        // 00:00–02:00 interval appended after the loop; only the last such interval's end is kept.
        // With no such interval temp stays 00:00, and the appended 00:00–00:00 interval yields the
        // single slot 00:00, which the filter drops unless the current time is 00:00.
        String temp = "00:00";
        for (int i = 0; i < todayBusinessHourList.size(); i++) {
            BusinessTimeInterval timeInterval = todayBusinessHourList.get(i);
            Date startDate = DateUtil.getString2FormatDate(timeInterval.getStartTime(), "HH:mm");
            Date endDate = DateUtil.getString2FormatDate(timeInterval.getEndTime(), "HH:mm");

            if (startDate.getTime() > endDate.getTime()) {

                temp = timeInterval.getEndTime();
                timeInterval.setEndTime("24:00");
            }
        }
        BusinessTimeInterval timeInterval = new BusinessTimeInterval();
        timeInterval.setStartTime("00:00");
        timeInterval.setEndTime(temp);
        todayBusinessHourList.add(timeInterval);

        Log.e("时间", todayBusinessHourList.toString());
        // Slots are generated every 10 minutes.
        PackTimeSelectAdapter adapter = new PackTimeSelectAdapter(getIntervalTimeList(todayBusinessHourList, 10), this);
        gvPackTimeSelect.setAdapter(adapter);
        adapter.setOnPackTimeClickListener(this);


        // Shows today's date; the pickup time itself is chosen from the grid.
        tvPackTime.setText(DateUtil.getNowDateFormat("dd/MM/yyyy"));

        // The stored country code is shown first and is replaced when CountryActivity returns one.
        String countryCode = SPUtil.getInstance().getCountryCode();
        tvCountryCode.setText(countryCode);

    }


    @OnClick({R.id.iv_back, R.id.cv_commit, R.id.lv_country_code_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lv_country_code_layout:
                Intent intent= new Intent(this, CountryActivity.class);
                startActivityForResult(intent,1001);
                break;
            case R.id.cv_commit:

                // Name and phone are saved before validation, so they are stored even when the
                // menu is not opened.
                String name = edPackPerson.getText().toString().trim();
                String phone = edPhoneNum.getText().toString().trim();
                SPUtil.getInstance().savePackPersonName(name);
                SPUtil.getInstance().savePackPersonPhone(phone);

                // The menu opens only with a non-empty name and phone and at least one slot left
                // after past times are dropped; otherwise the click changes nothing else. The
                // slots are recomputed at click time, so any that have passed since onCreate no
                // longer count.
                if (name.equals("") || phone.equals("") || getIntervalTimeList(todayBusinessHourList, 10).isEmpty()) {

                } else {
                    startActivity(new Intent(this, AllMenuActivity.class));
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                // Only result code 1002 is read for a countryCode extra; any other result leaves
                // the shown code unchanged.
                if (resultCode == 1002) {
                   String countryCode = data.getStringExtra("countryCode");
                   tvCountryCode.setText(countryCode);
                }
                break;
        }
    }

    @Override
    public void onPackTimeClick(View view, List<String> packTimeList, int pos) {
        // The pack time is today's date as yyyy-MM-dd, then a space, then the tapped slot, such as
        // 11:20.
        SPUtil.getInstance().savePackTime(DateUtil.getNowDateFormat("yyyy-MM-dd")+" "+packTimeList.get(pos));
    }

    //根据时间段和间隔生成间隔时间
    public static List<String> getIntervalTimeList(String startTime, String endTime, int minutes) {
        // Steps through one interval. It emits the start, then each step of minutes while it stays
        // within the end, and adds the end itself when the next step would pass it, unless the
        // last step landed exactly on it. E.g. 11:00–11:25 by 10 gives 11:00, 11:10, 11:20, 11:25,
        // while 11:00–11:20 gives 11:00, 11:10, 11:20 with no duplicate.
        Date startDate = DateUtil.getString2FormatDate(startTime, "HH:mm");
        Date endDate = DateUtil.getString2FormatDate(endTime, "HH:mm");

        // The current time goes through the same HH:mm parse, so it compares with the slots as a
        // time of day on the same base date.
        Date curDate = DateUtil.getString2FormatDate(DateUtil.getNowDateFormat("HH:mm"), "HH:mm");


        List<String> intervalTimeList = new ArrayList<>();
        while (startDate.getTime() <= endDate.getTime()) {
            intervalTimeList.add(DateUtil.DateToStr(startDate, "HH:mm"));
            Calendar newCal = Calendar.getInstance();
            newCal.setTime(startDate);
            newCal.add(Calendar.MINUTE, minutes);

            //如果下一个时间大于结束时间，则将End时间添加进去
            if (newCal.getTime().getTime() > endDate.getTime()) {
                if (!startDate.equals(endDate)) {
                    intervalTimeList.add(DateUtil.DateToStr(endDate, "HH:mm"));
                }
                // Moving startDate past the end is what stops the loop.
                startDate = newCal.getTime();
            } else {
                startDate = newCal.getTime();
            }
        }
        //筛选掉当前时段之前的时间
        Iterator<String> it = intervalTimeList.iterator();
        // Slots earlier than the current minute are removed; a slot equal to it stays.
        while (it.hasNext()) {
            Date sDate = DateUtil.getString2FormatDate(it.next(), "HH:mm");
            if (sDate.getTime() < curDate.getTime()) {
                it.remove();
            }
        }
        return intervalTimeList;
    }

    //根据时间段和间隔生成间隔时间
    public static List<String> getIntervalTimeList(List<BusinessTimeInterval> timeIntervalList, int minutes) {

        // Applies the same stepping as the single-interval overload to each interval in list
        // order, so the slots are joined, not sorted: the interval that onCreate appends after
        // midnight contributes its slots last.
        Date curDate = DateUtil.getString2FormatDate(DateUtil.getNowDateFormat("HH:mm"), "HH:mm");


        List<String> intervalTimeList = new ArrayList<>();

        for (int i = 0; i < timeIntervalList.size(); i++) {
            String startTime = timeIntervalList.get(i).getStartTime();
            String endTime = timeIntervalList.get(i).getEndTime();
            Date startDate = DateUtil.getString2FormatDate(startTime, "HH:mm");
            Date endDate = DateUtil.getString2FormatDate(endTime, "HH:mm");
            while (startDate.getTime() <= endDate.getTime()) {
                intervalTimeList.add(DateUtil.DateToStr(startDate, "HH:mm"));
                Calendar newCal = Calendar.getInstance();
                newCal.setTime(startDate);
                newCal.add(Calendar.MINUTE, minutes);

                //如果下一个时间大于结束时间，则将End时间添加进去
                if (newCal.getTime().getTime() > endDate.getTime()) {
                    if (!startDate.equals(endDate)) {
                        intervalTimeList.add(DateUtil.DateToStr(endDate, "HH:mm"));
                    }
                    startDate = newCal.getTime();
                } else {
                    startDate = newCal.getTime();
                }
            }


        }

        //筛选掉当前时段之前的时间
        Iterator<String> it = intervalTimeList.iterator();
        while (it.hasNext()) {
            Date sDate = DateUtil.getString2FormatDate(it.next(), "HH:mm");
            if (sDate.getTime() < curDate.getTime()) {
                it.remove();
            }
        }
        return intervalTimeList;
    }
}
