/*
 * Lists the shops found by a coupon search, one row per Shop, showing only its name.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Shop;

import java.util.List;

/**
 * 搜索优惠券的店铺结果列表（店名）。保留传入的列表本身，点击由 ListView 的监听处理
 */
public class SearchCouponAdapter extends BaseAdapter {

    private List<Shop> mShops;
    private LayoutInflater mInflater;

    /**
     * Later changes to the list need notifyDataSetChanged before getCount and the rows match
     * again.
     */
    public SearchCouponAdapter(Context context, List<Shop> shops) {
        mShops = shops;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mShops.size();
    }

    @Override
    public Object getItem(int position) {
        return mShops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, and only the shop name text is bound again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_coupon, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_coupon_shop_name)).setText(mShops.get(position).getShopName());
        return convertView;
    }
}
