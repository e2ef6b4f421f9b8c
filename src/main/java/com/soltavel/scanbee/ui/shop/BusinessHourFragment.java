/*
 * Builds a title-less dialog listing a shop's business hours, read from the "shop" Serializable
 * argument. Each BusinessHour becomes one inflated row with a weekday label and its intervals
 * joined as "start-end" pairs, or a closed string when there are none. ButterKnife binds the views
 * in onCreateView and unbinds them in onDestroyView, and the back image dismisses the dialog.
 */
package com.soltavel.scanbee.ui.shop;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.BusinessHour;
import com.soltavel.scanbee.bean.BusinessTimeInterval;
import com.soltavel.scanbee.bean.Shop;

/**
 * 店铺一周营业时间 (参数 "shop")：每个 BusinessHour 一行，星期 + 各营业时段。
 */
public class BusinessHourFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.business_hour_back)
    ImageView businessHourBack;
    @BindView(R.id.lv_business_hours)
    LinearLayout lvBusinessHours;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_business_hour, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must hold a "shop" entry before the dialog is shown.
        Shop shop = (Shop) getArguments().getSerializable("shop");
        // 星期 0-6 依次为周日到周六，pay_weekdays 从周一开始
        String[] weekdays = getResources().getStringArray(R.array.pay_weekdays);
        for (BusinessHour hour : shop.getBusinessHourList()) {
            // The row is inflated against the container without being attached, so it gets
            // matching layout params and addView attaches it once. Its weekday label uses index
            // (weekday + 6) % 7: weekday 0 maps to index 6, the last entry, and weekday 1 maps to
            // index 0.
            View row = inflater.inflate(R.layout.item_business_hour, lvBusinessHours, false);
            ((TextView) row.findViewById(R.id.tv_business_weekday)).setText(weekdays[(hour.getWeekday() + 6) % 7]);
            StringBuilder times = new StringBuilder();
            // A null interval list is skipped; with no intervals the builder stays empty and the
            // row shows the closed text.
            if (hour.getBusinessTimeInterval() != null) {
                for (BusinessTimeInterval interval : hour.getBusinessTimeInterval()) {
                    // Every pair ends with a space, which is trimmed off when the text is set.
                    times.append(interval.getStartTime()).append("-").append(interval.getEndTime()).append(" ");
                }
            }
            ((TextView) row.findViewById(R.id.tv_business_times)).setText(times.length() > 0 ? times.toString().trim() : getString(R.string.pay_business_closed));
            lvBusinessHours.addView(row);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "BusinessHourFragment");
    }

    @OnClick(R.id.business_hour_back)
    public void onViewClicked() {
        dismiss();
    }
}
