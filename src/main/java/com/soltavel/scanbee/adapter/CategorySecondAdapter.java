/*
 * Shows second-level Category names as a single-selection list: the selected name is black and the
 * others are gray. A count text appears while a category's selected number is above zero. The
 * selection is kept in isClick, one flag per category, with the first category selected at the
 * start. It moves either by a row click, which also calls the listener with the list and position,
 * or by updateStatus, which moves it without calling the listener. Both paths clear every flag,
 * set one and redraw all rows.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class CategorySecondAdapter extends RecyclerView.Adapter<CategorySecondAdapter.ViewHolder>{
    private List<Category> dataList;

    private Context context;

    private OnCategorySecondItemClickListener onCategorySecondItemClickListener;

    private List<Boolean> isClick;

    /**
     * Resets the selection to the first category and does not notify the RecyclerView; the caller
     * must refresh the adapter.
     */
    public void setDataList(List<Category> dataList) {
        this.dataList = dataList;
        isClick.clear();
        for (int i=0; i<dataList.size(); i++) {
            if (i == 0) {
                isClick.add(true);
            } else {
                isClick.add(false);
            }
        }
    }

    /**
     * For three categories, isClick becomes [true, false, false]. An empty list leaves nothing
     * selected.
     */
    public CategorySecondAdapter(List<Category> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        isClick = new ArrayList<>();
        for (int i=0; i<dataList.size(); i++) {
            if (i == 0) {
                isClick.add(true);
            } else {
                isClick.add(false);
            }
        }
    }

    public void setOnCategorySecondItemClickListener(OnCategorySecondItemClickListener onCategorySecondItemClickListener) {
        this.onCategorySecondItemClickListener = onCategorySecondItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_class_second, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = dataList.get(position).getCategoryName();
        holder.tvOrderClassSecond.setText(name);

        // The color is set in both branches because recycled holders keep the color of the row
        // they showed before.
        if (isClick.get(position)) {
            holder.tvOrderClassSecond.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.tvOrderClassSecond.setTextColor(context.getResources().getColor(R.color.colorGray));
        }

        // The selected number is read only here at bind time, so a change to it shows only after
        // the adapter is refreshed.
        if (dataList.get(position).getSelectedNum()>0) {
            holder.tvItemSecondDishNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemSecondDishNum.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0; i<isClick.size(); i++) {
                    isClick.set(i, false);
                }
                isClick.set(position, true);
                notifyDataSetChanged();
                // The listener runs after the redraw and without a null check, so it must be
                // registered before any row is clicked.
                onCategorySecondItemClickListener.onCategorySecondItemClick(v, dataList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Moves the highlight from outside the list without firing the listener. The position must be
     * between 0 and size-1, or set throws IndexOutOfBoundsException. For four categories,
     * updateStatus(2) leaves [false, false, true, false].
     */
    public void updateStatus(int position) {
        for (int i=0; i<isClick.size(); i++) {
            isClick.set(i, false);
        }
        isClick.set(position, true);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_order_class_second)
        TextView tvOrderClassSecond;

        @BindView(R.id.tv_item_second_dish_num)
        TextView tvItemSecondDishNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked view, the adapter's own category list and the clicked position.
     */
    public interface OnCategorySecondItemClickListener{
        void onCategorySecondItemClick(View view, List<Category> data, int position);
    }
}
