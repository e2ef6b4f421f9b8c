/*
 * Shows the shopping cart as a list of dish rows and forwards taps on each row's minus and plus
 * buttons to one listener. getItemViewType turns each dish's show type into one of four row types.
 * Single dishes, combo items and buffet items share one layout and ViewHolder, and every other
 * type uses the buffet-dish layout and ViewHolderBuffetDish. getView inflates or reuses a row,
 * takes the holder from the row's tag and fills it from the dish at that position. The listener
 * receives the adapter's own list together with the tapped position, and nothing here calls
 * notifyDataSetChanged.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class ShopCarMenuAdapter extends BaseAdapter {
    /**
     * Cart rows are read from this list by position, and the same list object is handed to the
     * click listener, so both see the same dishes.
     */
    private List<Dish> dataList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Optional; each click checks it for null at the moment of the tap, so a listener set after
     * rows are drawn still takes effect.
     */
    private OnShopCarItemClickListener onShopCarItemClickListener;

    /**
     * Must match the number of values getItemViewType can return (0 to 3). ListView recycles rows
     * only within the same type, which keeps the tag casts in getView valid.
     */
    private static final int VIEW_COUNT = 4;//视图类型的个数,代表Adapter里有多少种布局

    /**
     * Only swaps the list reference and triggers no refresh, so the rows already shown keep their
     * old content until the list view is refreshed.
     */
    public void setDataList(List<Dish> dataList) {
        this.dataList = dataList;
    }

    public ShopCarMenuAdapter(List<Dish> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnShopCarItemClickListener(OnShopCarItemClickListener onShopCarItemClickListener) {
        this.onShopCarItemClickListener = onShopCarItemClickListener;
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
        // The position doubles as the id, so ids are not tied to a dish and shift when items
        // before it are removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        //此方法返回的是不能超过getViewTypeCount方法返回的值
        switch (dataList.get(position).getShowDishType()) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed once and drives three switches: inflating, recovering the holder,
        // and filling the row.
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        ViewHolderBuffetDish viewHolderBuffetDish = null;
        // A new row stores its holder as its tag, so a recycled row can skip the id lookups.
        if (convertView == null) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                    convertView = layoutInflater.inflate(R.layout.item_shop_car, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case 3:
                    convertView = layoutInflater.inflate(R.layout.item_shop_car_buffet_dish, null);
                    viewHolderBuffetDish = new ViewHolderBuffetDish(convertView);
                    convertView.setTag(viewHolderBuffetDish);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                case 1:
                case 2:
                    // The cast holds because ListView hands back only rows of the same view type,
                    // and types 0 to 2 all carry a ViewHolder.
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case 3:
                    viewHolderBuffetDish = (ViewHolderBuffetDish) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0:
            case 1:
            case 2:
                // Regular rows show the name, image, introduction, price, note and count.
                final Dish dish = dataList.get(position);
                viewHolder.tvDishName.setText(dish.getDishName());
                // Glide loads the image asynchronously into the reused ImageView and shows the
                // default_dish picture if the load fails.
                GlideApp
                        .with(context)
                        .load(dish.getDishImgUrl())
                        .error(R.mipmap.default_dish)
                        .into(viewHolder.ivDishPicture);
                // The literal text "null" is treated as no introduction and shown as empty.
                if ("null".equals(dish.getDishIntroduction())) {
                    viewHolder.tvDishIntroduction.setText("");
                } else {
                    viewHolder.tvDishIntroduction.setText(dish.getDishIntroduction());
                }
                viewHolder.tvDishPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));

                //设置菜品备注
                if (!"".equals(dish.getSelectedNote()) && dish.getSelectedNote() != null) {
                    viewHolder.rvNoteLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvDishNote.setText(dish.getSelectedNote());
                } else {
                    viewHolder.rvNoteLayout.setVisibility(View.GONE);
                }

                // The minus button is hidden with INVISIBLE rather than GONE, so it keeps its
                // space. Example: count 2 gives a visible minus and "2"; count 0 gives an
                // invisible minus and a blank count.
                if (dish.getCount() > 0) {
                    //非自助餐
                    viewHolder.ivMinus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivMinus.setVisibility(View.INVISIBLE);
                }
                if (dish.getCount() == 0) {
                    // A single space instead of "0" leaves the count slot empty for zero.
                    viewHolder.tvDishNum.setText(" ");
                } else {
                    viewHolder.tvDishNum.setText(String.valueOf(dish.getCount()));
                }

                // Listeners are reattached on each bind because the row may have been recycled
                // from another position; each listener captures this call's position.
                viewHolder.ivMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShopCarItemClickListener != null) {
                            // The whole list and the position are passed, not the dish itself.
                            onShopCarItemClickListener.onShopCarItemMinusClick(v, dataList, position);
                        }
                    }
                });
                viewHolder.ivPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShopCarItemClickListener != null) {
                            onShopCarItemClickListener.onShopCarItemPlusClick(v, dataList, position);
                        }
                    }
                });
                break;
            case 3:
                // Buffet rows show no picture, introduction or price.
                final Dish dish3 = dataList.get(position);
                viewHolderBuffetDish.tvDishName.setText(dish3.getDishName());
                // Unlike regular rows, a zero count is shown here as "0".
                viewHolderBuffetDish.tvDishNum.setText(String.valueOf(dish3.getCount()));

                //设置菜品备注
                if (!"".equals(dish3.getSelectedNote()) && dish3.getSelectedNote() != null) {
                    viewHolderBuffetDish.rvNoteLayout.setVisibility(View.VISIBLE);
                    viewHolderBuffetDish.tvDishNote.setText(dish3.getSelectedNote());
                } else {
                    viewHolderBuffetDish.rvNoteLayout.setVisibility(View.GONE);
                }

                if (dish3.getCount() > 0) {
                    viewHolderBuffetDish.ivMinus.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBuffetDish.ivMinus.setVisibility(View.INVISIBLE);
                }

                viewHolderBuffetDish.ivMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShopCarItemClickListener != null) {
                            onShopCarItemClickListener.onShopCarItemMinusClick(v, dataList, position);
                        }
                    }
                });

                viewHolderBuffetDish.ivPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShopCarItemClickListener != null) {
                            onShopCarItemClickListener.onShopCarItemPlusClick(v, dataList, position);
                        }
                    }
                });

                // Only the dish flagged as the first of its buffet round shows the round header,
                // filled from getCurrentRound. Other rows hide the whole header layout with GONE,
                // so it takes no space.
                if (dish3.isFirstBuffetDish()) {
                    viewHolderBuffetDish.lvBuffetRoundLayout.setVisibility(View.VISIBLE);
                    viewHolderBuffetDish.tvCurrentRound.setVisibility(View.VISIBLE);
                    viewHolderBuffetDish.tvCurrentRound.setText(String.valueOf(dish3.getCurrentRound()));//设置第几轮
                } else {
                    viewHolderBuffetDish.lvBuffetRoundLayout.setVisibility(View.GONE);
                }
                break;
        }
        // The same view that was passed in or newly inflated is returned, so ListView can recycle
        // it for this type.
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.iv_dish_picture)
        RoundedImageView ivDishPicture;
        @BindView(R.id.tv_dish_introduction)
        TextView tvDishIntroduction;
        @BindView(R.id.tv_dish_price)
        TextView tvDishPrice;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.tv_dish_num)
        TextView tvDishNum;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
        @BindView(R.id.rv_item)
        RelativeLayout rvItem;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_dish_note)
        TextView tvDishNote;
        @BindView(R.id.rv_note_layout)
        RelativeLayout rvNoteLayout;
        @BindView(R.id.lv_price_layout)
        LinearLayout lvPriceLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_shop_car_buffet_dish; several ids repeat those in ViewHolder but are looked
     * up in a different layout.
     */
    static class ViewHolderBuffetDish {
        @BindView(R.id.tv_current_round)
        TextView tvCurrentRound;
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.tv_dish_num)
        TextView tvDishNum;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
        @BindView(R.id.tv_dish_note)
        TextView tvDishNote;
        @BindView(R.id.rv_note_layout)
        RelativeLayout rvNoteLayout;
        @BindView(R.id.lv_buffet_round_layout)
        LinearLayout lvBuffetRoundLayout;

        ViewHolderBuffetDish(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the count buttons; both methods receive the tapped view, the adapter's list and
     * the row position.
     */
    public interface OnShopCarItemClickListener {
        void onShopCarItemMinusClick(View view, List<Dish> dataList, int position);

        void onShopCarItemPlusClick(View view, List<Dish> dataList, int position);
    }
}
