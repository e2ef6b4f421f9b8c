/*
 * Shows first-level Category names as a single-selection list in which the selected row's card is
 * raised. isClick keeps one flag per category, and the first category starts selected. A click
 * clears all flags, sets the clicked one, redraws every row and then passes the full category list
 * and position to the listener. A row shows its count text only while its Category reports a
 * selected number above zero. The count is read only at bind time, so the adapter must be
 * refreshed after counts change.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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

public class CategoryFirstAdapter extends RecyclerView.Adapter<CategoryFirstAdapter.ViewHolder>{
    private List<Category> dataList;

    private Context context;

    private List<Boolean> isClick;

    private OnCategoryFirstItemClickListener onCategoryFirstItemClickListener;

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

    public void setOnCategoryFirstItemClickListener(OnCategoryFirstItemClickListener onCategoryFirstItemClickListener) {
        this.onCategoryFirstItemClickListener = onCategoryFirstItemClickListener;
    }

    /**
     * For four categories, isClick becomes [true, false, false, false]. An empty list selects
     * nothing.
     */
    public CategoryFirstAdapter(List<Category> dataList, Context context) {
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_class_first, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String name = dataList.get(position).getCategoryName();
        holder.tvOrderClassFirst.setText(name);

        if (isClick.get(position)) {
            // The selected row's card gets an elevation of 10 px and every other row gets 0; both
            // are set because holders are recycled.
            holder.cvOrderClassFirst.setCardElevation(10);
        } else {
            holder.cvOrderClassFirst.setCardElevation(0);
        }

        if (dataList.get(position).getSelectedNum()>0) {
            holder.tvOrderClassFirstNum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the count text's space, so the row layout does not shift when the
            // number appears.
            holder.tvOrderClassFirstNum.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one row stays selected: every flag is cleared before the clicked position
                // is set.
                for (int i=0; i<isClick.size(); i++) {
                    isClick.set(i, false);
                }
                isClick.set(position, true);
                notifyDataSetChanged();
                // The listener is called after the redraw and without a null check, so it must be
                // set before the first click.
                onCategoryFirstItemClickListener.onCategoryFirstItemClick(v, dataList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnCategoryFirstItemClickListener{
        void onCategoryFirstItemClick(View view, List<Category> data, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_order_class_first)
        TextView tvOrderClassFirst;
        @BindView(R.id.cv_order_class_first)
        CardView cvOrderClassFirst;

        @BindView(R.id.tv_order_class_first_num)
        TextView tvOrderClassFirstNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
