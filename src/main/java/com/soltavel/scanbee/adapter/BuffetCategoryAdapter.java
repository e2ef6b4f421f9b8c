/*
 * Shows Category names as a selectable list in which the selected row is drawn in yellow with a
 * selected background and the others in gray. isClick keeps one flag per category, and the first
 * category starts selected. A row click clears every flag, sets the clicked one, redraws all rows
 * and then reports the position to the listener. category1selectNum keeps one counter per
 * category, reset to 0 whenever the list is built. Within this class it is only created and
 * exposed through its getter and setter.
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

public class BuffetCategoryAdapter extends RecyclerView.Adapter<BuffetCategoryAdapter.ViewHolder> {
    private List<Category> dataList;
    private Context context;
    /**
     * Parallel to dataList: entry i says whether row i is drawn as selected. onBindViewHolder
     * reads it by position, so it must be at least as long as dataList.
     */
    private List<Boolean> isClick;
    private OnCategoryItemClickListener onCategoryItemClickListener;

    private List<Integer> category1selectNum;

    public List<Boolean> getIsClick() {
        return isClick;
    }

    /**
     * Replaces the flags outright; a list shorter than dataList makes onBindViewHolder throw
     * IndexOutOfBoundsException for the missing positions.
     */
    public void setIsClick(List<Boolean> isClick) {
        this.isClick = isClick;
    }

    public List<Integer> getCategory1selectNum() {
        return category1selectNum;
    }

    public void setCategory1selectNum(List<Integer> category1selectNum) {
        this.category1selectNum = category1selectNum;
    }

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        this.onCategoryItemClickListener = onCategoryItemClickListener;
    }

    /**
     * For three categories, isClick becomes [true, false, false] and category1selectNum becomes
     * [0, 0, 0]. An empty list leaves both empty and nothing selected.
     */
    public BuffetCategoryAdapter(List<Category> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        isClick = new ArrayList<>();
        category1selectNum = new ArrayList<>();
        for (int i=0; i<dataList.size(); i++) {
            if (i == 0) {
                isClick.add(true);
            } else {
                isClick.add(false);
            }
            category1selectNum.add(0);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buffet_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = dataList.get(position).getCategoryName();
        holder.tvBuffetCategoryName.setText(name);
        // Both branches set the color and the background because a recycled holder still carries
        // the styling of the row it showed before.
        if (isClick.get(position)) {
            holder.tvBuffetCategoryName.setTextColor(context.getResources().getColor(R.color.colorYellow));
            holder.tvBuffetCategoryName.setBackgroundResource(R.drawable.bg_line_selected);
        } else {
            holder.tvBuffetCategoryName.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.tvBuffetCategoryName.setBackgroundResource(R.drawable.bg_line_unselected);
        }
        // The click handler captures the position at bind time; notifyDataSetChanged rebinds every
        // row, which keeps the captured positions current after a selection change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0; i<isClick.size(); i++) {
                    isClick.set(i, false);
                }
                isClick.set(position, true);
                // The rows are redrawn before the listener runs, so the highlight has already
                // moved when the callback sees the click. The listener is called without a null
                // check and must be set before any row is clicked.
                notifyDataSetChanged();
                onCategoryItemClickListener.onCategoryItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_buffet_category_name)
        TextView tvBuffetCategoryName;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebuilds the flags and counters the same way the constructor does, so the selection returns
     * to the first category. It does not notify the RecyclerView, so the caller must refresh the
     * adapter for the new rows to appear.
     */
    public void setDataList(List<Category> dataList) {
        this.dataList = dataList;
        isClick.clear();
        category1selectNum.clear();
        for (int i=0; i<dataList.size(); i++) {
            if (i == 0) {
                isClick.add(true);
            } else {
                isClick.add(false);
            }
            category1selectNum.add(0);
        }
    }

    public interface OnCategoryItemClickListener{
        void onCategoryItemClick(View view, int position);
    }
}
