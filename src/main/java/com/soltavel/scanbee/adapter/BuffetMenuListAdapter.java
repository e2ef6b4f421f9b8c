/*
 * Shows a flat list of Dish rows for ordering, each with a picture, name, introduction,
 * avoid-taste note and a count with minus and plus controls. Rows are grouped visually by
 * second-level category: a header with the category name appears wherever a dish's category id
 * differs from the previous row's. dataList therefore needs to be ordered by category to get one
 * header per group. The adapter never changes a count itself. It reads getCount for display and
 * forwards minus, plus and row taps, along with the shared list and position, to the listener if
 * one is set.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.config.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BuffetMenuListAdapter extends RecyclerView.Adapter<BuffetMenuListAdapter.ViewHolder> {
    private List<Dish> dataList;
    private Context context;
    private LayoutInflater layoutInflater;

    private OnBuffetMenuClickListener onBuffetMenuClickListener;

    /**
     * Swaps only the list reference and does not notify the RecyclerView, so the caller must
     * refresh the adapter afterwards.
     */
    public void setDataList(List<Dish> dataList) {
        this.dataList = dataList;
    }

    public BuffetMenuListAdapter(List<Dish> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnBuffetMenuClickListener(OnBuffetMenuClickListener onBuffetMenuClickListener) {
        this.onBuffetMenuClickListener = onBuffetMenuClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_buffet_menu, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String lastClassId;
        String classId = dataList.get(position).getCategorySecondId();

        // Position 0 has no previous row, so a single space is used as the previous id. The first
        // row then gets a header unless its own id is that same space. For example, ids [A, A, B]
        // show headers on rows 0 and 2 only.
        if (position-1>=0) {
            lastClassId = dataList.get(position-1).getCategorySecondId();
        } else {
            lastClassId = " ";
        }

        // Show the class header only on the first dish of each second-level category
        if (!lastClassId.equals(classId)) {
            // Visibility is set in both branches because a recycled holder may arrive with the
            // header already shown or hidden.
            holder.tvDishClass.setVisibility(View.VISIBLE);
            holder.tvDishClass.setText(dataList.get(position).getCategorySecondName());
        } else {
            holder.tvDishClass.setVisibility(View.GONE);
        }

        final Dish dish = dataList.get(position);
        // The dish image is loaded from its URL, and default_dish is shown if the load fails.
        GlideApp.with(context)
                .load(dish.getDishImgUrl())
                .error(R.mipmap.default_dish)
                .into(holder.ivDishPicture);

        holder.tvDishName.setText(dish.getDishName());
        // The literal text "null" is treated as no introduction and shown as an empty line.
        if ("null".equals(dish.getDishIntroduction())) {
            holder.tvDishIntroduction.setText("");
        } else {
            holder.tvDishIntroduction.setText(dish.getDishIntroduction());
        }

        holder.tvAvoidTaste.setText(dish.getAvoidTaste());

        // INVISIBLE rather than GONE keeps the minus icon's space in the layout while the count is
        // zero or below.
        if (dish.getCount() > 0) {
            holder.ivMinus.setVisibility(View.VISIBLE);
        } else {
            holder.ivMinus.setVisibility(View.INVISIBLE);
        }
        // A count of 0 shows a single space instead of "0". A negative count, such as -1, is
        // printed as is while the minus icon stays hidden.
        if (dish.getCount() == 0) {
            holder.tvDishNum.setText(" ");
        } else {
            holder.tvDishNum.setText(String.valueOf(dish.getCount()));
        }

        // The listener receives the adapter's own list, not a copy, together with the position
        // captured at bind time.
        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuffetMenuClickListener != null) {
                    onBuffetMenuClickListener.onBuffetMenuMinusClick(v, dataList, position);
                }
            }
        });

        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuffetMenuClickListener != null) {
                    onBuffetMenuClickListener.onBuffetMenuPlusClick(v, dataList, position);
                }
            }
        });

        holder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuffetMenuClickListener != null) {
                    onBuffetMenuClickListener.onBuffetMenuItemClick(v, dataList, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the nine views of one dish row, which are bound by ButterKnife when the holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_dish_class)
        TextView tvDishClass;

        @BindView(R.id.tv_dish_name)
        TextView tvDishName;

        @BindView(R.id.iv_dish_picture)
        RoundedImageView ivDishPicture;

        @BindView(R.id.tv_dish_introduction)
        TextView tvDishIntroduction;

        @BindView(R.id.iv_minus)
        ImageView ivMinus;

        @BindView(R.id.tv_dish_num)
        TextView tvDishNum;

        @BindView(R.id.iv_plus)
        ImageView ivPlus;

        @BindView(R.id.rv_item)
        RelativeLayout rvItem;

        @BindView(R.id.tv_avoid_taste)
        TextView tvAvoidTaste;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three tap targets of a row: minus, plus, and the whole row.
     */
    public interface OnBuffetMenuClickListener{
        void onBuffetMenuMinusClick(View view, List<Dish> data, int position);
        void onBuffetMenuPlusClick(View view, List<Dish> data, int position);
        void onBuffetMenuItemClick(View view, List<Dish> data, int position);
    }
}
