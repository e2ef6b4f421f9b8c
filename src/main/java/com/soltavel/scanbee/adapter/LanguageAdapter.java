/*
 * Shows the selectable languages as rows, each with two names and a check icon, and keeps exactly
 * one row marked after a tap. getView fills each row from the Language at that position and sets
 * the icon's visibility from its select flag. A tap clears the flag on every item, sets it on the
 * tapped one, redraws the list and then notifies the listener. The adapter mutates the Language
 * objects in the list it was given, so whoever holds that list sees the new selection.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Language;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller and changed in place by row clicks, so selection state lives in these
     * Language objects rather than in the adapter.
     */
    private List<Language> dataList;

    /**
     * 定义一个语言选择接口
     */
    public interface OnLanguageClickListener {
        /**
         * The list is passed along so the receiver can read the chosen Language, whose select flag
         * is already true when this runs.
         */
        void onLanguageClick(View view, List<Language> list, int position);
    }

    private OnLanguageClickListener onLanguageClickListener;

    public OnLanguageClickListener getOnLanguageClickListener() {
        return onLanguageClickListener;
    }

    public void setOnLanguageClickListener(OnLanguageClickListener onLanguageClickListener) {
        this.onLanguageClickListener = onLanguageClickListener;
    }

    /**
     * Takes the list first and the context second, the reverse of the other adapters in this
     * package.
     */
    public LanguageAdapter(List<Language> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_language_type, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //初始化数据
        viewHolder.tvLanguageUnChange.setText(dataList.get(position).getLanguageNameUnchange());
        viewHolder.tvLanguageChange.setText(dataList.get(position).getLanguageNameChange());
        //初始化选中标志位
        if (dataList.get(position).isSelect()){
            viewHolder.ivLanguageSelect.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivLanguageSelect.setVisibility(View.INVISIBLE);
        }

        //添加点击事件
        viewHolder.rvLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 设置选项卡，只能选中其中一个
                 */
                for(Language language : dataList){
                    language.setSelect(false);
                }
                dataList.get(position).setSelect(true);
                // Redraws every row so the check icons follow the flags just changed; without it
                // the old icon would stay until the list next redrew.
                notifyDataSetChanged();

                // The listener is called after the state change and without a null check, so it
                // must be set before any row is tapped.
                onLanguageClickListener.onLanguageClick(v,dataList,position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_language_unChange)
        TextView tvLanguageUnChange;
        @BindView(R.id.tv_language_change)
        TextView tvLanguageChange;
        @BindView(R.id.iv_language_select)
        ImageView ivLanguageSelect;
        @BindView(R.id.rv_language_layout)
        RelativeLayout rvLanguageLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
