/*
 * Lists a shop's specialty dishes, one row per Specialty, each showing the name, picture,
 * ingredients and formatted price. getView inflates a row only when no recycled one is passed in
 * and keeps the ViewHolder in the row's tag. It then refills every field for the current position,
 * so nothing from a recycled row's previous dish remains visible.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Specialty;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShopHomeListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only the reference is stored, so later changes to this list appear once the list view
     * refreshes.
     */
    private List<Specialty> list;
    private LayoutInflater inflater;

    public ShopHomeListAdapter(Context context, List<Specialty> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_home_specialite, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // There is only one layout type, so every recycled row carries this holder.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.shopHomeListFoodName.setText(list.get(position).getFoodName());
        // The image loads asynchronously, and the default_dish picture is shown if loading fails.
        GlideApp
                .with(context)
                .load(list.get(position).getFoodImgUrl())
                .error(R.mipmap.default_dish)
                .into(viewHolder.shopHomeListFoodImg);
        // The literal string "null" is shown as empty text, and any other value is shown as given.
        if (!"null".equals(list.get(position).getFoodIngredients())) {
            viewHolder.shopHomeListFoodIngredients.setText(list.get(position).getFoodIngredients());
        } else {
            viewHolder.shopHomeListFoodIngredients.setText("");
        }
        // The price is formatted through PriceFormatUtil before display, the same way as in the
        // cart rows.
        viewHolder.shopHomeListFoodPrice.setText(PriceFormatUtil.getLocaleFormatPrice(list.get(position).getFoodPrice()));
        return view;
    }

    class ViewHolder {
        @BindView(R.id.shop_home_list_food_name)
        TextView shopHomeListFoodName;//菜名
        @BindView(R.id.shop_home_list_food_img)
        RoundedImageView shopHomeListFoodImg;//菜品图片
        @BindView(R.id.shop_home_list_food_ingredients)
        TextView shopHomeListFoodIngredients;//配料
        @BindView(R.id.shop_home_list_food_price)
        TextView shopHomeListFoodPrice;//价格

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
