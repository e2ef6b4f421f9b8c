/*
 * Feeds a ListView with the dishes of a menu, drawing each Dish from dataList in one of two row
 * layouts. getItemViewType maps a dish's show type to 0–3. Types 0–2 use the common dish row with
 * name, image, introduction, price, count and note. Type 3 uses the buffet dish row with name,
 * count, note and, for flagged dishes, a round number. getView inflates a row and stores its
 * Butterknife holder as the view tag, or takes the holder back from a recycled row, then fills it
 * from the dish at that position.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.constant.ShowDishType;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShowMenuAdapter extends BaseAdapter {

    /**
     * The caller's list itself is kept, so edits to it show in the rows once the adapter is told
     * of the change.
     */
    private List<Dish> dataList;
    private LayoutInflater layoutInflater;
    private Context context;

    public ShowMenuAdapter(List<Dish> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when dishes are added or removed ahead of a
        // row.
        return position;
    }

    /**
     * 菜谱菜总共4个视图
     * */
    private static final int VIEW_COUNT = 4;
    /**
     * Must cover every value getItemViewType returns, 0 through 3, since recycled views are handed
     * back only to rows of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a SHOW_COMBO_ITEM dish gets type 1 and the common row, while any show type
        // outside the three named cases falls to 3 and the buffet row.
        switch (dataList.get(position).getShowDishType()){
            case ShowDishType.SHOW_SINGLE_DISH:
                 return 0;
            case ShowDishType.SHOW_COMBO_ITEM:
                 return 1;
            case ShowDishType.SHOW_BUFFET_ITEM:
                 return 2;
            default:
                return 3;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolderBuffetDish holderBuffetDish = null;
        if (convertView == null) {
            switch (viewType) {
                case 0:
                case 1:
                case 2:
                    // Types 0, 1 and 2 share one layout and holder class; they differ only in
                    // which recycled views they may receive.
                    convertView = layoutInflater.inflate(R.layout.item_show_common_dish, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case 3:
                    convertView = layoutInflater.inflate(R.layout.item_show_buffet_dish, null);
                    holderBuffetDish = new ViewHolderBuffetDish(convertView);
                    convertView.setTag(holderBuffetDish);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                case 1:
                case 2:
                    // The cast holds because a recycled view comes back only for its own type, and
                    // each type's row was tagged with its own holder class when inflated.
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case 3:
                    holderBuffetDish = (ViewHolderBuffetDish) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case 0:
            case 1:
            case 2:
                Dish dish = dataList.get(position);
                holder.tvDishName.setText(dish.getDishName());
                GlideApp.with(context).load(dish.getDishImgUrl()).error(R.mipmap.default_dish).into(holder.ivDishPicture);
                // An introduction holding the literal text null is shown as empty.
                if ("null".equals(dish.getDishIntroduction())) {
                    holder.tvDishIntroduction.setText("");
                } else {
                    holder.tvDishIntroduction.setText(dish.getDishIntroduction());
                }
                holder.tvDishPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));
                holder.tvDishNum.setText(String.valueOf(dish.getCount()));
                // Both branches set visibility, so a recycled row never keeps the note area of the
                // dish it showed before. An empty or null note hides it, and the empty check can
                // run first because equals with a null argument is simply false.
                if ("".equals(dish.getSelectedNote()) || dish.getSelectedNote() == null) {
                    holder.rvNoteLayout.setVisibility(View.GONE);
                } else {
                    holder.rvNoteLayout.setVisibility(View.VISIBLE);
                    holder.tvDishNote.setText(dish.getSelectedNote());
                }
                break;
            case 3:
                holderBuffetDish.tvDishName.setText(dataList.get(position).getDishName());
                holderBuffetDish.tvDishNum.setText(String.valueOf(dataList.get(position).getCount()));
                if ("".equals(dataList.get(position).getSelectedNote()) || dataList.get(position).getSelectedNote() == null) {
                    holderBuffetDish.rvNoteLayout.setVisibility(View.GONE);
                } else {
                    holderBuffetDish.rvNoteLayout.setVisibility(View.VISIBLE);
                    holderBuffetDish.tvDishNote.setText(dataList.get(position).getSelectedNote());
                }
                // A dish flagged by isFirstBuffetDish shows the round layout and its
                // getCurrentRound value as digits, e.g. 2 shows "2". Other dishes hide that
                // layout, which also covers rows recycled from a flagged dish.
                if (dataList.get(position).isFirstBuffetDish()) {
                    holderBuffetDish.lvBuffetRoundLayout.setVisibility(View.VISIBLE);
                    holderBuffetDish.tvCurrentRound.setVisibility(View.VISIBLE);
                    holderBuffetDish.tvCurrentRound.setText(String.valueOf(dataList.get(position).getCurrentRound()));
                } else {
                    holderBuffetDish.lvBuffetRoundLayout.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }


    /**
     * Holder for the common dish row, kept as the row view's tag so the id lookups happen once per
     * inflated view.
     */
    static class ViewHolder {
        //菜品名称
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        //菜品图片
        @BindView(R.id.iv_dish_picture)
        RoundedImageView ivDishPicture;
        //菜品简介
        @BindView(R.id.tv_dish_introduction)
        TextView tvDishIntroduction;
        //菜品价格
        @BindView(R.id.tv_dish_price)
        TextView tvDishPrice;
        // 菜品价格单位
        @BindView(R.id.tv_dish_price_unit)
        TextView tvDishPriceUnit;
        // 菜品价格布局
        @BindView(R.id.lv_price_layout)
        LinearLayout lvPriceLayout;
        //已点菜品数量
        @BindView(R.id.tv_dish_num)
        TextView tvDishNum;
        //"备注："字段
        @BindView(R.id.tv_note)
        TextView tvNote;
        //item 布局
        @BindView(R.id.rv_item)
        RelativeLayout rvItem;
        //备注被选中的内容
        @BindView(R.id.tv_dish_note)
        TextView tvDishNote;
        //当此菜存在备注内容时，显示备注内容区域，否则不显示
        @BindView(R.id.rv_note_layout)
        RelativeLayout rvNoteLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the buffet row, stored as the view's tag the same way; all seven ids must exist
     * in item_show_buffet_dish or binding throws.
     */
    static class ViewHolderBuffetDish {
        // 当前轮次
        @BindView(R.id.tv_current_round)
        TextView tvCurrentRound;
        //菜品名称
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        //已点菜品数量
        @BindView(R.id.tv_dish_num)
        TextView tvDishNum;
        //"备注："字段
        @BindView(R.id.tv_note)
        TextView tvNote;
        //备注被选中的内容
        @BindView(R.id.tv_dish_note)
        TextView tvDishNote;
        //当此菜存在备注内容时，显示备注内容区域，否则不显示
        @BindView(R.id.rv_note_layout)
        RelativeLayout rvNoteLayout;
        // 自助餐每轮信息布局
        @BindView(R.id.lv_buffet_round_layout)
        LinearLayout lvBuffetRoundLayout;

        ViewHolderBuffetDish(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
