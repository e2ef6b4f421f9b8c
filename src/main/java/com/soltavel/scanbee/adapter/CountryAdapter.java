/*
 * Shows a country-code picker in a RecyclerView that mixes letter headings and country rows from
 * one flat list. Each entry's isTitle flag picks its view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills either the heading letter or the country name and
 * code. Tapping a country row tints it and passes the whole list with the position to the
 * registered listener.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.CountryCode;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CountryCode> dataList;

    public void setDataList(List<CountryCode> dataList) {
        // Swaps the list without notifying, so rows update only after the adapter is notified.
        this.dataList = dataList;
    }

    private Context context;

    public CountryAdapter(List<CountryCode> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnCountryItemClickListener(OnCountryItemClickListener onCountryItemClickListener) {
        this.onCountryItemClickListener = onCountryItemClickListener;
    }

    private OnCountryItemClickListener onCountryItemClickListener;

    public interface OnCountryItemClickListener {
        void onCountryClick(View view, List<CountryCode> countries, int position);
    }

    //定义不同的类型
    private static final int TYPE_TITLE=0;
    /**
     * These two numbers are returned by getItemViewType and matched in onCreateViewHolder, so they
     * must stay distinct.
     */
    private static final int TYPE_COUNTRY=1;

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the entry. For example, an entry with isTitle true at position
        // 0 gives TYPE_TITLE and gets the title layout.
        if(dataList.get(position).isTitle()){
            return TYPE_TITLE;
        }
        else {
            return TYPE_COUNTRY;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_TITLE falls through to the country layout.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_country_title, parent, false);
            return new ViewHolderTitle(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
            return new ViewHolderCountry(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The holder class decides the branch. Each holder was made for its position's view type,
        // so class and entry agree.
        if (holder instanceof ViewHolderTitle) {
            ((ViewHolderTitle) holder).tvCountryTitle.setText(dataList.get(position).getFirstLetter());
        } else if((holder instanceof ViewHolderCountry)){
            ((ViewHolderCountry) holder).tvCountryName.setText(dataList.get(position).getCountryNameEnglish());
            ((ViewHolderCountry) holder).tvCountryCode.setText(dataList.get(position).getCountryCode());
            // A recycled row drops the tint of the row it showed before.
            ((ViewHolderCountry) holder).lvCountryLayout.setBackground(null);

            // The tint set on tap lives only on the view and nothing records the tapped country,
            // so the next bind of this row clears it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolderCountry) holder).lvCountryLayout.setBackgroundResource(R.drawable.bg_country_selected);
                    onCountryItemClickListener.onCountryClick(v,dataList,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolderTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_country_title)
        TextView tvCountryTitle;

        ViewHolderTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderCountry extends RecyclerView.ViewHolder {

        @BindView(R.id.lv_country_layout)
        LinearLayout lvCountryLayout;

        @BindView(R.id.tv_country_name)
        TextView tvCountryName;

        @BindView(R.id.tv_country_code)
        TextView tvCountryCode;

        ViewHolderCountry(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
