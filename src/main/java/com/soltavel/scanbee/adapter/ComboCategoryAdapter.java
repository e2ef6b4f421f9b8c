/*
 * Shows combo groups as a one-choice list of category cards in a RecyclerView, with the chosen
 * card tinted light gray and raised. A parallel list of flags, one per group, records which card
 * is chosen. The constructor and setDataList both rebuild it with only index 0 set, and
 * onBindViewHolder reads it to style each card. A tap moves the single true flag, asks for every
 * row to be rebound and reports the position to the registered callback.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.ComboGroup;

import java.util.ArrayList;
import java.util.List;

public class ComboCategoryAdapter extends RecyclerView.Adapter<ComboCategoryAdapter.ViewHolder> {
    private Context context;
    private List<ComboGroup> dataList;

    /**
     * Kept the same length as dataList, since onBindViewHolder and the click handler index it by
     * adapter position.
     */
    private List<Boolean> isClick;

    /**
     * Replaces the flags with ones for the new list, with its first entry highlighted and the
     * rest not.
     */
    public void setDataList(List<ComboGroup> dataList) {
        // No notify call is made here, so rows redraw only once the adapter is notified. An empty
        // list leaves no flag set.
        this.dataList = dataList;
        isClick.clear();
        for(int i=0;i<dataList.size();i++){
            if(i==0){
                isClick.add(true);
            }
            else {
                isClick.add(false);
            }
        }
    }

    public ComboCategoryAdapter(List<ComboGroup> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        isClick = new ArrayList<>();
        // Same flag setup as setDataList: for three groups, isClick becomes [true, false, false].
        for(int i=0;i<dataList.size();i++){
            if(i==0){
                isClick.add(true);
            }
            else {
                isClick.add(false);
            }
        }
    }

    public void setOnComboCategoryClick(OnComboCategoryClick onComboCategoryClick) {
        this.onComboCategoryClick = onComboCategoryClick;
    }

    private OnComboCategoryClick onComboCategoryClick;
    public interface OnComboCategoryClick{
        void onComboCategoryClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_order_class_first)
        TextView tvOrderClassFirst;
        @BindView(R.id.tv_order_class_first_num)
        TextView tvOrderClassFirstNum;
        @BindView(R.id.cv_order_class_first)
        CardView cvOrderClassFirst;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_combo_class_first,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvOrderClassFirst.setText(dataList.get(position).getCategoryName());
        //背景变色
        if(isClick.get(position)){
            holder.cvOrderClassFirst.setCardBackgroundColor(context.getResources().getColor(R.color.colorLightGray));
            holder.cvOrderClassFirst.setCardElevation(10);
        }
        else{
            holder.cvOrderClassFirst.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            holder.cvOrderClassFirst.setCardElevation(0);
        }
        //计数
        Log.e("getSelectedNum()", String.valueOf(dataList.get(position).getSelectedNum()));
        // The count label shows only when at least one dish of the group is selected. INVISIBLE
        // rather than GONE keeps the label's space in the layout.
        if(dataList.get(position).getSelectedNum()>0){
            holder.tvOrderClassFirstNum.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvOrderClassFirstNum.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps exactly one card chosen.
                // For example, tapping row 2 of [true, false, false] gives [false, false, true].
                for(int i=0;i<isClick.size();i++){
                    isClick.set(i,false);
                }
                isClick.set(position,true);
                // Rebinding all rows, not just the tapped one, is what removes the tint from the
                // card chosen before.
                notifyDataSetChanged();
                onComboCategoryClick.onComboCategoryClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
